/*
 * Draws a progress circle. setProgress stores a value and invalidates the view. onDraw sizes the
 * stroke to the view, draws the full track oval, and then draws the progress arc clockwise from
 * the top.
 */
package com.belbelio.armworkout.Utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.belbelio.armworkout.R;

/**
 * A read-only progress circle: a full track with an arc over it for the progress out of 100.
 */
public class SeekCircle extends View {

    private int progress;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public SeekCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setColor(getResources().getColor(R.color.circleTrack));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setColor(getResources().getColor(R.color.colorPrimary));
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is a tenth of the smaller side. Insetting the bounds by one stroke keeps the
        // whole stroke inside the view: a 100-pixel view draws 10-pixel strokes on a 10..90 box,
        // so the strokes reach from 5 to 95.
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        trackPaint.setStrokeWidth(stroke);
        arcPaint.setStrokeWidth(stroke);
        bounds.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        canvas.drawOval(bounds, trackPaint);
        // Progress past 100 draws a full circle.
        canvas.drawArc(bounds, -90, 360 * Math.min(progress, 100) / 100f, false, arcPaint);
    }
}
