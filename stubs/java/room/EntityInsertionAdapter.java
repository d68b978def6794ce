/*
 * Stand-in for androidx.room.EntityInsertionAdapter under the name and short member names that
 * app/image/ImageDao_Impl.java uses: c() is createQuery(), f(Iterable) is insert(Iterable). It hands
 * on to a real androidx.room.EntityInsertionAdapter on the wrapped database.
 */
package room;

import sqlite.SupportSQLiteStatement;

public abstract class EntityInsertionAdapter<T> {

    private final androidx.room.EntityInsertionAdapter<T> adapter;

    public EntityInsertionAdapter(RoomDatabase database) {
        adapter = new androidx.room.EntityInsertionAdapter<T>(database.database) {
            @Override
            protected String createQuery() {
                return c();
            }

            @Override
            protected void bind(androidx.sqlite.db.SupportSQLiteStatement statement, T entity) {
                EntityInsertionAdapter.this.bind(new SupportSQLiteStatement(statement), entity);
            }
        };
    }

    /** The INSERT statement's SQL (createQuery()). */
    protected abstract String c();

    /** Binds one entity's values to the INSERT statement. */
    protected abstract void bind(SupportSQLiteStatement statement, T entity);

    /** insert(Iterable): inserts every entity with the one compiled statement. */
    public final void f(Iterable<? extends T> entities) {
        adapter.insert(entities);
    }
}
