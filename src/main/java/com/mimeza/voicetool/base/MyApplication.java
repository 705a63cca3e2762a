package com.mimeza.voicetool.base;

import android.app.Application;
import android.content.Context;

/** The application; keeps its context for code that has no other (workers, static helpers). */
public class MyApplication extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
