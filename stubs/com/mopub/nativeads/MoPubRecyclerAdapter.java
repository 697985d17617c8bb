// Stand-in for MoPub's native-ad list adapter (the SDK is discontinued; not served): no ad ever
// fills, so it shows the wrapped adapter's rows unchanged, at their own positions.
package com.mopub.nativeads;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

@SuppressWarnings({"rawtypes", "unchecked"})
public class MoPubRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final RecyclerView.Adapter original;

    public MoPubRecyclerAdapter(Activity activity, RecyclerView.Adapter original, MoPubNativeAdPositioning.MoPubServerPositioning positioning) {
        this.original = original;
        original.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onChanged() { notifyDataSetChanged(); }
            @Override public void onItemRangeChanged(int start, int count) { notifyItemRangeChanged(start, count); }
            @Override public void onItemRangeChanged(int start, int count, Object payload) { notifyItemRangeChanged(start, count, payload); }
            @Override public void onItemRangeInserted(int start, int count) { notifyItemRangeInserted(start, count); }
            @Override public void onItemRangeRemoved(int start, int count) { notifyItemRangeRemoved(start, count); }
            @Override public void onItemRangeMoved(int from, int to, int count) { notifyDataSetChanged(); }
        });
    }

    public void registerAdRenderer(MoPubAdRenderer renderer) {}
    public void loadAds(String adUnitId) {}
    public void loadAds(String adUnitId, RequestParameters parameters) {}
    public void refreshAds(String adUnitId) {}
    public void refreshAds(String adUnitId, RequestParameters parameters) {}
    public void destroy() {}
    // No ads are ever placed, because registering renderers and loading or refreshing ads do
    // nothing here. So positions map to themselves, and no row is an ad. The real adapter inserts
    // native ads among the rows and shifts positions to match.
    public int getAdjustedPosition(int originalPosition) { return originalPosition; }
    public int getOriginalPosition(int position) { return position; }
    public boolean isAd(int position) { return false; }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) { return original.onCreateViewHolder(parent, viewType); }
    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { original.onBindViewHolder(holder, position); }
    @Override public int getItemCount() { return original.getItemCount(); }
    @Override public int getItemViewType(int position) { return original.getItemViewType(position); }
    @Override public long getItemId(int position) { return original.getItemId(position); }
}
