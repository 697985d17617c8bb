/*
 * Click handler for the single-choice font-size dialog that BannerDetailActivity builds. It saves
 * the index of the chosen row as a string preference.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class FontSizeClickListener implements DialogInterface.OnClickListener {
    public final BannerDetailActivity activity;
    public final int selectedSize;

    @Override
    public final void onClick(final DialogInterface dialog, final int position) {
        final BannerDetailActivity activity = this.activity;
        final int selectedSize = this.selectedSize;
        // Picking the row that was already checked only cancels the dialog. Any other row, for
        // example 3 while 1 was checked, stores "3" under entry_detail_font_size and then
        // dismisses the dialog; apply writes the change asynchronously.
        if (selectedSize == position) {
            dialog.cancel();
        } else {
            final String selectedValue = String.valueOf(position);
            final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
            editor.putString("entry_detail_font_size", selectedValue).apply();
            dialog.dismiss();
        }
    }

    public FontSizeClickListener(final BannerDetailActivity activity, final int selectedSize) {
        this.activity = activity;
        this.selectedSize = selectedSize;
    }
}
