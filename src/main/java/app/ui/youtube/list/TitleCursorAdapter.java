/*
 * Shows one line of text per cursor row in the platform's simple_list_item_1 layout: newView
 * inflates the row and stores a TitleHolder as its tag, and bindView fills that holder from column
 * 1 of the current cursor.
 */
package app.ui.youtube.list;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class TitleCursorAdapter extends androidx.cursoradapter.widget.CursorAdapter {
    /**
     * The order matters: bindView reads column 1, which must be "title".
     */
    public final String[] projection = {"_id", "title"};

    public TitleCursorAdapter(Context context) {
        // Starts with no cursor and auto-requery off, so rows appear only once a cursor is
        // supplied.
        super(context, null, false);
    }

    public static class TitleHolder {
        public TextView titleView;

        public TitleHolder() {
        }
    }

    @Override
    public void bindView(final View view, Context context, Cursor cursor) {
        // The tag is set in newView, so bindView works only on views that newView created.
        TitleHolder holder = (TitleHolder) view.getTag();
        // Column 1 is read by index, so a query must list its columns in projection order.
        holder.titleView.setText(cursor.getString(1));
    }

    @Override
    public View newView(Context context, final Cursor cursor, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);

        TitleHolder holder = new TitleHolder();
        // text1 is the TextView inside simple_list_item_1.
        holder.titleView = view.findViewById(android.R.id.text1);

        view.setTag(holder);

        return view;
    }
}
