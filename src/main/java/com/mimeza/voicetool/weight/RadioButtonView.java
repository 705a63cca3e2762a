/*
 * Builds a centred, text-only RadioButton for a RadioGroup in code, with 12 dp padding on each
 * side and 15 sp text; the group is read only for its orientation.
 */
package com.mimeza.voicetool.weight;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * A text-only tab for a RadioGroup, built in code; its layout params follow the group's
 * orientation.
 */
public class RadioButtonView extends RadioButton {

    public RadioButtonView(Context context, RadioGroup group) {
        super(context);
        // Density 3 gives 36 px.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        boolean horizontal = group.getOrientation() == LinearLayout.HORIZONTAL;
        // A horizontal group gets wrap-content width and full height; a vertical one gets full
        // width and wrap-content height.
        setLayoutParams(new RadioGroup.LayoutParams(horizontal ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT,
                horizontal ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT));
        setPadding(pad, 0, pad, 0);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
    }
}
