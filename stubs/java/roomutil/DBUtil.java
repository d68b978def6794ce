/*
 * Stand-in for androidx.room.util.DBUtil under the name app/image/ImageDao_Impl.java imports; it takes
 * the room.* stand-ins and hands on to the real DBUtil.query.
 */
package roomutil;

import android.database.Cursor;
import android.os.CancellationSignal;

import room.RoomDatabase;
import room.RoomSQLiteQuery;

public final class DBUtil {

    private DBUtil() {
    }

    /** Runs the query on the database; maybeCopy copies a windowed cursor as Room does. */
    public static Cursor query(RoomDatabase database, RoomSQLiteQuery query, boolean maybeCopy,
            CancellationSignal signal) {
        return androidx.room.util.DBUtil.query(database.database, query.query, maybeCopy, signal);
    }
}
