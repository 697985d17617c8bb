package app.share.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.alnetro.app.R;

/**
 * The privacy and terms dialog. For the app (true) it lists the app's privacy policy and terms;
 * for YouTube (false) it lists YouTube's terms and Google's privacy policy and asks to accept
 * them. A picked document opens in WebViewDialog.
 */
public class ShareFragmentHost extends DialogFragment {
    public AlertDialog dialog;

    public static ShareFragmentHost newInstance(boolean isApp) {
        ShareFragmentHost fragment = new ShareFragmentHost();
        Bundle arguments = new Bundle();
        arguments.putBoolean("is_app", isApp);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final boolean isApp = getArguments() == null || getArguments().getBoolean("is_app", true);
        final String[] urls = getResources().getStringArray(isApp ? R.array.app_legal_urls : R.array.youtube_legal_urls);
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity())
                .setTitle(R.string.nav_drawer_privacy)
                .setItems(isApp ? R.array.app_legal_titles : R.array.youtube_legal_titles, (d, which) -> {
                    Bundle arguments = new Bundle();
                    arguments.putString("url", urls[which]);
                    WebViewDialog.newInstance(arguments).show(getParentFragmentManager(), "webViewDialog");
                });
        if (isApp) {
            builder.setPositiveButton(R.string.terms_close, new DismissDialogListener(this));
        } else {
            builder.setPositiveButton(R.string.terms_accept, new TermsAcceptListener(this));
            builder.setNegativeButton(R.string.terms_close, new CloseDialogListener(this));
        }
        dialog = builder.create();
        return dialog;
    }
}
