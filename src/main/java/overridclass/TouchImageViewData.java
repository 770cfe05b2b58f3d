/*
 * Zooms the image by pinch between its fitted size and five times that, and pans it with one
 * finger while zoomed. The detector callback and onTouchEvent share the matrix and the running
 * scale. The callback grows or shrinks both, while onTouchEvent feeds every event to the detector
 * and then adds drag offsets to the same matrix. At scale 1 the view goes back to FIT_CENTER, and
 * the matrix is unused until the next pinch.
 */
package overridclass;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView with pinch zoom (1x to 5x) and one-finger panning while zoomed. Shown fit-center
 * until the first pinch, and again once zoomed back out to 1x.
 */
public class TouchImageViewData extends AppCompatImageView {

    private static final float MAX_SCALE = 5f;
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private float scale = 1f, lastX, lastY;
    private boolean dragging;

    public TouchImageViewData(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The first pinch starts from the matrix FIT_CENTER produced, so the image does
                // not jump when the scale type changes.
                if (getScaleType() != ScaleType.MATRIX) {
                    matrix.set(getImageMatrix());
                    setScaleType(ScaleType.MATRIX);
                }
                // Clamps the step so the total stays within 1 to MAX_SCALE: at scale 4, a factor
                // of 1.5 becomes min(1.5, 5/4) = 1.25, giving 5.
                float factor = Math.max(1f / scale, Math.min(detector.getScaleFactor(), MAX_SCALE / scale));
                scale *= factor;
                // Near 1 it snaps back to fit-center, which drops any pan; the next pinch copies
                // the fitted matrix again.
                if (scale <= 1.01f) {
                    scale = 1f;
                    setScaleType(ScaleType.FIT_CENTER);
                } else {
                    matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                    setImageMatrix(matrix);
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // a second finger means a pinch; panning waits for the next single touch
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Panning applies only while zoomed, since at scale 1 the view is FIT_CENTER and
                // ignores the matrix.
                if (dragging && scale > 1f) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    setImageMatrix(matrix);
                }
                break;
        }
        // Kept on every event, so the first move after a down measures from the down point.
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }
}
