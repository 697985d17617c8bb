/*
 * Switches the text between a collapsed line limit, fixed at construction, and no limit, animating
 * the layout height from the old height to the newly measured one.
 */
package com.alnetro.app.ui.view;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view collapsed to its maxLines that expand() opens to full height and collapse() closes
 * again, animating the height with the set interpolator.
 */
public class ExpandableTextView extends AppCompatTextView {
    /**
     * expand() and collapse() check and flip this flag first, so a repeated call starts no second
     * animation.
     */
    public boolean expanded;
    private final int collapsedLines;
    private TimeInterpolator interpolator;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A positive, finite maxLines from the attributes is kept; otherwise the collapsed limit
        // is 3.
        collapsedLines = getMaxLines() > 0 && getMaxLines() != Integer.MAX_VALUE ? getMaxLines() : 3;
    }

    public void setInterpolator(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void expand() {
        if (expanded) return;
        expanded = true;
        animateTo(Integer.MAX_VALUE);
    }

    public void collapse() {
        if (!expanded) return;
        expanded = false;
        animateTo(collapsedLines);
    }

    private void animateTo(int lines) {
        // The start height is read before setMaxLines; measuring at the current width with
        // unspecified height then gives the natural height under the new limit.
        int start = getHeight();
        setMaxLines(lines);
        measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int end = getMeasuredHeight();
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        if (interpolator != null) animator.setInterpolator(interpolator);
        animator.addUpdateListener(animation -> {
            ViewGroup.LayoutParams params = getLayoutParams();
            // Each frame fixes the layout height in pixels, so the view keeps the end height
            // afterwards; this needs non-null layout params.
            params.height = (int) animation.getAnimatedValue();
            setLayoutParams(params);
        });
        animator.start();
    }
}
