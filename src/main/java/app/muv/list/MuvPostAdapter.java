/*
 * Shows a list of MuvPost rows, each with a title and a thumbnail, and sends taps and long presses
 * to the hosting MuvPostListFragment. Items are held in the differ field, which is built from
 * DIFF_CALLBACK, and each bind reads its item from it by position. A tap looks the item up again
 * through the fragment's adapter, builds a bundle with the fragment, and opens one of four screens
 * chosen by format, isIFrame and the video URL. MuvPostLongClickListener does not consume a long
 * press, so the row's context-menu request reaches the holder, which shows a VideoContextSheet
 * instead of filling the menu.
 */
package app.muv.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alnetro.app.R;
import com.alnetro.app.ui.activities.wordpress.PostDetailActivity;
import com.alnetro.app.ui.activities.wordpress.muv.MuvPostDetailActivity;
import com.alnetro.app.ui.activities.wordpress.muv.MuvPostIFrameActivity;
import com.alnetro.app.ui.activities.wordpress.muv.YoutubeMuvIFrameActivity;
import com.bumptech.glide.Glide;

import androidx.recyclerview.widget.DiffUtil;

import app.config.AppConfig;
import app.model.post.muv.MuvPost;
import app.ui.home.screen.MuvPostListFragment;
import app.ui.home.screen.VideoContextSheet;
import app.notification.AppUtils;

import java.io.StringReader;
import org.jsoup.parser.Parser;

