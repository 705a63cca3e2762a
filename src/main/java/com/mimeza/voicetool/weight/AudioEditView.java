package com.mimeza.voicetool.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.mimeza.voicetool.R;

/**
 * Timeline of one audio file with a start thumb, an end thumb and a play cursor, all in ms.
 * Thumbs and cursor are dragged by touch. In cut model (used for splitting) the thumbs stay at
 * both ends and are hidden, so only the cursor moves. Pixel positions are measured from the
 * view's left edge.
 */
public class AudioEditView extends View {
    private static final int NONE = 0, START = 1, END = 2, CURSOR = 3;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private final int baseColor, grayColor;
    private int duration, startTime, endTime, indexTime;
    private boolean cutModel;
    private int dragging = NONE;
    private float grabOffset;
    private OnScrollListener onScrollListener;

    public AudioEditView(Context context) {
        this(context, null);
    }

    public AudioEditView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        baseColor = ContextCompat.getColor(context, R.color.baseColor);
        grayColor = ContextCompat.getColor(context, R.color.lightGray);
    }

    public interface OnScrollListener {
        void onScrollThumb(ScrollInfo scrollInfo);

        void onScrollCursor(ScrollInfo scrollInfo);
    }

    public static class ScrollInfo {
        private final int startTime, endTime, indexTime;
        private final float startPx, endPx, indexPx;
        private final boolean scolled;

        ScrollInfo(int startTime, int endTime, int indexTime, float startPx, float endPx, float indexPx, boolean scolled) {
            this.startTime = startTime;
            this.endTime = endTime;
            this.indexTime = indexTime;
            this.startPx = startPx;
            this.endPx = endPx;
            this.indexPx = indexPx;
            this.scolled = scolled;
        }

        public int getStartTime() {
            return startTime;
        }

        public int getEndTime() {
            return endTime;
        }

        public int getIndexTime() {
            return indexTime;
        }

        public float getStartPx() {
            return startPx;
        }

        public float getEndPx() {
            return endPx;
        }

        public float getIndexPx() {
            return indexPx;
        }

        /** True once a drag has ended (finger lifted). */
        public boolean isScolled() {
            return scolled;
        }
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    /** Sets the length in ms. A selection that reached the old end is stretched to the new one. */
    public void setDuration(int duration) {
        boolean wholeEnd = endTime == this.duration;
        this.duration = Math.max(0, duration);
        if (wholeEnd || cutModel || endTime > this.duration) endTime = this.duration;
        startTime = Math.min(startTime, endTime);
        indexTime = clamp(indexTime, startTime, endTime);
        invalidate();
        notifyThumb();
    }

    public void setCutModel(boolean cutModel) {
        this.cutModel = cutModel;
        if (cutModel) {
            startTime = 0;
            endTime = duration;
        }
        invalidate();
    }

    /** Moves the play cursor to ms, kept inside the selection; notifyCursor also reports it as a cursor scroll. */
    public void updateCursor(int ms, boolean notifyCursor) {
        indexTime = clamp(ms, startTime, endTime);
        invalidate();
        notifyThumb();
        if (notifyCursor && onScrollListener != null) onScrollListener.onScrollCursor(info(true));
    }

    /** Back to the whole file, cursor at the start. */
    public void resetView() {
        startTime = 0;
        endTime = duration;
        indexTime = 0;
        invalidate();
        notifyThumb();
    }

    private static int clamp(int v, int min, int max) {
        return Math.max(min, Math.min(max, v));
    }

    private float timeToPx(int time) {
        return duration <= 0 ? 0 : (float) time * getWidth() / duration;
    }

    private int pxToTime(float px) {
        return getWidth() <= 0 ? 0 : clamp(Math.round(px * duration / getWidth()), 0, duration);
    }

    private ScrollInfo info(boolean scolled) {
        return new ScrollInfo(startTime, endTime, indexTime, timeToPx(startTime), timeToPx(endTime), timeToPx(indexTime), scolled);
    }

    private void notifyThumb() {
        if (onScrollListener != null) onScrollListener.onScrollThumb(info(false));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Labels are placed from the pixel positions, which only exist after layout; the cursor is
        // reported too, so a screen learns where it starts (split is offered only once it moved).
        post(() -> {
            notifyThumb();
            if (onScrollListener != null) onScrollListener.onScrollCursor(info(true));
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        float thumbW = 6 * density, mid = h / 2f;
        float sx = timeToPx(startTime), ex = timeToPx(endTime), ix = timeToPx(indexTime);
        paint.setColor(grayColor);
        canvas.drawRect(0, mid - 2 * density, w, mid + 2 * density, paint);
        paint.setColor(baseColor);
        paint.setAlpha(60);
        canvas.drawRect(sx, 0, ex, h, paint);
        paint.setAlpha(255);
        canvas.drawRect(sx, mid - 2 * density, ex, mid + 2 * density, paint);
        if (!cutModel) {
            // Thumbs are drawn inside the selection so both stay visible at the view's edges.
            canvas.drawRect(sx, 0, sx + thumbW, h, paint);
            canvas.drawRect(ex - thumbW, 0, ex, h, paint);
        }
        paint.setColor(0xFFE53935);
        canvas.drawRect(ix - density, 0, ix + density, h, paint);
        canvas.drawCircle(ix, 4 * density, 4 * density, paint);
    }

    private int pick(float x) {
        float slop = 24 * density, half = 3 * density;
        float ds = Math.abs(x - timeToPx(startTime) - half), de = Math.abs(x - timeToPx(endTime) + half);
        float di = Math.abs(x - timeToPx(indexTime));
        // On a tie (e.g. cursor resting on the start thumb) the thumb wins.
        if (!cutModel && Math.min(ds, de) <= slop && Math.min(ds, de) <= di) return ds <= de ? START : END;
        // A tap away from the thumbs moves the cursor there.
        return CURSOR;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (duration <= 0 || !isEnabled()) return false;
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = pick(x);
                getParent().requestDisallowInterceptTouchEvent(true);
                // A grabbed thumb keeps its distance to the finger; the cursor jumps to it.
                grabOffset = dragging == START ? timeToPx(startTime) - x : dragging == END ? timeToPx(endTime) - x : 0;
                if (dragging == CURSOR) move(x, false);
                return true;
            case MotionEvent.ACTION_MOVE:
                move(x, false);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                move(x, true);
                dragging = NONE;
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void move(float x, boolean finished) {
        int t = pxToTime(x + grabOffset);
        if (dragging == START) {
            startTime = clamp(t, 0, endTime);
            indexTime = clamp(indexTime, startTime, endTime);
        } else if (dragging == END) {
            endTime = clamp(t, startTime, duration);
            indexTime = clamp(indexTime, startTime, endTime);
        } else if (dragging == CURSOR) {
            indexTime = clamp(t, startTime, endTime);
        } else {
            return;
        }
        invalidate();
        if (onScrollListener == null) return;
        if (dragging == CURSOR) {
            onScrollListener.onScrollThumb(info(finished));
            onScrollListener.onScrollCursor(info(finished));
        } else {
            onScrollListener.onScrollThumb(info(finished));
        }
    }
}
