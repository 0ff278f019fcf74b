/*
 * Draws a gauge of three layers, one over the other: a 270-degree track in the max colour and
 * width, then the progress arc in the first colour and width, then a filled dot where the progress
 * arc ends. Each setter stores its value and calls invalidate, so the next onDraw uses the fields
 * as they stand. Widths and the dot diameter are in dp and are scaled by screen density at draw
 * time.
 */
package cn.net.solnoza.study.units.home.widght;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Arc gauge: a full grey track, a coloured arc for the progress (0..100) and a dot at its end.
 */
public class DashView extends View {
    /**
     * Canvas angles are in degrees, clockwise from 3 o'clock. Starting at 135 (lower left) and
     * sweeping 270 ends at 45 (lower right), which leaves the gap at the bottom.
     */
    private static final float START = 135f;
    private static final float SWEEP = 270f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int firstProgressColor;
    private float firstProgressWidth = 1f;
    private int maxProgressColor;
    private float maxProgressWidth = 1f;
    private int dotColor;
    private int dotDiameter;
    private int firstProgress;

    public DashView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFirstProgressColor(int color) {
        firstProgressColor = color;
        invalidate();
    }

    public void setFirstProgressWidth(float width) {
        firstProgressWidth = width;
        invalidate();
    }

    public void setMaxProgressColor(int color) {
        maxProgressColor = color;
        invalidate();
    }

    public void setMaxProgressWidth(float width) {
        maxProgressWidth = width;
        invalidate();
    }

    public void setDotColor(int color) {
        dotColor = color;
        invalidate();
    }

    public void setDotDiameter(int diameter) {
        dotDiameter = diameter;
        invalidate();
    }

    public void setFirstProgress(int progress) {
        // Clamped to 0..100, so 150 draws as 100 and -5 draws as 0.
        firstProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        // Insets the oval by the larger of the dot diameter and the thicker stroke, so neither is
        // clipped at the view's edge. For example, a dot of 10, widths of 4 and density 2 give a
        // pad of 20 px.
        float pad = Math.max(dotDiameter * density, Math.max(firstProgressWidth, maxProgressWidth) * density);
        oval.set(pad, pad, getWidth() - pad, getHeight() - pad);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(maxProgressWidth * density);
        paint.setColor(maxProgressColor);
        canvas.drawArc(oval, START, SWEEP, false, paint);
        // Progress 50 gives a sweep of 135, ending at 135 + 135 = 270 degrees, which is the top of
        // the gauge.
        float sweep = SWEEP * firstProgress / 100f;
        paint.setStrokeWidth(firstProgressWidth * density);
        paint.setColor(firstProgressColor);
        canvas.drawArc(oval, START, sweep, false, paint);
        double end = Math.toRadians(START + sweep);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(dotColor);
        // Point on the oval at the end angle. At 270 degrees cos is 0 and sin is -1, so the dot
        // sits at top centre with a radius of half the scaled diameter.
        canvas.drawCircle(oval.centerX() + (float) (oval.width() / 2 * Math.cos(end)),
                oval.centerY() + (float) (oval.height() / 2 * Math.sin(end)), dotDiameter * density / 2, paint);
    }
}
