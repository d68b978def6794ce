/*
 * Stand-in for androidx.room.SharedSQLiteStatement under the name and short member names that
 * app/image/ImageDao_Impl.java uses: c() is createQuery(), a() is acquire(). It hands on to a real
 * androidx.room.SharedSQLiteStatement on the wrapped database.
 */
package room;

import sqlite.SupportSQLiteStatement;

public abstract class SharedSQLiteStatement {

    private final androidx.room.SharedSQLiteStatement statement;

    public SharedSQLiteStatement(RoomDatabase database) {
        statement = new androidx.room.SharedSQLiteStatement(database.database) {
            @Override
            protected String createQuery() {
                return c();
            }
        };
    }

    /** The SQL of this statement (createQuery()). */
    protected abstract String c();

    /** acquire(): the shared compiled statement, or a new one while it is in use. */
    public SupportSQLiteStatement a() {
        return new SupportSQLiteStatement(statement.acquire());
    }

    public void release(SupportSQLiteStatement statement) {
        this.statement.release(statement.statement);
    }
}
