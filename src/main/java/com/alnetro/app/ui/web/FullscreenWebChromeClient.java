package com.alnetro.app.ui.web;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;

/**
 * Shows a web page's fullscreen video: the page's layout is hidden and the video view goes into the
 * video layout until the page or Back ends fullscreen. callback hears each change.
 */
public class FullscreenWebChromeClient extends WebChromeClient {
    public interface FullscreenCallback {
        void setFullscreen(boolean fullscreen);
    }

    public final View nonVideoLayout;
    public final ViewGroup videoLayout;
    public FullscreenCallback callback;
    private View videoView;
    private CustomViewCallback videoViewCallback;

    public FullscreenWebChromeClient(View nonVideoLayout, ViewGroup videoLayout) {
        this.nonVideoLayout = nonVideoLayout;
        this.videoLayout = videoLayout;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback viewCallback) {
        if (videoView != null) {
            viewCallback.onCustomViewHidden();
            return;
        }
        videoView = view;
        videoViewCallback = viewCallback;
        nonVideoLayout.setVisibility(View.INVISIBLE);
        videoLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        videoLayout.setVisibility(View.VISIBLE);
        if (callback != null) callback.setFullscreen(true);
    }

    @Override
    public void onHideCustomView() {
        if (videoView == null) return;
        videoLayout.setVisibility(View.INVISIBLE);
        videoLayout.removeView(videoView);
        nonVideoLayout.setVisibility(View.VISIBLE);
        if (videoViewCallback != null) videoViewCallback.onCustomViewHidden();
        videoView = null;
        videoViewCallback = null;
        if (callback != null) callback.setFullscreen(false);
    }

    /** Leaves fullscreen; false when the page was not in fullscreen. */
    public boolean exitFullscreen() {
        if (videoView == null) return false;
        onHideCustomView();
        return true;
    }
}
