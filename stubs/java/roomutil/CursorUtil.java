/*
 * Stand-in for androidx.room.util.CursorUtil under the name and short member name that
 * app/image/ImageDao_Impl.java uses: a() is getColumnIndexOrThrow().
 */
package roomutil;

import android.database.Cursor;

public final class CursorUtil {

    private CursorUtil() {
    }

    /** getColumnIndexOrThrow(): the column's index; throws when the cursor has no such column. */
    public static int a(Cursor cursor, String name) {
        return androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, name);
    }
}
