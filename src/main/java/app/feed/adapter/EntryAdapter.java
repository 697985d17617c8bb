/*
 * Shows feed entries in a RecyclerView, each row with a plain-text title, an optional feed name, a
 * relative or formatted date, a colour for read state and a thumbnail. Binding, item ids and the
 * item count all read through the differ field, which is built with this adapter and
 * DIFF_CALLBACK. A row tap looks the entry up again through the owning EntryListFragment, maps the
 * position past native ad slots, packs the entry and list context into a bundle and opens a detail
 * activity. The listener passed in must be that fragment, since the click handler casts it.
 */
package app.feed.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.mopub.nativeads.MoPubRecyclerAdapter;
import com.alnetro.app.R;
import com.alnetro.app.ui.activities.MainActivity;
import com.alnetro.app.ui.activities.feed.EntryDetailActivity;
import com.alnetro.app.ui.activities.feed.EntryDetailsActivity;
import com.bumptech.glide.Glide;

import androidx.recyclerview.widget.DiffUtil;

import app.share.ShareUtils;

import app.config.AppConfig;
import app.reader.core.storage.model.entry.Entry;
import app.notification.AppUtils;
import app.notification.HtmlUtils;
import app.ui.entry.EntryListFragment;

import org.jsoup.parser.Parser;


public class EntryAdapter extends RecyclerView.Adapter {

    /**
     * Has no methods; onClick casts it to EntryListFragment, so any other implementation throws
     * ClassCastException on the first tap.
     */
    public interface EntryClickListener {

    }

    public static final DiffUtil.ItemCallback<Entry> DIFF_CALLBACK = new DiffUtil.ItemCallback<Entry>() {
        @Override
        public boolean areContentsTheSame(Entry oldItem, Entry newItem) {
            // Compares id, unread and bookmark state, date and url. If the old url is null, equals
            // throws NullPointerException and the catch repeats the check without url, so two
            // entries whose urls are both null and whose other fields match count as unchanged.
            try {
                return oldItem.id == newItem.id && oldItem.isUnread == newItem.isUnread && oldItem.isBookmarked == newItem.isBookmarked
                        && oldItem.dateMillis == newItem.dateMillis && oldItem.url.equals(newItem.url);
            }
            catch (Exception e) {
                return oldItem.id == newItem.id && oldItem.isUnread == newItem.isUnread && oldItem.isBookmarked == newItem.isBookmarked
                        && oldItem.dateMillis == newItem.dateMillis;
            }
        }

        @Override
        public boolean areItemsTheSame(Entry oldItem, Entry newItem) {
            // Identity is the url when both urls are non-empty, otherwise the numeric id; e.g. old
            // url "a" and new url "" fall back to comparing ids.
            return (!TextUtils.isEmpty(oldItem.url) && !TextUtils.isEmpty(newItem.url)) ? oldItem.url.equals(newItem.url) : oldItem.id == newItem.id;
        }
    };

    /**
     * Item lookups in binding and getItemId, and the item count, all go through this field; it
     * receives this adapter and DIFF_CALLBACK on creation.
     */
    public final d.w.a<Entry> differ;
    public final Context context;
    public final EntryClickListener listener;
    /**
     * Row layout inflated for every holder; it must contain each view id the holder looks up,
     * because binding uses those views without null checks.
     */
    public final int layoutRes;
    /**
     * Resolved once from the theme; bindView gives unread titles the primary colour and all others
     * the secondary one.
     */
    public final int primaryTextColor;
    public final int secondaryTextColor;

    public EntryAdapter(Context context, int layout, EntryClickListener listener) {
        this.differ = new d.w.a<>(this, DIFF_CALLBACK);
        this.context = context;
        this.layoutRes = layout;
        this.listener = listener;

        // One TypedValue serves both lookups, so each data value is read right after its resolve,
        // before the next resolve overwrites it.
        Resources.Theme theme = context.getTheme();
        TypedValue typedValue = new TypedValue();
        theme.resolveAttribute(R.attr.appTextColorPrimary, typedValue, true);
        primaryTextColor = typedValue.data;

        theme.resolveAttribute(R.attr.appTextColorSecondary, typedValue, true);
        secondaryTextColor = typedValue.data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies layout params, but attachToRoot is false because RecyclerView
        // attaches the row itself.
        final View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        return new EntryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((EntryViewHolder) holder).bindView(differ.a(position));
    }

