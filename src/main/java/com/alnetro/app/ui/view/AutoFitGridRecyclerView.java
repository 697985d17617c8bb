package com.alnetro.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * A grid that fits as many columns of at least 150dp as its width allows, with the empty and error
 * views of RecyclerEmptyErrorView.
 */
public class AutoFitGridRecyclerView extends RecyclerEmptyErrorView {
    private final GridLayoutManager gridManager;
    private final int columnWidth;

    public AutoFitGridRecyclerView(Context context) {
        this(context, null);
    }

    public AutoFitGridRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        columnWidth = Math.round(150 * context.getResources().getDisplayMetrics().density);
        gridManager = new GridLayoutManager(context, 1);
        setLayoutManager(gridManager);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        gridManager.setSpanCount(Math.max(1, getMeasuredWidth() / columnWidth));
    }
}
