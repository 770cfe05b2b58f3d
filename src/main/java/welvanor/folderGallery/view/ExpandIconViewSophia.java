package welvanor.folderGallery.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A chevron that turns from pointing down (fraction 0) to pointing up (fraction 1), passing
 * through a flat line at 0.5.
 */
public class ExpandIconViewSophia extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float fraction = 1f;

    public ExpandIconViewSophia(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    /** Set at once: the picker calls this on every step of the panel's own slide (animate false). */
    public void setFraction(float newFraction, boolean animate) {
        fraction = Math.max(0f, Math.min(1f, newFraction));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth(), h = getHeight();
        // The tip sits above the ends when pointing up, below them when pointing down.
        float tip = (fraction * 2f - 1f) * h * 0.15f;
        path.reset();
        path.moveTo(w * 0.25f, h / 2f + tip);
        path.lineTo(w / 2f, h / 2f - tip);
        path.lineTo(w * 0.75f, h / 2f + tip);
        canvas.drawPath(path, paint);
    }
}
