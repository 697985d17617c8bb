/*
 * Base fragment for a video post detail screen. onCreateView inflates the layout, finds its views
 * and reads the post id, title, content, tags, stream JSON and iframe flag from saved state when
 * present, or else from the arguments; onSaveInstanceState writes the same keys back.
 * onViewCreated wires both click listeners to toggleDescription and sets the description text. The
 * remaining helpers parse the stream JSON, switch the load-more and loading bars, and set up the
 * related list for subclasses.
 */
package app.ui.entry.detail;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.notification.AppUtils;
import app.share.dialog.BaseShareFragment;

import com.google.gson.Gson;
import com.alnetro.app.R;
import com.alnetro.app.model.StreamData;
import com.alnetro.app.ui.view.ExpandableTextView;
import com.alnetro.app.ui.view.RecyclerEmptyErrorView;

import org.jsoup.parser.Parser;

public abstract class VideoPostDetailFragment extends BaseShareFragment {

    public boolean isIframe;

    public String streamDataJson;

    public ExpandableTextView descriptionView;
    public ImageView toggleMoreButton;
    public int postId;
    public String content;
    public String title;
    public String tags;
    // related content start
    public RecyclerEmptyErrorView relatedList;
    public TextView relatedTitle;
    public RelativeLayout loadMoreButton;
    public ProgressBar loadingBar;
    public ProgressBar loadMoreBar;
    public LinearLayout loadMoreIcon;

    public VideoPostDetailFragment() {
        super();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.fragment_video_post_detail, container, false);

        relatedList = view.findViewById(R.id.relatedVideoPostList);
        relatedTitle = view.findViewById(R.id.relatedVideoPostTitle);
        descriptionView = view.findViewById(R.id.videoPostTitle);
        toggleMoreButton = view.findViewById(R.id.toggleMoreImgBtn);
        loadMoreIcon = view.findViewById(R.id.loadMoreTextIcon);
        loadMoreButton = view.findViewById(R.id.loadMoreButton);
        loadMoreBar = view.findViewById(R.id.loadMoreBar);
        // This id is taken from another library's R class; if the layout lacks it, loadingBar
        // stays null and the bar helpers do nothing.
        loadingBar = view.findViewById(com.mopub.mobileads.R.id.progress);

        Bundle args;

        // Saved state takes priority over arguments; missing strings become empty, and a missing
        // post id reads as 0.
        if (savedInstanceState != null) {
            args = savedInstanceState;

            postId = args.getInt("post_id");
            title = savedInstanceState.getString("title", "");
            content = savedInstanceState.getString("content", "");
            tags = savedInstanceState.getString("tags", "");
            streamDataJson = savedInstanceState.getString("x_stream_data");
        } else {
            args = this.getArguments();

            if (args == null) {
                // With neither bundle, the view is returned with the post fields unset and
                // isIframe left false.
                return view;
            }

            postId = args.getInt("post_id");
            title = args.getString("title", "");
            content = args.getString("content", "");
            tags = args.getString("tags", "");
            streamDataJson = args.getString("x_stream_data");
        }

        isIframe = args.getBoolean("is_iframe", false);

        return view;
    }

    /**
     * Flips on the view's own expanded state, so repeated calls alternate; the toggle button turns
     * to 180 degrees when expanded and back to 0 when collapsed.
     */
    public final void toggleDescription() {
        if (descriptionView.expanded) {
            descriptionView.collapse();
            toggleMoreButton.setRotation(0F);
        } else {
            descriptionView.expand();
            toggleMoreButton.setRotation(180F);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        descriptionView.setInterpolator(new OvershootInterpolator());

        descriptionView.setOnClickListener(new ExpandClickListener(this));

        toggleMoreButton.setOnClickListener(new ToggleExpandClick(this));

        // If buildTitleSpan returns null, the title goes through jsoup's HTML parser and only its
        // text is shown, so markup and entities are not displayed raw.
        final SpannableStringBuilder spanner = AppUtils.buildTitleSpan(requireActivity(), title, content);

        if (spanner != null) {
            this.descriptionView.setText(spanner);
        } else {
            final Parser cln = Parser.htmlParser();
            final String html = cln.parseInput(title, "").text();
            this.descriptionView.setText(html);
        }
    }

    /**
     * Returns null on a parse error, and Gson also yields null for null JSON, so callers must
     * check the result.
     */
    @Nullable
    public StreamData parseStreamData() {

        try {

            final Gson gson = new Gson();

            return gson.fromJson(streamDataJson, StreamData.class);

        } catch (Exception e) {

            return null;
        }
    }

    /**
     * Each view is null-checked, so a layout missing any of them is tolerated.
     */
    public void showLoadMoreIdle() {
        if (loadMoreButton != null) {
            loadMoreButton.setEnabled(true);
        }

        if (loadMoreBar != null) {
            loadMoreBar.setVisibility(View.GONE);
        }

        if (loadMoreIcon != null) {
            loadMoreIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The inverse of showLoadMoreIdle; the disabled button ignores taps until the idle state is
     * restored.
     */
    public void showLoadMoreLoading() {
        if (loadMoreButton != null) {
            loadMoreButton.setEnabled(false);
        }

        if (loadMoreBar != null) {
            loadMoreBar.setVisibility(View.VISIBLE);
        }

        if (loadMoreIcon != null) {
            loadMoreIcon.setVisibility(View.GONE);
        }
    }

    public void hideLoadingBar() {

        if (loadingBar != null) {
            loadingBar.setVisibility(View.GONE);
        }
    }

    public void showLoadingBar() {

        if (loadingBar != null) {
            loadingBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * relatedList is not null-checked, so call this only after onCreateView; the list also
     * receives the title and load-more views, and no error view.
     */
    public void setupRelatedList(RecyclerView.Adapter postAdapter) {

        relatedList.setLayoutManager(new LinearLayoutManager(getActivity()));
        relatedList.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
        relatedList.setAdapter(postAdapter);
        relatedList.setRecommendedTitleView(relatedTitle);
        relatedList.setLoadMoreButtonView(loadMoreButton);
        relatedList.setErrorView(null);
    }

    /**
     * Writes exactly the keys onCreateView reads back, so a recreated fragment shows the same
     * post.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {

        outState.putInt("post_id", postId);
        outState.putString("title", title);
        outState.putString("content", content);
        outState.putString("tags", tags);
        outState.putString("x_stream_data", streamDataJson);
        outState.putBoolean("is_iframe", isIframe);
    }
}
