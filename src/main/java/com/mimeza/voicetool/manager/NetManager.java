package com.mimeza.voicetool.manager;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** Retrofit with Gson on ConfigManager's base URL. */
public class NetManager {
    private static NetManager ourInstance;
    private Retrofit retrofit;
    private String baseUrl;

    public static NetManager getInstance() {
        if (ourInstance == null)
            ourInstance = new NetManager();
        return ourInstance;
    }

    private NetManager() {
    }

    public synchronized <T> T create(Class<T> service) {
        String url = ConfigManager.getInstance().getBaseUrl();
        if (retrofit == null || !url.equals(baseUrl)) {
            baseUrl = url;
            // Replies reach the callers on the UI thread, as Retrofit does on a device.
            Handler main = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder().baseUrl(url).callbackExecutor(main::post)
                    .addConverterFactory(GsonConverterFactory.create()).build();
        }
        return retrofit.create(service);
    }

    /** onOk gets 2xx replies with a body; failures, other statuses and empty bodies go to onFailed. */
    public static abstract class CallbackEx<T> implements Callback<T> {
        public CallbackEx() {
        }

        public abstract void onOk(Call<T> call, Response<T> response);

        public abstract void onFailed();

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            if (response.isSuccessful() && response.body() != null)
                onOk(call, response);
            else
                onFailed();
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            onFailed();
        }
    }
}
