/*
 * Shows related posts as rows with a thumbnail, a title and an optional description, and passes
 * taps and long presses to a MuvRelatedPostActionListener as positions. Items live in the differ
 * field, which is built from DIFF_CALLBACK, and each bind reads them by position. A bind first
 * tries a combined title span from AppUtils. If there is none, it shows the HTML-stripped title
 * and description in two separate views. MuvRelatedPostLongClickListener does not consume a long
 * press, so the context-menu request reaches the holder and becomes onItemLongClick.
 */
package app.muv.list;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alnetro.app.R;
import com.bumptech.glide.Glide;

import androidx.recyclerview.widget.DiffUtil;

import app.post.model.RelatedPost;
import app.notification.AppUtils;

import java.io.StringReader;
import org.jsoup.parser.Parser;

public class MuvRelatedPostAdapter
    extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  public final Activity activity;
  public final MuvRelatedPostActionListener listener;
  public static final DiffUtil.ItemCallback<RelatedPost> DIFF_CALLBACK = new DiffUtil.ItemCallback<RelatedPost>() {

    // areItemsTheSame compares only id. areContentsTheSame also compares title, content and thumb.
    @Override
    public boolean areContentsTheSame(@NonNull RelatedPost oldItem, @NonNull RelatedPost newItem) {
      // TextUtils.equals treats two nulls as equal, so a field that is null in both versions does
      // not force a rebind.
      return oldItem.postId == newItem.postId
          && TextUtils.equals(oldItem.title, newItem.title)
          && TextUtils.equals(oldItem.content, newItem.content)
          && TextUtils.equals(oldItem.thumb, newItem.thumb);
    }

    @Override
    public boolean areItemsTheSame(@NonNull RelatedPost oldItem, @NonNull RelatedPost newItem) {
      return oldItem.postId == newItem.postId;
    }
  };
  public final d.w.a<RelatedPost> differ = new d.w.a<>(this, DIFF_CALLBACK);

  /**
   * Both callbacks receive getBindingAdapterPosition(), which is RecyclerView.NO_POSITION (-1)
   * once the row is unbound. Implementations must check the position before they use it.
   */
  public interface MuvRelatedPostActionListener {
    void onItemClick(int position);

    void onItemLongClick(int position);
  }

  /**
   * The activity serves Glide and both AppUtils helpers, the placeholder and the title span.
   */
  public MuvRelatedPostAdapter(Activity activity, MuvRelatedPostActionListener listener) {
    this.activity = activity;
    this.listener = listener;
  }

  @Override
  public int getItemCount() {
    return differ.b();
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(
      @NonNull ViewGroup parent, int viewType) {
    View view =
        LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_muv_post_related, parent, false);
    return new MuvRelatedPostViewHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
    MuvRelatedPostViewHolder holder = (MuvRelatedPostViewHolder) viewHolder;
    RelatedPost post = differ.a(position);
    if (post != null) {
      // image
      try {
        // The placeholder is fetched on each bind and used for both loading and error. An empty or
        // null thumb is replaced by a fixed fallback address, and any exception while starting the
        // load is ignored.
        int placeholder = AppUtils.getThumbPlaceholder(activity);
        Glide.with(activity)
            .load(TextUtils.isEmpty(post.thumb) ? "https://dummy.website/dfake.jpg" : post.thumb)
            .placeholder(placeholder)
            .error(placeholder)
            .into(holder.thumbnail);
      } catch (Exception e) {
        // image load failures are ignored
      }
      // set text
      try {
        // The span helper and both jsoup parses share one try block. If any of them throws, the
        // catch shows the raw title and content, so "<p>Hi</p>" appears with its tags, while the
        // parsed path shows "Hi".
        SpannableStringBuilder sb = AppUtils.buildTitleSpan(activity, post.title, post.content);
        // A non-null span shows title and description in titleView alone. descriptionView is then
        // hidden.
        if (sb != null) {
          holder.titleView.setText(sb);
          holder.descriptionView.setVisibility(View.GONE);
        } else {
          // A separate parser is used for each field. text() drops tags and decodes entities.
          Parser titleParser = Parser.htmlParser();
          holder.titleView.setText(titleParser.parseInput(post.title, "").text());
          Parser descriptionParser = Parser.htmlParser();
          holder.descriptionView.setText(descriptionParser.parseInput(post.content, "").text());
          // set visibility
          holder.descriptionView.setVisibility(View.VISIBLE);
        }
      } catch (Exception ex) {
        holder.titleView.setText(post.title);
        holder.descriptionView.setText(post.content);
        // set visibility
        holder.descriptionView.setVisibility(View.VISIBLE);
      }
      // long listener
      holder.rootView.setOnLongClickListener(new MuvRelatedPostLongClickListener(holder, post));
    } else {
      // For a null item the thumbnail and texts are cleared. The long-click listener from the last
      // bind remains.
      holder.thumbnail.setImageDrawable(null);
      // Empty strings followed by invalidate clear a recycled row. descriptionView keeps the
      // visibility its last bind gave it.
      holder.titleView.setText("");
      holder.descriptionView.setText("");
      holder.thumbnail.invalidate();
      holder.titleView.invalidate();
      holder.descriptionView.invalidate();
    }
  }

  /**
   * Non-static so that the click handlers can read the outer adapter's listener.
   */
  public class MuvRelatedPostViewHolder extends RecyclerView.ViewHolder
      implements View.OnClickListener, View.OnCreateContextMenuListener {
    public ViewGroup rootView;
    public ImageView thumbnail;
    public TextView titleView;
    public TextView descriptionView;

    public MuvRelatedPostViewHolder(@NonNull View itemView) {
      super(itemView);
      rootView = itemView.findViewById(R.id.viewRoot);
      thumbnail = itemView.findViewById(R.id.muvPosta);
      titleView = itemView.findViewById(R.id.muvTitle);
      descriptionView = itemView.findViewById(R.id.muvDescription);
      // The holder handles taps and context-menu requests for the whole row.
      itemView.setOnClickListener(this);
      itemView.setOnCreateContextMenuListener(this);
    }

    @Override
    public void onClick(View view) {
      if (listener != null) {
        listener.onItemClick(getBindingAdapterPosition());
      }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
      // Adds nothing to menu. It only reports the position, so the listener decides what a long
      // press does.
      if (listener != null) {
        listener.onItemLongClick(getBindingAdapterPosition());
      }
    }
  }
}
