/*
 * Receives download requests from a WebView and forwards the URL, a guessed file name and a
 * resolved MIME type to AppUtils.startDownload in a Bundle.
 */
package app.ui.entry.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;

import app.notification.AppUtils;

public final class DownloadStartListener implements DownloadListener {

    public final EntryDetailFragment fragment;

    public DownloadStartListener(EntryDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {

        try {

            if (TextUtils.isEmpty(url)) {
                return;
            }

            // The MIME type is resolved first because guessFileName uses it, together with the
            // content disposition, to pick the file name and its extension.
            final String type = AppUtils.guessMimeType(url, mimeType);
            final String title = URLUtil.guessFileName(url, contentDisposition, type);

            final Bundle args = new Bundle();
            args.putString("url", url);
            args.putString("title", title);
            args.putString("x_mime_type", type);

            // Any exception from these steps is dropped, so a failed request shows no error here.
            AppUtils.startDownload(fragment.getActivity(), args);

        } catch (Exception e) {
            // Ignore
        }
    }
}
