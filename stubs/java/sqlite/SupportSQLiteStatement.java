/*
 * Stand-in for androidx.sqlite.db.SupportSQLiteStatement under the name and short member names
 * that app/image/ImageDao_Impl.java uses: x() is executeUpdateDelete(). It wraps the real statement.
 */
package sqlite;

public final class SupportSQLiteStatement {

    /** The real compiled statement. */
    public final androidx.sqlite.db.SupportSQLiteStatement statement;

    public SupportSQLiteStatement(androidx.sqlite.db.SupportSQLiteStatement statement) {
        this.statement = statement;
    }

    public void bindNull(int index) {
        statement.bindNull(index);
    }

    public void bindLong(int index, long value) {
        statement.bindLong(index, value);
    }

    public void bindString(int index, String value) {
        statement.bindString(index, value);
    }

    /** executeUpdateDelete(): runs the UPDATE or DELETE and returns the rows it changed. */
    public int x() {
        return statement.executeUpdateDelete();
    }
}