public class MuvPostAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  public final Context context;
  public final MuvPostClickListener listener;
  public static final DiffUtil.ItemCallback<MuvPost> DIFF_CALLBACK = new DiffUtil.ItemCallback<MuvPost>() {

    // Stricter than areItemsTheSame: an item with the same postId still counts as changed when localId, timestamp or
    // dateMillis differs.
    @Override
    public boolean areContentsTheSame(@NonNull MuvPost oldItem, @NonNull MuvPost newItem) {
      return oldItem.id == newItem.id
          && oldItem.postId == newItem.postId
          && oldItem.timestamp == newItem.timestamp
          && oldItem.dateMillis == newItem.dateMillis;
    }

    @Override
    public boolean areItemsTheSame(@NonNull MuvPost oldItem, @NonNull MuvPost newItem) {
      // Identity rests on postId alone, so two items with the same postId count as one row even if
      // every other field differs.
      return oldItem.postId == newItem.postId;
    }
  };
  /**
   * Built from this adapter and DIFF_CALLBACK. getItemCount and onBindViewHolder read items from
   * it. The holder's handlers reach it through the fragment's adapter field.
   */
  public final d.w.a<MuvPost> differ = new d.w.a<>(this, DIFF_CALLBACK);

  /**
   * The interface declares no methods. onClick and onCreateContextMenu cast the instance to
   * MuvPostListFragment, so any other implementer makes those casts throw ClassCastException.
   */
  public interface MuvPostClickListener {
  }

  public MuvPostAdapter(Context context, MuvPostClickListener listener) {
    this.context = context;
    this.listener = listener;
  }

  @Override
  public int getItemCount() {
    return differ.b();
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // Inflated with attachToRoot false because RecyclerView attaches the row itself. The layout
    // must contain every id the holder looks up.
    View view =
        LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_muv_post, parent, false);
    return new MuvPostViewHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
    MuvPost post = differ.a(position);
    MuvPostViewHolder holder = (MuvPostViewHolder) viewHolder;
    // For a null item the title and thumbnail are cleared. The long-click listener from the
    // holder's last bind stays as it was.
    if (post != null) {
      // t i t l e
      holder.setTitle(context, post.title);
      // i m a g e
      try {
        // An empty or null thumb is replaced by a fixed fallback address, and the night
        // placeholder color fills the view both while loading and on error. Any exception thrown
        // while starting the load is swallowed, so binding still reaches the long-click step.
        Glide.with(context)
            .load(TextUtils.isEmpty(post.thumb) ? "https://dummy.website/dfake.jpg" : post.thumb)
            .placeholder(R.color.muv_image_placeholder_night)
            .error(R.color.muv_image_placeholder_night)
            .into(holder.thumbnail);
      } catch (Exception e) {}
      // A new listener is set on every bind so that it holds this row's post. It returns false,
      // which lets the long press go on to onCreateContextMenu.
      holder.rootView.setOnLongClickListener(new MuvPostLongClickListener(holder, post));
    } else {
      // Clearing the text and the image keeps a recycled holder from showing its previous item.
      holder.titleView.setText(null);
      holder.thumbnail.setImageDrawable(null);
      holder.thumbnail.invalidate();
    }
  }

  /**
   * Non-static so that the click handlers can read the outer adapter's listener.
   */
  public class MuvPostViewHolder extends RecyclerView.ViewHolder
      implements View.OnClickListener, View.OnCreateContextMenuListener {
    public ImageView thumbnail;
    public ViewGroup rootView;
    public LinearLayout titleContainer;
    public TextView titleView;

    public MuvPostViewHolder(@NonNull View itemView) {
      super(itemView);
      rootView = itemView.findViewById(R.id.viewRoot);
      thumbnail = itemView.findViewById(R.id.videoThumb);
      titleContainer = itemView.findViewById(R.id.muvTitleContainer);
      titleView = itemView.findViewById(R.id.muvTitle);
      // The holder itself handles taps and context-menu requests for the whole row.
      itemView.setOnClickListener(this);
      itemView.setOnCreateContextMenuListener(this);
    }

    /**
     * Acts only when AppConfig.isShowMuvTitle() is true. Otherwise neither the text nor the
     * container's visibility is touched, and both keep what the layout or an earlier bind left.
     * jsoup's text() drops tags and decodes entities, so "Tom &amp; <b>Jerry</b>" becomes "Tom &
     * Jerry". If parsing throws, the raw title is shown.
     */
    public void setTitle(Context context, String title) {
      if (AppConfig.isShowMuvTitle()) {
        try {
          Parser parser = Parser.htmlParser();
          titleView.setText(parser.parseInput(title, "").text());
        } catch (Exception ex) {
          titleView.setText(title);
        }
        // set visibility
        titleContainer.setVisibility(View.VISIBLE);
      }
    }

    @Override
    public void onClick(View view) {
      if (listener != null) {
        // Returns RecyclerView.NO_POSITION (-1) when the holder is not bound. That case, and any
        // other lookup failure, leaves post null, and the tap does nothing.
        int position = getBindingAdapterPosition();
        // the listener is the hosting list fragment
        MuvPostListFragment fragment = (MuvPostListFragment) listener;
        MuvPost post = null;
        try {
          post = fragment.adapter.differ.a(position);
        } catch (Exception e) {}
        // getActivity() is null once the fragment is detached, and then the tap is dropped.
        if (post != null && fragment.getActivity() != null) {
          Bundle bundle = fragment.buildPostBundle(post);
          Intent intent = new Intent();
          intent.putExtra("i_bundle", bundle);
          intent.putExtra("is_go_home", fragment.isGoHome);
          // The bundle goes into the intent as i_bundle and is also passed on directly. A "video"
          // format (in any case) with isIFrame 1 and a URL that AppUtils.isYoutubeUrl accepts
          // opens YoutubeMuvIFrameActivity. The same with any other URL opens
          // MuvPostIFrameActivity. A video with any other isIFrame opens MuvPostDetailActivity,
          // and every other format opens PostDetailActivity.
          fragment.openIntentActivity(intent,
              post.format.equalsIgnoreCase("video")
                  ? post.isIFrame == 1
                      ? AppUtils.isYoutubeUrl(post.videoUrl) ? YoutubeMuvIFrameActivity.class : MuvPostIFrameActivity.class
                      : MuvPostDetailActivity.class
                  : PostDetailActivity.class,
              bundle);
        }
      }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
      if (listener != null) {
        int position = getBindingAdapterPosition();
        MuvPostListFragment fragment = (MuvPostListFragment) listener;
        MuvPost post = null;
        try {
          post = fragment.adapter.differ.a(position);
        } catch (Exception e) {}
        if (post != null && fragment.getActivity() != null) {
          VideoContextSheet sheet = VideoContextSheet.newInstance(fragment.buildPostBundle(post));
          sheet.show(fragment.getChildFragmentManager(), sheet.getTag());
        }
      }
    }
  }
}
