/*
 * Stand-in for androidx.room.RoomDatabase under the name and short member names that
 * app/image/ImageDao_Impl.java uses. It wraps the real database and hands every call on to
 * androidx.room.
 *
 * How the database implementation builds the DAO (after Room has built and initialised the
 * database, i.e. lazily in imageDao(), as Room's generated code does; the invalidation tracker
 * exists only from then on):
 *
 *     new app.image.ImageDao_Impl(new room.RoomDatabase(this))
 *
 * The database must run in Room's compatibility mode (an open helper from createOpenHelper), as
 * the transaction calls below need it.
 */
package room;

import androidx.room.InvalidationTracker;

public final class RoomDatabase {

    /** The real database every call goes to. */
    public final androidx.room.RoomDatabase database;

    /** The database's invalidation tracker (getInvalidationTracker()), for live queries. */
    public final InvalidationTracker e;

    public RoomDatabase(androidx.room.RoomDatabase database) {
        this.database = database;
        this.e = database.getInvalidationTracker();
    }

    /** assertNotMainThread() */
    public void a() {
        database.assertNotMainThread();
    }

    /** assertNotSuspendingTransaction() */
    public void b() {
        database.assertNotSuspendingTransaction();
    }

    /** beginTransaction() */
    @SuppressWarnings("deprecation")
    public void i() {
        database.beginTransaction();
    }

    /** endTransaction() */
    @SuppressWarnings("deprecation")
    public void j() {
        database.endTransaction();
    }

    /** setTransactionSuccessful() */
    @SuppressWarnings("deprecation")
    public void n() {
        database.setTransactionSuccessful();
    }
}
