/*
 * Lists the recently viewed posts stored in mub_post_recent in an auto-fitting grid. onCreateView
 * inflates the layout and creates MubPostAdapter2, and onViewCreated binds it together with the
 * empty view. onActivityCreated builds a paged LiveData over the recent-post table, feeds it into
 * the ViewModel's results and registers PostsLiveDataObserver on those results. postToBundle turns
 * a recent post into the bundle keys the post list also uses to open a post.
 */
package app.mub.ui;

import androidx.paging.PagedList;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.lifecycle.LiveData;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.lifecycle.ViewModelProvider;

import com.alnetro.app.R;
import com.alnetro.app.ui.view.AutoFitGridRecyclerView;

import java.util.concurrent.Executor;

import app.data.dao.mub.MubPostRecentDao2;
import app.data.dao.mub.RecentPostDataSourceFactory;
import app.ads.data.db.entity.MubPostRecent;
import app.feed.adapters.MubPostAdapter2;
import app.mub.viewmodel.PostsViewModel;
import app.share.dialog.BaseShareFragment;

public class MubPostSearchFragment extends BaseShareFragment implements MubPostAdapter2.MubPostListener {
    /**
     * Created in onCreateView and bound in onViewCreated, which relies on onCreateView having run
     * first.
     */
    public MubPostAdapter2 adapter;
    public AutoFitGridRecyclerView resultsGrid;
    public View emptyView;


    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // The ViewModel is scoped to this fragment. Its repository supplies the DAO, and its
        // executors supply the background executor used below.
        PostsViewModel postsViewModel = new ViewModelProvider(this).get(PostsViewModel.class);
        // Pages the recently viewed posts, newest first
        MubPostRecentDao2 dao = (MubPostRecentDao2) postsViewModel.repository.database.mubPostRecentDao();
        d.a0.j_2 query = d.a0.j_2.e("SELECT * FROM mub_post_recent ORDER BY timestamp DESC", 0);
        RecentPostDataSourceFactory dataSourceFactory = new RecentPostDataSourceFactory(dao, query);
        d.w.h_2.e_2 config = new d.w.h_2.e_2(30, 5, true, 90, Integer.MAX_VALUE);
        Executor fetchExecutor = postsViewModel.executors.backgroundExecutor;
        Executor mainExecutor = ArchTaskExecutor.getMainThreadExecutor();
        // The background executor fills both executor slots, with the main-thread executor passed between them.
        LiveData livePosts = new d.w.f_2(fetchExecutor, null, dataSourceFactory, config, mainExecutor, fetchExecutor, null).b;
        d.q.q results = postsViewModel.results;
        // results is given livePosts together with a callback that passes each PagedList on to
        // results.h.
        results.k(livePosts, (d.q.t<PagedList>) results::h);
        // PostsLiveDataObserver receives this fragment and is registered on results with the view
        // lifecycle owner.
        postsViewModel.results.e(getViewLifecycleOwner(), new PostsLiveDataObserver(this));
    }



    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Only enables the options menu. Unlike MubPostListFragment, no arguments are read here.
        setHasOptionsMenu(true);
    }


    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View rootView = layoutInflater.inflate(R.layout.fragment_mub_post_search, viewGroup, false);
        this.resultsGrid = (AutoFitGridRecyclerView) rootView.findViewById(R.id.rvMubList);
        this.emptyView = rootView.findViewById(R.id.empty_view);
        this.adapter = new MubPostAdapter2(getActivity(), this);
        ImageView imageView = (ImageView) rootView.findViewById(R.id.empty_icon);
        if (imageView != null) {
            imageView.setImageDrawable(AppCompatResources.getDrawable(requireActivity(), R.drawable.ic_mub_tv_96dp));
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        MubPostAdapter2 adapter = this.adapter;
        this.resultsGrid.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
        this.resultsGrid.setVerticalScrollBarEnabled(true);
        this.resultsGrid.setAdapter(adapter);
        this.resultsGrid.setEmptyView(this.emptyView);
    }

    /**
     * Uses the same keys as MubPostListFragment.postToBundle but writes no module_id, so a reader
     * calling getInt for it gets the default 0. is_iframe is true only when isIFrame equals 1.
     */
    public final Bundle postToBundle(MubPostRecent mubPostRecent) {
        Bundle bundle = new Bundle();
        bundle.putInt("post_id", mubPostRecent.postId);
        bundle.putString("title", mubPostRecent.title);
        bundle.putString("date", mubPostRecent.date);
        bundle.putLong("date_millis", mubPostRecent.dateMillis);
        bundle.putString("content", mubPostRecent.content);
        bundle.putString("format", mubPostRecent.format);
        bundle.putString("posta", mubPostRecent.posta);
        bundle.putString("thumb", mubPostRecent.thumb);
        bundle.putString("thumbFull", mubPostRecent.thumbFull);
        bundle.putString("videoUrl", mubPostRecent.videoUrl);
        bundle.putString("x_stream_data", mubPostRecent.streamData);
        bundle.putString("url", mubPostRecent.url);
        bundle.putString("tags", mubPostRecent.tags);
        bundle.putBoolean("is_iframe", mubPostRecent.isIFrame == 1);
        return bundle;
    }
}
