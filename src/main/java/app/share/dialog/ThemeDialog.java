/*
 * Shows a dialog with a grid of colored circles, one per ThemeMode constant in declaration order,
 * and an icon on the circle whose name matches the stored app theme. onCreateDialog builds the
 * GridView in code, attaches a ThemeAdapter and a ThemeItemClickListener bound to this dialog, and
 * wraps the grid in an AlertDialog titled from nav_drawer_themes. ThemeAdapter reuses row views
 * through ViewHolder tags and recolors each circle on every bind.
 */
package app.share.dialog;

import androidx.appcompat.app.AlertDialog;

import androidx.fragment.app.DialogFragment;
import androidx.core.content.ContextCompat;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import app.notification.AppUtils;
import app.notification.PreferenceStore;
import app.share.platform.ThemeMode;

import com.alnetro.app.R;

public class ThemeDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // When getActivity() returns null, no grid is built and the superclass dialog is returned.
        if (getActivity() == null) {
            return super.onCreateDialog(savedInstanceState);
        }

        GridView gridview = new GridView(getActivity());
        gridview.setLayoutParams(new GridView.LayoutParams(GridView.LayoutParams.MATCH_PARENT,
                GridView.LayoutParams.MATCH_PARENT));
        // Spacing, column width and padding are converted from dp so the grid keeps its size
        // across screen densities.
        gridview.setHorizontalSpacing(AppUtils.dpToPx(getActivity(), 16f));
        gridview.setVerticalSpacing(AppUtils.dpToPx(getActivity(), 16f));
        gridview.setColumnWidth(AppUtils.dpToPx(getActivity(), 56f));

        int padding = AppUtils.dpToPx(getActivity(), 22f);
        gridview.setPadding(padding, padding, padding, padding);
        // Turning off clipping lets items scroll through the 22dp padding instead of being cut at
        // its inner edge.
        gridview.setClipToPadding(false);
        // The transparent selector means no pressed highlight is drawn behind a circle.
        gridview.setSelector(android.R.color.transparent);
        gridview.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        // AUTO_FIT derives the column count from the width: a 360dp grid minus 44dp of padding
        // leaves 316dp, and (316 + 16) / (56 + 16) gives 4 columns.
        gridview.setNumColumns(GridView.AUTO_FIT);
        gridview.setAdapter(new ThemeAdapter(getActivity()));
        gridview.setOnItemClickListener(new ThemeItemClickListener(this));

        if (getActivity() != null) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
            dialogBuilder.setView(gridview);
            dialogBuilder.setTitle(getString(R.string.nav_drawer_themes));

            return dialogBuilder.create();
        }

        return super.onCreateDialog(savedInstanceState);
    }

    /**
     * Holds a row's two child views so a recycled row skips findViewById.
     */
    public static class ViewHolder {
        public View themeView;
        public ImageView iconView;
    }

    public static class ThemeAdapter extends BaseAdapter {

        public final Context context;
        public final LayoutInflater inflater;

        public ThemeAdapter(Context context) {
            this.context = context;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            // There is exactly one cell per ThemeMode constant, and getView indexes
            // ThemeMode.values() directly by position.
            return ThemeMode.values().length;
        }

        @Override
        public Object getItem(int position) {
            // Since getItem returns null, click handling has to map a position to a ThemeMode
            // itself.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int pos, View view, ViewGroup parent) {
            ThemeMode themeMode = ThemeMode.values()[pos];
            ViewHolder holder;
            if (view == null) {
                // if it's not recycled, initialize some attributes
                view = inflater.inflate(R.layout.list_item_theme_dialog, parent, /*attachToRoot*/false);
                holder = new ViewHolder();

                holder.themeView = view.findViewById(R.id.theme);
                holder.iconView = view.findViewById(R.id.icon);

                // The holder travels as the view's tag; a recycled view whose tag is not a
                // ViewHolder would fail the cast below.
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            // A new drawable is built on every bind because its color lives in its Paint; one
            // shared drawable would give every circle the last color set.
            ShapeDrawable oval = new ShapeDrawable(new OvalShape());

            if (holder.iconView != null) {
                // The icon shows only when the stored theme string equals the constant's name
                // exactly, tinted grey_deepen in dark theme and white otherwise; both branches set
                // visibility because a recycled view may still show the icon from another
                // position.
                if (PreferenceStore.getThemeApp(context).equals(themeMode.name())) {
                    holder.iconView.setVisibility(View.VISIBLE);

                    if (AppUtils.isDarkTheme(context)) {
                        holder.iconView.setColorFilter(ContextCompat.getColor(context, R.color.grey_deepen));
                    } else {
                        holder.iconView.setColorFilter(ContextCompat.getColor(context, android.R.color.white));
                    }
                } else {
                    holder.iconView.setVisibility(View.GONE);
                }
            }

            if (holder.themeView != null) {
                oval.getPaint().setColor(ContextCompat.getColor(context, themeMode.colorRes));
                holder.themeView.setBackground(oval);
            }

            return view;
        }
    }
}
