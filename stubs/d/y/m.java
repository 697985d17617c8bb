// Stand-in for the Room helpers the project's code reaches under this short name:
// CursorUtil.getColumnIndexOrThrow and Room.databaseBuilder.
package d.y;

import android.content.Context;
import android.database.Cursor;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;

public class m {
    public static int n(Cursor cursor, String column) { return CursorUtil.getColumnIndexOrThrow(cursor, column); }
    public static <T extends RoomDatabase> d.a0.h_2.a<T> k(Context context, Class<T> type, String name) {
        return new d.a0.h_2.a<>(Room.databaseBuilder(context, type, name));
    }
}
