// Stand-in for the RecordWave library's com.shuyu.waveview.AudioWaveView, written for this project.
package com.shuyu.waveview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

/**
 * Draws the samples of getRecList() as mirrored bars, 1 dp apart from the left, scaled to the
 * loudest one; redraws every frame between startView() and stopView() unless paused.
 */
public class AudioWaveView extends View {

    private final ArrayList<Short> recList = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean running;
    private boolean pause;

    public AudioWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#3E8BF7"));
        paint.setStrokeWidth(getResources().getDisplayMetrics().density * 0.6f);
    }

    /** The live sample list; writers on other threads may lock on it. */
    public ArrayList<Short> getRecList() {
        return recList;
    }

    public void startView() {
        running = true;
        pause = false;
        postInvalidateOnAnimation();
    }

    public void stopView() {
        running = false;
        synchronized (recList) {
            recList.clear();
        }
        postInvalidate();
    }

    public void setPause(boolean pause) {
        this.pause = pause;
        if (!pause && running) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Short[] samples;
        try {
            synchronized (recList) {
                samples = recList.toArray(new Short[0]);
            }
        } catch (RuntimeException e) {
            samples = new Short[0];
        }
        float mid = getHeight() / 2f;
        float step = getResources().getDisplayMetrics().density;
        int max = 1000;
        for (Short s : samples) {
            max = Math.max(max, s == null ? 0 : Math.abs(s));
        }
        canvas.drawLine(0, mid, getWidth(), mid, paint);
        for (int i = 0; i < samples.length; i++) {
            float h = samples[i] == null ? 0 : Math.abs(samples[i]) * mid / max;
            canvas.drawLine(i * step, mid - h, i * step, mid + h, paint);
        }
        if (running && !pause) {
            postInvalidateOnAnimation();
        }
    }
}
