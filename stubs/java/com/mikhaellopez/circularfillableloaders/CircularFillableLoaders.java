// Stand-in for CircularFillableLoaders (com.mikhaellopez.circularfillableloaders): a circle filled from the bottom to the progress (0-100).
package com.mikhaellopez.circularfillableloaders;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class CircularFillableLoaders extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path circle = new Path();
    private int progress;

    /**
     * Unlike the library, which reads its XML attributes (progress, colours, border) and draws an
     * animated wave, this stub ignores them and draws a flat fill.
     */
    public CircularFillableLoaders(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = Math.min(getWidth(), getHeight()) / 2f, cx = getWidth() / 2f, cy = getHeight() / 2f;
        float border = r / 15;
        circle.reset();
        circle.addCircle(cx, cy, r - border, Path.Direction.CW);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.rgb(225, 235, 245));
        canvas.drawPath(circle, paint);
        canvas.save();
        canvas.clipPath(circle);
        paint.setColor(Color.rgb(33, 150, 243));
        canvas.drawRect(0, cy + r - 2 * r * progress / 100f, getWidth(), getHeight(), paint);
        canvas.restore();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(border);
        paint.setColor(Color.rgb(13, 71, 161));
        canvas.drawCircle(cx, cy, r - border / 2, paint);
    }
}
