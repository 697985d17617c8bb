/*
 * Shows related entries for an EntryDetailFragment, binding title, date and thumbnail from a
 * public list that callers assign directly. Tapping a row opens that entry in a single-layout
 * EntryDetailActivity, shows an interstitial and finishes the current activity, so the new detail
 * screen replaces the current one instead of stacking on top of it. The listener must be an
 * EntryDetailFragment, since the click handler casts it.
 */
package app.feed.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alnetro.app.R;
import com.alnetro.app.ui.activities.feed.EntryDetailActivity;
import com.bumptech.glide.Glide;

import app.reader.core.storage.model.entry.Entry;
import app.notification.AppUtils;
import app.notification.HtmlUtils;
import app.ui.entry.EntryDetailFragment;

import org.jsoup.parser.Parser;

import java.util.List;

public class RelatedEntryAdapter extends RecyclerView.Adapter {

    public interface RelatedClickListener {

    }

    /**
     * Assigned from outside with no notify call in this class, so whoever replaces the list must
     * notify the adapter; null is allowed and means no rows.
     */
    public List<Entry> entries;
    public final Context context;
    public final RelatedClickListener listener;

    public RelatedEntryAdapter(Context context, RelatedClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Fixed row layout; it must contain the thumbnail cover, image, title and date ids the
        // holder looks up.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_entry_related, parent, false);
        return new RelatedViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((RelatedViewHolder) holder).bindView(entries.get(position));
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows, so onBindViewHolder never runs before entries is
        // set.
        return entries != null && !entries.isEmpty() ? entries.size() : 0;
    }

    public class RelatedViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ConstraintLayout thumbCover;
        public ImageView image;
        public TextView titleView;
        public TextView dateView;

        public RelatedViewHolder(View view) {
            super(view);

            thumbCover = view.findViewById(R.id.thumb_cover);
            image = view.findViewById(R.id.imageView);
            titleView = view.findViewById(R.id.titleTextView);
            dateView = view.findViewById(R.id.dateTextView);

            view.setOnClickListener(this);
        }

        /**
         * A null entry only invalidates the views and clears nothing, so a recycled holder keeps
         * its previous title, date and image.
         */
        void bindView(Entry entry) {
            if(entry != null) {
                try {
                    String plainText = entry.title;
                    // Tags are stripped and entities decoded by jsoup's text(), e.g. "A &amp; B"
                    // shows as "A & B"; on failure the raw title is shown.
                    Parser plainParser = Parser.htmlParser();
                    titleView.setText(plainParser.parseInput(plainText, "").text());
                } catch (Exception e) {
                    titleView.setText(entry.title);
                }

                String dateText = entry.date;
                try {
                    // A non-zero time becomes an abbreviated phrase relative to now; with 0, the
                    // raw date is reformatted instead, and an empty result or any exception keeps
                    // the raw string.
                    if (entry.dateMillis != 0) {
                        CharSequence relativeDate = DateUtils.getRelativeTimeSpanString(entry.dateMillis,
                                System.currentTimeMillis(), DateUtils.SECOND_IN_MILLIS, DateUtils.FORMAT_ABBREV_RELATIVE);
                        if (!TextUtils.isEmpty(relativeDate)) {
                            dateText = relativeDate.toString();
                        }
                    } else {
                        String strText = HtmlUtils.formatDate(dateText);

                        if (!TextUtils.isEmpty(strText)) {
                            dateText = strText;
                        }
                    }
                } catch (Exception ignored) {
                }
                dateView.setText(dateText);

                try {
                    final int imgThumbSize = AppUtils.getThumbPlaceholder(context);
                    // Without a thumbnail a dummy URL is loaded so the placeholder/error drawable is shown
                    Glide.with(context).load(!TextUtils.isEmpty(entry.thumbUrl) ? entry.thumbUrl : "https://dummy.website/dfake.jpg").placeholder(imgThumbSize).error(imgThumbSize).into(image);

                    // The cover is visible only when a thumbnail url exists, and any exception
                    // during the load hides it.
                    if(TextUtils.isEmpty(entry.thumbUrl)) {
                        thumbCover.setVisibility(View.GONE);
                    } else {
                        thumbCover.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    thumbCover.setVisibility(View.GONE);
                }
            }
            else {
                image.invalidate();
                titleView.invalidate();
                dateView.invalidate();
            }
        }

        @Override
        public void onClick(View view) {
            final RelatedClickListener clickListener = listener;
            if(clickListener != null) {
                final List<Entry> entries = RelatedEntryAdapter.this.entries;
                if(entries != null) {
                    int position = getBindingAdapterPosition();
                    // NO_POSITION means the row is no longer bound to an adapter position; without
                    // this return, entries.get(-1) would throw.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    Entry entry = entries.get(position);
                    // Requires the listener to be an EntryDetailFragment; any other type throws
                    // ClassCastException.
                    EntryDetailFragment fragment = (EntryDetailFragment) clickListener;
                    if (entry != null && fragment.getActivity() != null) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("entry_id", entry.id);
                        bundle.putString("title", entry.title);
                        bundle.putString("thumb_url", entry.thumbUrl);
                        bundle.putString("url", entry.url);
                        Intent intent = new Intent(fragment.getActivity(), EntryDetailActivity.class);
                        intent.putExtra("is_single_layout", true);
                        // The fragment's isGoHome flag is passed on so the new detail screen
                        // receives the same setting.
                        intent.putExtra("is_go_home", fragment.isGoHome);
                        intent.putExtra("i_bundle", bundle);
                        // The launch goes through the activity, and finish() then closes the
                        // current screen, so pressing back from the new detail skips it.
                        fragment.getActivity().startActivityForResult(intent, 101);
                        fragment.showInterstitialAd(fragment.getActivity());
                        fragment.getActivity().finish();
                    }
                }
            }
        }
    }
}
