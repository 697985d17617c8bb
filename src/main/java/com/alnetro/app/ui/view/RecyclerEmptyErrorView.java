/*
 * Keeps the list and its companion views in step with the adapter: the observer re-runs
 * checkIfEmpty() on change, insert and remove, as do setAdapter and the empty, title and load-more
 * setters. The hide and show methods override visibility only until the next check.
 */
package com.alnetro.app.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list that shows its empty view while its adapter has no rows and its error view after a failed
 * load (hasError). A "recommended" title and a load-more button are shown only beside rows.
 */
public class RecyclerEmptyErrorView extends RecyclerView {
    public View emptyView;
    public View errorView;
    public View progressView;
    public View recommendedTitleView;
    public View loadMoreButtonView;
    public boolean hasError;

    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override public void onChanged() { checkIfEmpty(); }
        @Override public void onItemRangeInserted(int positionStart, int itemCount) { checkIfEmpty(); }
        @Override public void onItemRangeRemoved(int positionStart, int itemCount) { checkIfEmpty(); }
    };

    public RecyclerEmptyErrorView(Context context) {
        super(context);
    }

    public RecyclerEmptyErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerEmptyErrorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        Adapter old = getAdapter();
        // The observer moves from the old adapter to the new one, so only the current adapter's
        // changes reach checkIfEmpty().
        if (old != null) old.unregisterAdapterDataObserver(observer);
        super.setAdapter(adapter);
        if (adapter != null) adapter.registerAdapterDataObserver(observer);
        checkIfEmpty();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        checkIfEmpty();
    }

    public void setErrorView(View errorView) {
        // Unlike the other setters this does not call checkIfEmpty(), so the error view keeps its
        // visibility until the next check.
        this.errorView = errorView;
    }

    public void setRecommendedTitleView(View view) {
        recommendedTitleView = view;
        checkIfEmpty();
    }

    public void setLoadMoreButtonView(View view) {
        loadMoreButtonView = view;
        checkIfEmpty();
    }

    /** Shows the rows, or the empty view when there are none and no error is shown. */
    public void checkIfEmpty() {
        boolean empty = getAdapter() == null || getAdapter().getItemCount() == 0;
        // Rows clear hasError, so a reload that brings rows hides the error view. With no rows,
        // hasError true shows only the error view and false only the empty view; the list, title
        // and load-more button show only with rows.
        if (!empty) hasError = false;
        show(errorView, hasError);
        show(emptyView, empty && !hasError);
        show(this, !empty);
        show(recommendedTitleView, !empty);
        show(loadMoreButtonView, !empty);
    }

    public void hideList() {
        show(this, false);
    }

    public void hideEmptyView() {
        show(emptyView, false);
    }

    public void hideProgressView() {
        show(progressView, false);
    }

    public void showErrorView() {
        // hasError is left unchanged, so the next checkIfEmpty() hides this view again unless
        // hasError is true.
        show(errorView, true);
    }

    private static void show(View view, boolean visible) {
        // Null views are skipped; GONE also frees the view's layout space.
        if (view != null) view.setVisibility(visible ? VISIBLE : GONE);
    }
}
