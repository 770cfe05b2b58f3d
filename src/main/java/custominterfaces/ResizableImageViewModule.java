/*
 * Image view that can set its height from its own width; for example, width 1080 with ratio 0.5
 * measures 1080 by 540.
 */
package custominterfaces;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView whose height is its width times the ratio set by setHeightRatio (0 = normal measure).
 */
public class ResizableImageViewModule extends AppCompatImageView {

    private double heightRatio;

    public ResizableImageViewModule(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeightRatio(double ratio) {
        // Skipping an equal ratio avoids a needless layout pass, e.g. when a list binds the same
        // item again.
        if (ratio != heightRatio) {
            heightRatio = ratio;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (heightRatio > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // The parent's height spec plays no part here, and the cast drops any fraction of a
            // pixel.
            setMeasuredDimension(width, (int) (width * heightRatio));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
