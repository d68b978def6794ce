/*
 * Stand-in for androidx.room.RoomSQLiteQuery under the name and short member names that
 * app/image/ImageDao_Impl.java uses: m() is release(). It wraps a real pooled androidx.room.RoomSQLiteQuery.
 */
package room;

public final class RoomSQLiteQuery {

    /** The real query (handed to DBUtil.query). */
    public final androidx.room.RoomSQLiteQuery query;

    private RoomSQLiteQuery(androidx.room.RoomSQLiteQuery query) {
        this.query = query;
    }

    /** A query from Room's pool for the SQL with that many bind arguments. */
    public static RoomSQLiteQuery acquire(String sql, int argumentCount) {
        return new RoomSQLiteQuery(androidx.room.RoomSQLiteQuery.acquire(sql, argumentCount));
    }

    public void bindNull(int index) {
        query.bindNull(index);
    }

    public void bindLong(int index, long value) {
        query.bindLong(index, value);
    }

    public void bindString(int index, String value) {
        query.bindString(index, value);
    }

    /** release(): hands the query back to Room's pool. */
    public void m() {
        query.release();
    }
}
