package com.mimeza.voicetool.tabTool.voiceCut;

import android.view.View;
import android.view.ViewGroup;

public class ViewUtil {

    /** Sets the view's margins (negative values allowed) and lays it out again. */
    public static void setMargins(View v, int left, int top, int right, int bottom) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) v.getLayoutParams()).setMargins(left, top, right, bottom);
            v.requestLayout();
        }
    }
}
