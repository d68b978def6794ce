/*
 * Implements the auto-wallpaper choice store over a Room database. The constructor builds an
 * insertion adapter and a shared delete statement once, and each call reuses them. Insert and
 * delete each run inside their own transaction. The read maps every row of the type-filtered query
 * into a new AutoWallpaper list. Each method first asserts it is not inside a suspending
 * transaction, so callers use these blocking methods outside coroutine transactions.
 */
package app.image;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Data access for the `AutoWallpaper` table, written by hand in the shape Room generates (as
 * ImageDao_Impl is for `Image`).
 */
public final class AutoWallpaperDao_Impl extends AutoWallpaperDao {
  public final RoomDatabase database;

  public final EntityInsertionAdapter<AutoWallpaper> insertionAdapter;

  public final SharedSQLiteStatement deleteStatement;

  public AutoWallpaperDao_Impl(RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapter = new EntityInsertionAdapter<AutoWallpaper>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0): an id of 0 lets SQLite number the row.
        return "INSERT OR REPLACE INTO `AutoWallpaper` (`id`,`type`,`image_id`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, AutoWallpaper entity) {
        // A non-zero id binds as itself, so OR REPLACE overwrites any row already holding that id.
        // For example, id 5 replaces row 5's type and image id.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getType());
        statement.bindString(3, entity.getImageId());
      }
    };
    this.deleteStatement = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM AutoWallpaper WHERE type = ? AND image_id = ?";
      }
    };
  }

  @Override
  public void insertAutoWallpaper(final AutoWallpaper autoWallpaper) {
    // If the insert throws, setTransactionSuccessful is skipped, and endTransaction then rolls the
    // write back.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertionAdapter.insert(autoWallpaper);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteAutoWallpapers(final int type, final String imageId) {
    database.assertNotSuspendingTransaction();
    // The shared statement is acquired and bound before the transaction opens. It is released in
    // finally, so it returns for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = deleteStatement.acquire();
    _stmt.bindLong(1, type);
    _stmt.bindString(2, imageId);
    database.beginTransaction();
    try {
      // Removes every row matching both the type and the image id. A pair with no rows deletes
      // nothing and is not an error.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteStatement.release(_stmt);
    }
  }

  @Override
  public List<AutoWallpaper> getAutoWallpapers(final int type) {
    // The query has one placeholder, hence the argument count of 1, and the type is bound to it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM AutoWallpaper WHERE type = ?", 1);
    _statement.bindLong(1, type);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "image_id");
      // Sized to the row count. A type with no rows gives an empty list, never null.
      final List<AutoWallpaper> _result = new ArrayList<AutoWallpaper>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new AutoWallpaper(_cursor.getInt(_cursorIndexOfId), _cursor.getInt(_cursorIndexOfType),
            _cursor.getString(_cursorIndexOfImageId)));
      }
      return _result;
    } finally {
      // Closes the cursor and returns the pooled query object whether or not reading throws.
      _cursor.close();
      _statement.release();
    }
  }
}
