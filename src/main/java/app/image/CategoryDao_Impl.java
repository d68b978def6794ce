/*
 * Implements the category store over a Room database. The constructor builds an insert-or-replace
 * adapter, an update adapter and a shared delete-all statement once. Each write method wraps its
 * single adapter or statement call in its own transaction. All four reads go through
 * readCategories, which maps cursor rows to Category by column name. The observable read gives its
 * query to the invalidation tracker instead of running it at once. bindCategory serves both insert
 * and update, so both SQL column lists must stay in step with it.
 */
package app.image;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Data access for the `Category` table, written by hand in the shape Room generates (as ImageDao_Impl
 * is for `Image`). Writes run in a transaction; reads map rows through the seven-column layout.
 */
public final class CategoryDao_Impl extends CategoryDao {
  public final RoomDatabase database;

  public final EntityInsertionAdapter<Category> insertionAdapter;

  public final EntityDeletionOrUpdateAdapter<Category> updateAdapter;

  public final SharedSQLiteStatement deleteAllStatement;

  public CategoryDao_Impl(RoomDatabase __db) {
    this.database = __db;
    // Bind positions 1 to 7 follow the column list in the INSERT text.
    this.insertionAdapter = new EntityInsertionAdapter<Category>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `Category` (`id`,`idx`,`name`,`icon`,`sort_index`,`version`,`is_active`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Category entity) {
        bindCategory(statement, entity);
      }
    };
    // The seven columns bind in the same positions as for insert, and the id is bound again at
    // position 8 for the WHERE clause, so the row with that id is rewritten. OR ABORT makes a
    // constraint failure throw, which skips setTransactionSuccessful and rolls the update back.
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<Category>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `Category` SET `id` = ?,`idx` = ?,`name` = ?,`icon` = ?,`sort_index` = ?,`version` = ?,`is_active` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Category entity) {
        bindCategory(statement, entity);
        statement.bindString(8, entity.getId());
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM Category";
      }
    };
  }

  /**
   * Positions match the column order of both the INSERT and the UPDATE text. is_active is stored
   * as 1 or 0, so an inactive category writes 0 at position 7.
   */
  static void bindCategory(SupportSQLiteStatement statement, Category entity) {
    statement.bindString(1, entity.getId());
    statement.bindLong(2, entity.getIdx());
    statement.bindString(3, entity.getName());
    statement.bindString(4, entity.getIcon());
    statement.bindLong(5, entity.getSortIndex());
    statement.bindLong(6, entity.getVersion());
    statement.bindLong(7, entity.isActive() ? 1 : 0);
  }

  @Override
  public void insertCategories(final List<? extends Category> categories) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The list form binds and runs the statement once per category within this one transaction,
      // so a failure part way writes none of the list. An empty list writes nothing, and ids
      // already present are replaced whole.
      insertionAdapter.insert(categories);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void updateCategory(final Category category) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Runs the update for this one entity. If no row has that id, nothing changes and no error
      // is raised.
      updateAdapter.handle(category);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    database.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally, so the shared statement is returned
    // even when the delete fails.
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public List<Category> getAllCategories() {
    // No placeholders, so the argument count is 0. Without ORDER BY, rows come in whatever order
    // SQLite returns them.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Category", 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      return readCategories(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Active categories by sort index. The query re-runs whenever the `Category` table changes.
   */
  @Override
  public LiveData<List<Category>> getAllImageCategories() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Category WHERE is_active = 1 ORDER BY sort_index ASC", 0);
    // Room reruns the callable on its background executor each time Category changes while the
    // LiveData is observed. The false argument means the query does not run inside a transaction.
    return database.getInvalidationTracker().createLiveData(new String[]{"Category"}, false, new Callable<List<Category>>() {
      @Override
      public List<Category> call() throws Exception {
        // Only the cursor is closed per run. The query object stays acquired because each rerun
        // binds nothing new and reuses it.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          return readCategories(_cursor);
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is released only when the garbage collector finalizes this callable,
      // after the LiveData that holds it is gone.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Category getFirstCategory() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Category ORDER BY sort_index ASC LIMIT 1", 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final List<Category> _result = readCategories(_cursor);
      // LIMIT 1 gives at most one row. An empty table gives an empty list and so null, matching
      // the nullable return declared on the DAO.
      return _result.isEmpty() ? null : _result.get(0);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Each column index is looked up by name once, so the mapping does not depend on column order in
   * SELECT *, and a missing column throws. All four reads share this mapping.
   */
  static List<Category> readCategories(Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "idx");
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
    final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
    final int _cursorIndexOfSortIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_index");
    final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
    final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "is_active");
    // Sized to the row count. No rows gives an empty list, never null.
    final List<Category> _result = new ArrayList<Category>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      // is_active comes back as an integer, and any non-zero value reads as true, so 1 is active
      // and 0 inactive.
      _result.add(new Category(_cursor.getString(_cursorIndexOfId), _cursor.getInt(_cursorIndexOfIdx),
          _cursor.getString(_cursorIndexOfName), _cursor.getString(_cursorIndexOfIcon),
          _cursor.getInt(_cursorIndexOfSortIndex), _cursor.getInt(_cursorIndexOfVersion),
          _cursor.getInt(_cursorIndexOfIsActive) != 0));
    }
    return _result;
  }
}
