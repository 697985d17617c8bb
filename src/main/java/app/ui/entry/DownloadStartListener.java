/*
 * Handles a download request from the detail fragment's web view. It derives a MIME type and a
 * file name from the URL, the content disposition and the reported type, packs them with the URL
 * into a Bundle, and passes that to the download helper. After starting the download, it asks the
 * fragment to request permission when the helper reports that permission is needed.
 */
package app.ui.entry;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;

import app.notification.AppUtils;

public final class DownloadStartListener implements DownloadListener {

    public final EntryDetailFragment host;

    public DownloadStartListener(EntryDetailFragment host) {
        this.host = host;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        EntryDetailFragment fragment = this.host;
        try {
            // Null or empty URLs are ignored, and any exception while starting the download is
            // swallowed, so this callback never throws back into the web view.
            if (!TextUtils.isEmpty(url)) {
                String downloadMimeType = AppUtils.guessMimeType(url, mimeType);
                String filename = URLUtil.guessFileName(url, contentDisposition, downloadMimeType);
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                bundle.putString("title", filename);
                bundle.putString("x_mime_type", downloadMimeType);
                AppUtils.startDownload(fragment.getActivity(), bundle);

                // The permission check comes after startDownload, so the download has already been
                // handed off when the request is made.
                if (AppUtils.shouldRequestPermission(fragment.getActivity())) {
                    fragment.requestPermission(fragment.getActivity());
                }
            }
        } catch (Exception ignored) { }
    }
}
