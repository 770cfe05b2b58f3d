/*
 * Lays the panel over the content and moves it between the top (offset 0) and its collapsed place
 * (offset 1), by touch or by a 250 ms animation. Layout and live movement share slideOffset and
 * collapsedHeight. onLayout places the panel from the offset, while setSlideOffset shifts it
 * directly without a layout pass. A touch that starts inside the drag view sets canDrag in
 * onInterceptTouchEvent; onTouchEvent then drags the panel, snaps it to the nearer end on release,
 * or toggles it on a plain tap.
 */
package welvanor.folderGallery.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Holds two children: the main content, and a panel that slides up over it. Collapsed, the panel
 * shows at the bottom at its own natural height; expanded, it covers the whole view. The panel is
 * dragged by its drag view, and a tap on the drag view toggles it. The slide offset runs from 0
 * (expanded) to 1 (collapsed).
 */
public class VerticalSlidingPanelMaya extends ViewGroup {

    public interface PanelSlideListener {
        void onPanelSlide(View panel, float slideOffset);

        void onPanelCollapsed(View panel);

        void onPanelExpanded(View panel);
    }

    /**
     * Finger travel in pixels below which a touch still counts as a tap rather than a drag.
     */
    private final int touchSlop;
    private View dragView;
    /**
     * False means the panel takes the whole gesture from the down event; true leaves taps to the
     * drag view's children.
     */
    private boolean dragViewTouchEvents = false;
    private PanelSlideListener listener;
    private float slideOffset = 1f;
    /**
     * Visible panel height when collapsed; the panel travels the view height minus this.
     */
    private int collapsedHeight;
    private ValueAnimator animator;
    private boolean canDrag, dragging;
    /**
     * Where the touch started and the offset at that moment; a drag is applied relative to both,
     * so the panel does not jump.
     */
    private float downY, downOffset;

    public VerticalSlidingPanelMaya(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** When true, the drag view's children still get taps; a drag past the slop is the panel's. */
    public void setEnableDragViewTouchEvents(boolean enabled) {
        dragViewTouchEvents = enabled;
    }

    public void setDragView(View view) {
        dragView = view;
        view.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Reached when the drag view itself receives the tap, and it moves the panel to
                // the opposite end.
                smoothSlideTo(isExpanded() ? 1f : 0f);
            }
        });
    }

    public void setPanelSlideListener(PanelSlideListener listener) {
        this.listener = listener;
    }

    public boolean isExpanded() {
        // The exact comparison holds because offsets are clamped and every finished animation sets
        // its target exactly.
        return slideOffset == 0f;
    }

    public void collapsePane() {
        smoothSlideTo(1f);
    }

    private View panel() {
        // The second child is the panel; the first is the content.
        return getChildAt(1);
    }

    private int range() {
        // A 1000 px view with a 200 px collapsed panel has a range of 800, so offset 0.5 puts the
        // panel's top at 400.
        return getHeight() - collapsedHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int exactWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        View panel = panel();
        if (panel != null) {
            // The natural height, taken while collapsed, is what shows of the collapsed panel.
            if (slideOffset == 1f && (animator == null || !animator.isRunning())) {
                panel.measure(exactWidth, MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
                collapsedHeight = panel.getMeasuredHeight();
            }
            // The panel is always as tall as the view, so at offset 0 it covers everything and at
            // offset 1 only its top collapsedHeight shows.
            panel.measure(exactWidth, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        View content = getChildAt(0);
        if (content != null && content.getVisibility() != GONE) {
            // The content ends where the collapsed panel begins, so none of it is covered while
            // collapsed.
            content.measure(exactWidth, MeasureSpec.makeMeasureSpec(Math.max(0, height - collapsedHeight), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View content = getChildAt(0);
        if (content != null && content.getVisibility() != GONE) {
            content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
        }
        View panel = panel();
        if (panel != null) {
            int top = Math.round(slideOffset * range());
            panel.layout(0, top, panel.getMeasuredWidth(), top + panel.getMeasuredHeight());
        }
    }

    private void setSlideOffset(float offset) {
        slideOffset = Math.max(0f, Math.min(1f, offset));
        View panel = panel();
        if (panel == null) return;
        // Moves the panel by the difference from its current top, without a layout pass.
        panel.offsetTopAndBottom(Math.round(slideOffset * range()) - panel.getTop());
        if (listener != null) listener.onPanelSlide(panel, slideOffset);
    }

    private void smoothSlideTo(final float target) {
        // Only one animation runs at a time; a new target cancels the old one wherever it had got
        // to.
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(slideOffset, target);
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                setSlideOffset((float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // ValueAnimator calls onAnimationEnd after onAnimationCancel. This flag keeps a
            // cancelled slide from snapping to its old target and firing the listener.
            private boolean cancelled;

            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            public void onAnimationEnd(Animator animation) {
                if (cancelled) return;
                setSlideOffset(target);
                if (listener != null) {
                    if (target == 0f) listener.onPanelExpanded(panel());
                    else listener.onPanelCollapsed(panel());
                }
                // Once collapsed, this lets onMeasure take the panel's natural height again.
                requestLayout();
            }
        });
        animator.start();
    }

    private boolean isInDragView(MotionEvent ev) {
        // Without a drag view, the whole panel is the drag area.
        View view = dragView != null ? dragView : panel();
        if (view == null || !view.isShown()) return false;
        Rect rect = new Rect();
        view.getDrawingRect(rect);
        // The drawing rect is in the drag view's own coordinates; this maps it into this view's
        // coordinates, which the event uses.
        offsetDescendantRectToMyCoords(view, rect);
        return rect.contains((int) ev.getX(), (int) ev.getY());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            canDrag = isInDragView(ev);
            dragging = false;
            downY = ev.getY();
            downOffset = slideOffset;
            // Intercepting at the down event makes this view receive the rest of the gesture, taps
            // included.
            return canDrag && !dragViewTouchEvents;
        }
        // With child touches allowed, the panel takes over the gesture only once the finger has
        // moved past the slop.
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && canDrag && Math.abs(ev.getY() - downY) > touchSlop) {
            dragging = true;
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Touches that did not start in the drag area are declined.
        if (!canDrag) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getY() - downY) > touchSlop) dragging = true;
                if (dragging && range() > 0) {
                    if (animator != null) animator.cancel();
                    // Range 800, collapsed at 1, finger 200 px up: 1 + (-200 / 800) = 0.75. The
                    // clamp in setSlideOffset keeps the offset within 0 to 1.
                    setSlideOffset(downOffset + (ev.getY() - downY) / range());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                canDrag = false;
                // A release snaps to the nearer end, so 0.4 goes to expanded and 0.6 to collapsed.
                // Without a drag, only an up, not a cancel, counts as a tap and toggles the panel.
                if (dragging) smoothSlideTo(slideOffset < 0.5f ? 0f : 1f);
                else if (ev.getActionMasked() == MotionEvent.ACTION_UP) smoothSlideTo(isExpanded() ? 1f : 0f);
                break;
        }
        return true;
    }
}
