/*
 * Draws a spinner of eight rounded bars around a fixed point, each one fainter than the last. Each
 * drawn frame turns the pattern a further 45 degrees and redraws 100 ms later while the animating
 * flag is set. Attaching to a window starts it and detaching stops it.
 */
package com.sdk.pubmatic.omsdk.account.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class LoadingView extends View {

    // 旋转中心坐标
    private int pivot = 52;
    private RectF rect;
    private Paint paint;
    private int frame = 0;
    private boolean animating = false;

    public LoadingView(Context context) {
        super(context);
        init();
    }

    public LoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoadingView(Context context, @Nullable AttributeSet attrs,
                       int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);
        // With pivot 52 the bar spans x 48 to 54 and y 18 to 40, a 6 by 22 bar above the rotation
        // centre.
        rect = new RectF(pivot-4, 18, pivot+2, 40);
    }

    public void start() {
        // The guard stops a second delayed redraw being queued while one chain is already running.
        if (!animating) {
            postInvalidateDelayed(100);
            animating = true;
        }
    }
    public void stop() {
        // Only clears the flag; a redraw already queued still draws once, but it schedules no
        // further frame.
        animating = false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.rotate(45 * frame, pivot, pivot);
        for (int i = 0; i < 8; i++) {
            // Alpha falls from 255 to 45 in steps of 30 (i = 7 gives 255 - 210).
            paint.setAlpha(255 - 30 * i);
            canvas.drawRoundRect(rect, 10, 10, paint);
            canvas.rotate(45, pivot, pivot);
        }
        // frame runs 0..7; at 7, ++frame gives 8, which wraps to 0.
        frame = ++frame > 7 ? 0 : frame;
        if (animating) {
            postInvalidateDelayed(100);
        }
    }

}
