// Stand-in for WaveLineView (jaygoo.widget.wlv), written for this project.
package jaygoo.widget.wlv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/** Three moving sine lines while animating (between startAnim() and stopAnim()). */
public class WaveLineView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private boolean running;

    public WaveLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.parseColor("#3E8BF7"));
    }

    public void startAnim() {
        running = true;
        postInvalidateOnAnimation();
    }

    public void stopAnim() {
        running = false;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float mid = getHeight() / 2f;
        double phase = running ? SystemClock.uptimeMillis() / 150.0 : 0;
        for (int line = 0; line < 3; line++) {
            // Amplitude is fixed per line here (0.8, 0.55, 0.3 of half the height), unlike the
            // library's view, which takes it from setVolume, which this stub lacks.
            float amp = running ? mid * (0.8f - line * 0.25f) : 0;
            path.reset();
            for (int x = 0; x <= getWidth(); x += 4) {
                double t = x / (double) Math.max(1, getWidth());
                // the envelope sin(pi*t) pins both ends to the middle line
                float y = (float) (mid + amp * Math.sin(Math.PI * t) * Math.sin(t * 4 * Math.PI + phase + line));
                if (x == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            paint.setAlpha(255 - line * 70);
            canvas.drawPath(path, paint);
        }
        if (running) {
            postInvalidateOnAnimation();
        }
    }
}