    @Override
    public int getItemCount() {
        return differ.b();
    }

    @Override
    public long getItemId(int position) {
        // The entry id becomes the stable id; a null item falls back to the base implementation,
        // which returns NO_ID.
        final Entry post = differ.a(position);
        return post != null ? post.id : super.getItemId(position);
    }

    public class EntryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Constant zero, referenced by RelatedEntryLongClickListener; onCreateViewHolder ignores
         * the view type and always builds this holder.
         */
        public static final int VIEW_TYPE = 0;
        public ViewGroup rootView;
        public ConstraintLayout thumbCover;
        public ImageView image;
        public TextView titleView;
        public TextView feedTitleView;
        public TextView dateView;
        public View divider;

        public EntryViewHolder(View view) {
            super(view);

            rootView = view.findViewById(R.id.viewRoot);
            thumbCover = view.findViewById(R.id.thumb_cover);
            image = view.findViewById(R.id.imageView);
            titleView = view.findViewById(R.id.titleTextView);
            feedTitleView = view.findViewById(R.id.feedTitleTextView);
            dateView = view.findViewById(R.id.dateTextView);
            divider = view.findViewById(R.id.divider);

            // The whole row is the click target, handled by onClick below.
            view.setOnClickListener(this);
        }

        /**
         * For a null entry only the title and image are cleared; feed name, date, title colour,
         * thumbnail cover and divider keep whatever this recycled holder showed last.
         */
        void bindView(Entry entry) {
            if (entry != null) {
                try {
                    String plainText = entry.title;
                    // jsoup parses the title as HTML and text() returns its text with tags dropped
                    // and entities decoded, e.g. "A &amp; <b>B</b>" shows as "A & B"; on any
                    // exception the raw title is shown.
                    Parser plainParser = Parser.htmlParser();
                    titleView.setText(plainParser.parseInput(plainText, "").text());
                } catch (Exception e) {
                    titleView.setText(entry.title);
                }

                // The feed name shows only when the config flag is on and the entry has one;
                // otherwise GONE removes the view from layout.
                if (AppConfig.isShowFeedTitle() && !TextUtils.isEmpty(entry.feedTitle)) {
                    String feedName = entry.feedTitle;
                    feedTitleView.setVisibility(View.VISIBLE);
                    try {
                        Parser feedParser = Parser.htmlParser();
                        feedName = feedParser.parseInput(feedName, "").text();

                        boolean isRightSide = false;
                        try {
                            // If the bool resource cannot be read, the flag stays false and the
                            // trailing-separator form is used.
                            isRightSide = context.getResources().getBoolean(R.bool.is_right_to_left);
                        } catch (Exception ignored) { }

                        // For feed name "News": when the resource is true the text becomes " -
                        // News", otherwise "News - ".
                        if(isRightSide) {
                            feedName = String.format(" - %s", feedName);
                        } else {
                            feedName = String.format("%s - ", feedName);

                        }
                        feedTitleView.setText(feedName);
                    } catch (Exception e) {
                        // If parsing fails, the unparsed feed name gets the trailing separator.
                        feedName = String.format("%s - ", feedName);
                        feedTitleView.setText(feedName);
                    }
                } else {
                    feedTitleView.setVisibility(View.GONE);
                }

                // The stored date string is the fallback whenever reformatting fails or returns
                // empty.
                String dateText = entry.date;
                try {
                    // A non-zero time is shown relative to now, abbreviated, with one-second
                    // granularity; e.g. dateMillis 7,200,000 ms before now gives a two-hours-ago
                    // phrase instead of a date.
                    if (entry.dateMillis != 0) {
                        CharSequence relativeDate = DateUtils.getRelativeTimeSpanString(entry.dateMillis,
                                System.currentTimeMillis(), DateUtils.SECOND_IN_MILLIS, DateUtils.FORMAT_ABBREV_RELATIVE);
                        if (!TextUtils.isEmpty(relativeDate)) {
                            dateText = relativeDate.toString();
                        }
                    }
                    else {
                        // With dateMillis 0 the raw string goes through HtmlUtils.formatDate; an
                        // empty result or any exception keeps the raw string.
                        String strText = HtmlUtils.formatDate(dateText);

                        if (!TextUtils.isEmpty(strText)) {
                            dateText = strText;
                        }
                    }
                } catch (Exception ignored) { }
                dateView.setText(dateText);

                // isUnread is an int flag: only the value 1 gets the primary colour, and 0 or any
                // other value gets the secondary one.
                if(entry.isUnread == 1) {
                    titleView.setTextColor(primaryTextColor);
                } else {
                    titleView.setTextColor(secondaryTextColor);
                }

                try {
                    // The same drawable resource serves as both placeholder and error image.
                    final int imgThumbSize = AppUtils.getThumbPlaceholder(context);
                    // Without a thumbnail a dummy URL is loaded so the placeholder/error drawable is shown
                    Glide.with(context).load(!TextUtils.isEmpty(entry.thumbUrl) ? entry.thumbUrl : "https://dummy.website/dfake.jpg").placeholder(imgThumbSize).error(imgThumbSize).into(image);
                    // The cover is shown only when a real thumbnail url exists, and any exception
                    // during the load hides it.
                    if (TextUtils.isEmpty(entry.thumbUrl)) {
                        thumbCover.setVisibility(View.GONE);
                    } else {
                        thumbCover.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    thumbCover.setVisibility(View.GONE);
                }

                if(AppUtils.isHideDivider(context)) {
                    // INVISIBLE keeps the divider's space, so row height does not change when the
                    // divider is hidden.
                    divider.setVisibility(View.INVISIBLE);
                } else {
                    divider.setVisibility(View.VISIBLE);
                }
                // A new listener is set on each bind so it holds the entry now bound to this
                // reused row.
                rootView.setOnLongClickListener(new RelatedEntryLongClickListener(entry));
            } else {
                titleView.setText(null);
                image.setImageDrawable(null);
                image.invalidate();
                titleView.invalidate();
                feedTitleView.invalidate();
                dateView.invalidate();
            }
        }

        @Override
        public void onClick(View view) {
            // The entry is looked up through the fragment's listAdapter rather than this adapter,
            // and detail opens only when both the entry and the host activity exist.
            final EntryClickListener clickListener = listener;
            if (clickListener != null) {
                // When the list is wrapped by the MoPub adapter this position counts ad rows; e.g.
                // with one ad above, tapped position 3 maps back to data position 2.
                int position = getBindingAdapterPosition();
                // This cast is outside the try blocks, so a listener that is not an
                // EntryListFragment throws here.
                EntryListFragment fragment = (EntryListFragment) clickListener;
                Entry entry = null;
                try {
                    EntryAdapter adapter = fragment.listAdapter;
                    try {
                        // Map the position past the native ad slots to the data position
                        MoPubRecyclerAdapter moPubAdapter = fragment.adsAdapter;
                        if (moPubAdapter != null) {
                            position = moPubAdapter.getOriginalPosition(position);
                        }
                    } catch (Exception ignored) { }
                    // Any exception from these lookups leaves entry null, and the tap then does
                    // nothing.
                    entry = adapter.differ.a(position);
                } catch (Exception ignored) { }
                if (entry != null && fragment.getActivity() != null) {
                    // The bundle carries the list context (position, category id and category
                    // flag) along with the entry's ids, title, thumbnail and url.
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", fragment.position);
                    bundle.putInt("cat_id", fragment.categoryId);
                    bundle.putBoolean("is_category", fragment.isCategory);
                    bundle.putInt("entry_id", entry.id);
                    bundle.putInt("post_id", entry.postId);
                    bundle.putString("title", entry.title);
                    bundle.putString("thumb_url", entry.thumbUrl);
                    bundle.putString("url", entry.url);
                    Intent intent = new Intent();
                    // The boolean for key "is_single_entry_detail_layout" chooses
                    // EntryDetailActivity with is_single_layout set, and otherwise
                    // EntryDetailsActivity.
                    if (e.e.d.y.g_2.c().b("is_single_entry_detail_layout")) {
                        intent.setClass(fragment.getActivity(), EntryDetailActivity.class);
                        intent.putExtra("is_single_layout", true);
                    } else {
                        intent.setClass(fragment.getActivity(), EntryDetailsActivity.class);
                    }
                    intent.putExtra("i_bundle", bundle);
                    ShareUtils.trackPageView(fragment.getActivity(), entry.title, entry.url, EntryListFragment.TAG);
                    // Request code 101 tags this launch for the fragment's result handling; the
                    // interstitial call after it requires the host activity to be a MainActivity,
                    // or the cast throws.
                    fragment.startActivityForResult(intent, 101);
                    ((MainActivity) fragment.getActivity()).showInterstitial();
                }
            }
        }
    }
}
