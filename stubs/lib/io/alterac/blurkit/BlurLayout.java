// Stand-in for BlurKit 1.1.x (io.alterac.blurkit.BlurLayout), written for this project.
package io.alterac.blurkit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A FrameLayout whose background is a blurred copy of the window content behind it: the content is
 * drawn at 1/(radius/2) scale and stretched back with bilinear filtering. With FPS 0 the copy is
 * refreshed whenever the layout redraws; with FPS > 0 it also redraws itself that often after startBlur().
 */
public class BlurLayout extends FrameLayout {

    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private int blurRadius = 12;
    private int fps = 60;
    private boolean running;
    private boolean capturing;
    private Bitmap blurred;

    public BlurLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void setBlurRadius(int blurRadius) {
        this.blurRadius = blurRadius;
        invalidate();
    }

    public void setFPS(int fps) {
        this.fps = fps;
    }

    public void startBlur() {
        running = true;
        invalidate();
    }

    public void pauseBlur() {
        running = false;
    }

    @Override
    public void draw(Canvas canvas) {
        if (capturing) {
            return; // this layout is not part of what lies behind it
        }
        super.draw(canvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View root = getRootView();
        if (getWidth() == 0 || getHeight() == 0 || root == this) {
            return;
        }
        float scale = 1f / Math.max(1, blurRadius / 2);
        int w = Math.max(1, (int) (getWidth() * scale));
        int h = Math.max(1, (int) (getHeight() * scale));
        if (blurred == null || blurred.getWidth() != w || blurred.getHeight() != h) {
            blurred = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }
        int[] me = new int[2];
        int[] base = new int[2];
        getLocationInWindow(me);
        root.getLocationInWindow(base);
        Canvas c = new Canvas(blurred);
        c.scale(scale, scale);
        c.translate(base[0] - me[0], base[1] - me[1]);
        capturing = true;
        try {
            root.draw(c);
        } finally {
            capturing = false;
        }
        canvas.drawBitmap(blurred, null, new Rect(0, 0, getWidth(), getHeight()), paint);
        if (running && fps > 0) {
            postInvalidateDelayed(1000 / fps);
        }
    }
}
