/*
 * Maps the Image table to Image objects on top of the RoomDatabase passed to the constructor.
 * Writes use objects built once in the constructor: an insertion adapter that binds all thirteen
 * columns of an entity, and shared statements whose c() returns fixed UPDATE or DELETE text. Each
 * write takes its statement, binds arguments and calls x() between a fixed sequence of database
 * calls, with the last database call and the release in finally blocks. One-shot reads acquire a
 * RoomSQLiteQuery, copy each Cursor row into an Image column by column, then close the cursor and
 * pass the query to m() in finally. Observable reads wrap the same row copying in a Callable
 * handed to createLiveData, so the query is bound once and rerun on every call of the Callable.
 */
package app.image;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import room.EntityInsertionAdapter;
import room.RoomDatabase;
import room.RoomSQLiteQuery;
import room.SharedSQLiteStatement;

import roomutil.CursorUtil;
import roomutil.DBUtil;

import sqlite.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Implements the ImageDao queries against one RoomDatabase. Every SQL text in this class names
 * only the Image table, and replaceAll is the one override that hands its body to the superclass.
 */
public final class ImageDao_Impl extends ImageDao {
  /**
   * Shared by every member. Each single-statement write and each one-shot read calls b() on it
   * before any SQL runs, replaceAll does not, and each LiveData method reaches createLiveData
   * through its field e.
   */
  public final RoomDatabase database;

  /**
   * Binds one Image to the thirteen placeholders of the INSERT OR REPLACE text returned by its
   * c(); insertImages is the only method here that uses it.
   */
  public final EntityInsertionAdapter<Image> insertionAdapter;

  /**
   * Statement for setCategoryAndActive, bound in the order category id, active flag, row id, which
   * is the order of the placeholders in its UPDATE text.
   */
  public final SharedSQLiteStatement updateCategoryStatement;

  /**
   * Statement for deleteById, with a single placeholder for the id.
   */
  public final SharedSQLiteStatement deleteByIdStatement;

  /**
   * Statement for setFavourite, bound in the order flag, time, id.
   */
  public final SharedSQLiteStatement updateFavouriteStatement;

  /**
   * Statement for setDownloaded, bound in the order flag, time, id, the same shape as the
   * favourite statement.
   */
  public final SharedSQLiteStatement updateDownloadedStatement;

  /**
   * Statement for setMediaUri, bound in the order new uri, then id.
   */
  public final SharedSQLiteStatement updateMediaUriStatement;

  /**
   * Statement for deleteAll; its text has no placeholders, so nothing is bound before it runs.
   */
  public final SharedSQLiteStatement deleteAllStatement;

  /**
   * Statement for deleteNotDownloadedNotFavourite; its text has no placeholders and tests both
   * flags against 0.
   */
  public final SharedSQLiteStatement deleteNotDownloadedStatement;

  /**
   * Stores the database and builds the insertion adapter and the seven shared statements. Each
   * statement is defined only by the SQL its c() returns, so the bind order in the matching method
   * has to follow the placeholders in that text.
   */
  public ImageDao_Impl(RoomDatabase __db) {
    this.database = __db;
    // bind fills placeholders in the same order as the column list in c(), so adding, removing or
    // moving a column means changing both together. Position 1 feeds nullif(?, 0) instead of going
    // straight into the ind column.
    this.insertionAdapter = new EntityInsertionAdapter<Image>(__db) {
      @Override
      public void bind(SupportSQLiteStatement statement, Image entity) {
        // ind is always bound as a number, and the SQL then turns 0 into NULL. A new entity with
        // ind 0 is written with NULL for ind, so the table decides the stored value; one with ind
        // 12 is written as 12.
        statement.bindLong(1, entity.getInd());
        // Each nullable String is bound as SQL NULL when it is absent instead of being passed to
        // bindString, so a missing id, category, path, video name or uri is stored as NULL and not
        // as text.
        if (entity.getId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getId());
        }
        if (entity.getCategoryId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getCategoryId());
        }
        if (entity.getPath() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getPath());
        }
        if (entity.getVideoName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getVideoName());
        }
        // Duration and the two timestamps go in as raw longs; nothing converts their units either
        // here or on the read side.
        statement.bindLong(6, entity.getDuration());
        final int _tmp;
        // Booleans are stored as 1 or 0. The read side treats any non-zero value as true, so the
        // round trip holds for both values.
        _tmp = entity.isActive() ? 1 : 0;
        statement.bindLong(7, _tmp);
        final int _tmp_1;
        _tmp_1 = entity.isFavourite() ? 1 : 0;
        statement.bindLong(8, _tmp_1);
        // favourite_time is bound whatever the flag is, so an entity that is not a favourite still
        // stores its time value.
        statement.bindLong(9, entity.getFavouriteTime());
        final int _tmp_2;
        _tmp_2 = entity.isDownloaded() ? 1 : 0;
        statement.bindLong(10, _tmp_2);
        // downloaded_time is written even when is_downloaded is 0, just as favourite_time is
        // above.
        statement.bindLong(11, entity.getDownloadedTime());
        if (entity.getMediaUri() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getMediaUri());
        }
        // date_added is the sort key of the four page queries, so its value here decides where the
        // row appears in getLatestPage and getOldestPage and their per-category forms.
        statement.bindLong(13, entity.getDateAdded());
      }

      // Supplies the SQL text that bind fills; the column list and bind positions 1 to 13 must
      // stay in step.
      @Override
      public String c() {
        // OR REPLACE makes a row that clashes with an existing one on a unique or primary key
        // replace that row instead of failing the insert. Which columns are keyed is set by the
        // table definition, not here.
        return "INSERT OR REPLACE INTO `Image` (`ind`,`id`,`category_id`,`path`,`video_name`,`duration`,`is_active`,`is_favourite`,`favourite_time`,`is_downloaded`,`downloaded_time`,`media_uri`,`date_added`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    new AtomicBoolean(false);
    // Sets category and active flag in one UPDATE, so a caller that moves an image also chooses
    // its active state in the same call.
    this.updateCategoryStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String c() {
        // Matches by id, so every row with that id changes. A NULL id matches no row in SQL, and
        // then nothing is updated.
        final String _query = "UPDATE Image SET category_id = ?, is_active = ? WHERE id = ?";
        return _query;
      }
    };
    // Deletes by the id column, not by ind.
    this.deleteByIdStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String c() {
        // Removes every row whose id equals the bound value, and none when NULL is bound.
        final String _query = "DELETE FROM Image WHERE id = ?";
        return _query;
      }
    };
    // The flag and its timestamp are set by the same UPDATE, so one call changes both for every
    // matching row.
    this.updateFavouriteStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String c() {
        // Placeholders are flag, time, id; setFavourite binds them at positions 1, 2 and 3 in that
        // order.
        final String _query = "UPDATE Image SET is_favourite = ?, favourite_time = ? WHERE id = ?";
        return _query;
      }
    };
    // Same shape as the favourite statement, for the downloaded flag and time read by
    // getDownloadedLive.
    this.updateDownloadedStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String c() {
        // Placeholders are flag, time, id, bound by setDownloaded at positions 1, 2 and 3.
        final String _query = "UPDATE Image SET is_downloaded = ?, downloaded_time = ? WHERE id = ?";
        return _query;
      }
    };
    // Touches media_uri alone; all other columns of the row keep their values.
    this.updateMediaUriStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String c() {
        // Placeholders are new uri, then id, and setMediaUri binds them in that order.
        final String _query = "UPDATE Image SET media_uri = ? WHERE id = ?";
        return _query;
      }
    };
    new AtomicBoolean(false);
    // Empties the table with no WHERE clause, so favourite and downloaded rows go too, unlike the
    // statement below.
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String c() {
        // No placeholders, so the statement runs with nothing bound.
        final String _query = "DELETE FROM Image";
        return _query;
      }
    };
    // Keeps any row that is downloaded or favourite and deletes only rows where both flags are 0.
    this.deleteNotDownloadedStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String c() {
        // For flag pairs (downloaded, favourite): (1, 0) and (0, 1) stay, (1, 1) stays, (0, 0) is
        // deleted. A flag stored as any non-zero value is not 0 and also survives.
        final String _query = "DELETE FROM Image WHERE is_downloaded = 0 AND is_favourite = 0";
        return _query;
      }
    };
  }

  /**
   * Passes the whole list to the adapter's f inside the same database call sequence the other
   * writes use. If f throws, n() is skipped and j() still runs in finally before the exception
   * propagates.
   */
  public void insertImages(final List<? extends Image> images) {
    database.b();
    database.a();
    database.i();
    try {
      // Every Image in the list is bound through the adapter's bind above, so a null field becomes
      // a NULL column.
      insertionAdapter.f(images);
      // Reached only when f returns without throwing.
      database.n();
    } finally {
      // Runs on both the success and failure paths, after n() on success.
      database.j();
    }
  }

  /**
   * Takes the shared statement from a() before the call sequence starts and hands it to release in
   * finally, so it goes back even when x() throws.
   */
  @Override
  public void deleteAll() {
    database.b();
    // The statement comes from the shared field, so deleteAll reuses one object across calls.
    final SupportSQLiteStatement _stmt = deleteAllStatement.a();
    database.a();
    database.i();
    try {
      // Called with nothing bound, because the DELETE text has no placeholders.
      _stmt.x();
      database.n();
    } finally {
      database.j();
      // Released after j(), on both the success and failure paths.
      deleteAllStatement.release(_stmt);
    }
  }

  /**
   * Same pattern as deleteAll, using the statement that keeps downloaded or favourite rows.
   */
  @Override
  public void deleteNotDownloadedNotFavourite() {
    database.b();
    // Nothing is bound, because its DELETE text has no placeholders.
    final SupportSQLiteStatement _stmt = deleteNotDownloadedStatement.a();
    database.a();
    database.i();
    try {
      // When x() throws, n() is skipped and the finally block still runs j() and the release.
      _stmt.x();
      database.n();
    } finally {
      database.j();
      deleteNotDownloadedStatement.release(_stmt);
    }
  }

  /**
   * A null id is bound as NULL. Since id = NULL is never true in SQL, the call then deletes
   * nothing instead of failing.
   */
  @Override
  public void deleteById(final String id) {
    database.b();
    final SupportSQLiteStatement _stmt = deleteByIdStatement.a();
    int _argIndex = 1;
    // The null branch avoids handing null to bindString; position 1 is the only placeholder.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    // Binding happens before the call sequence, so a failure while binding never reaches the try
    // block and no release is done for it.
    database.a();
    database.i();
    try {
      _stmt.x();
      database.n();
    } finally {
      database.j();
      deleteByIdStatement.release(_stmt);
    }
  }

  /**
   * Counts rows in one category using COUNT(id), which skips rows whose id is NULL: three rows in
   * the category, one with a NULL id, give 2.
   */
  @Override
  public int countByCategoryId(final String categoryId) {
    // An unknown category gives 0, not an error, because COUNT still returns one row.
    final String _sql = "SELECT COUNT(id) FROM Image WHERE category_id = ?";
    // The 1 is the number of arguments, matching the single placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, categoryId);
    database.b();
    // The returned cursor has to be closed on every path, and the finally block below does that
    // along with m() on the query.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _result;
      // COUNT always yields one row, so the 0 fallback applies only if the cursor comes back with
      // no row at all.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // The cursor is closed first and the query is then passed to m(), on both the success and
      // failure paths.
      _cursor.close();
      _statement.m();
    }
  }

  /**
   * Picks one row of the category at random. Returns null when the category has no rows or
   * categoryId is null, since category_id = NULL matches nothing.
   */
  @Override
  public Image getRandomByCategory(final String categoryId) {
    // ORDER BY RANDOM() orders every matching row before LIMIT 1 keeps one, so the cost grows with
    // the size of the category.
    final String _sql = "SELECT * FROM Image WHERE category_id = ? ORDER BY RANDOM() LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Unlike countByCategoryId, this method checks for null and binds NULL.
    if (categoryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryId);
    }
    database.b();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Each column name goes through CursorUtil.a once, before any row is read, and the int it
      // returns is the index every getter below uses for that column.
      final int _cursorIndexOfInd = CursorUtil.a(_cursor, "ind");
      final int _cursorIndexOfId = CursorUtil.a(_cursor, "id");
      final int _cursorIndexOfCategoryId = CursorUtil.a(_cursor, "category_id");
      final int _cursorIndexOfPath = CursorUtil.a(_cursor, "path");
      final int _cursorIndexOfVideoName = CursorUtil.a(_cursor, "video_name");
      final int _cursorIndexOfDuration = CursorUtil.a(_cursor, "duration");
      final int _cursorIndexOfIsActive = CursorUtil.a(_cursor, "is_active");
      final int _cursorIndexOfIsFavourite = CursorUtil.a(_cursor, "is_favourite");
      final int _cursorIndexOfFavouriteTime = CursorUtil.a(_cursor, "favourite_time");
      final int _cursorIndexOfIsDownloaded = CursorUtil.a(_cursor, "is_downloaded");
      final int _cursorIndexOfDownloadedTime = CursorUtil.a(_cursor, "downloaded_time");
      final int _cursorIndexOfMediaUri = CursorUtil.a(_cursor, "media_uri");
      final int _cursorIndexOfDateAdded = CursorUtil.a(_cursor, "date_added");
      final Image _result;
      // Only the first row is read; with LIMIT 1 there is at most one.
      if (_cursor.moveToFirst()) {
        final int _tmpInd;
        _tmpInd = _cursor.getInt(_cursorIndexOfInd);
        final String _tmpId;
        // isNull is checked before getString, so a NULL column gives a Java null and the getter
        // runs only for stored values.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpCategory_id;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategory_id = null;
        } else {
          _tmpCategory_id = _cursor.getString(_cursorIndexOfCategoryId);
        }
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        final String _tmpVideoName;
        if (_cursor.isNull(_cursorIndexOfVideoName)) {
          _tmpVideoName = null;
        } else {
          _tmpVideoName = _cursor.getString(_cursorIndexOfVideoName);
        }
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        final boolean _tmpIs_active;
        final int _tmp;
        // Any non-zero stored value reads as true, and 0 reads as false.
        _tmp = _cursor.getInt(_cursorIndexOfIsActive);
        _tmpIs_active = _tmp != 0;
        final boolean _tmpIs_favourite;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavourite);
        _tmpIs_favourite = _tmp_1 != 0;
        final long _tmpFavourite_time;
        _tmpFavourite_time = _cursor.getLong(_cursorIndexOfFavouriteTime);
        final boolean _tmpIs_downloaded;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDownloaded);
        _tmpIs_downloaded = _tmp_2 != 0;
        final long _tmpDownloaded_time;
        _tmpDownloaded_time = _cursor.getLong(_cursorIndexOfDownloadedTime);
        final String _tmpMedia_uri;
        if (_cursor.isNull(_cursorIndexOfMediaUri)) {
          _tmpMedia_uri = null;
        } else {
          _tmpMedia_uri = _cursor.getString(_cursorIndexOfMediaUri);
        }
        final long _tmpDate_added;
        _tmpDate_added = _cursor.getLong(_cursorIndexOfDateAdded);
        // Constructor arguments follow the column order of the INSERT: ind, id, category_id, path,
        // video_name, duration, is_active, is_favourite, favourite_time, is_downloaded,
        // downloaded_time, media_uri, date_added.
        _result = new Image(_tmpInd,_tmpId,_tmpCategory_id,_tmpPath,_tmpVideoName,_tmpDuration,_tmpIs_active,_tmpIs_favourite,_tmpFavourite_time,_tmpIs_downloaded,_tmpDownloaded_time,_tmpMedia_uri,_tmpDate_added);
      } else {
        // No matching row gives null, not an exception.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The query is handed to m() in finally, after the cursor is closed, on both the success and
      // failure paths.
      _statement.m();
    }
  }

  /**
   * Observes downloaded rows, newest downloaded_time first. Each call of the Callable below reruns
   * the bound query and builds a fresh list.
   */
  @Override
  public LiveData<List<Image>> getDownloadedLive() {
    final String _sql = "SELECT * FROM Image WHERE is_downloaded = 1 ORDER BY downloaded_time DESC";
    // Zero arguments, since the text has no placeholders; the same query object serves every
    // rerun.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The Callable goes to createLiveData with the table name Image and false. The query is not
    // passed to m() here, because the Callable still needs it.
    return database.e.createLiveData(new String[]{"Image"}, false, new Callable<List<Image>>() {
      @Override
      public List<Image> call() throws Exception {
        // b() is not called on this path; the Callable goes straight to DBUtil.query.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfInd = CursorUtil.a(_cursor, "ind");
          final int _cursorIndexOfId = CursorUtil.a(_cursor, "id");
          final int _cursorIndexOfCategoryId = CursorUtil.a(_cursor, "category_id");
          final int _cursorIndexOfPath = CursorUtil.a(_cursor, "path");
          final int _cursorIndexOfVideoName = CursorUtil.a(_cursor, "video_name");
          final int _cursorIndexOfDuration = CursorUtil.a(_cursor, "duration");
          final int _cursorIndexOfIsActive = CursorUtil.a(_cursor, "is_active");
          final int _cursorIndexOfIsFavourite = CursorUtil.a(_cursor, "is_favourite");
          final int _cursorIndexOfFavouriteTime = CursorUtil.a(_cursor, "favourite_time");
          final int _cursorIndexOfIsDownloaded = CursorUtil.a(_cursor, "is_downloaded");
          final int _cursorIndexOfDownloadedTime = CursorUtil.a(_cursor, "downloaded_time");
          final int _cursorIndexOfMediaUri = CursorUtil.a(_cursor, "media_uri");
          final int _cursorIndexOfDateAdded = CursorUtil.a(_cursor, "date_added");
          // getCount sizes the list before the loop, so an empty result gives an empty list, never
          // null.
          final List<Image> _result = new ArrayList<Image>(_cursor.getCount());
          // moveToNext starts before the first row, so the loop visits each row once, in the order
          // the ORDER BY gives.
          while (_cursor.moveToNext()) {
            final Image _item;
            final int _tmpInd;
            _tmpInd = _cursor.getInt(_cursorIndexOfInd);
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpCategory_id;
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpCategory_id = null;
            } else {
              _tmpCategory_id = _cursor.getString(_cursorIndexOfCategoryId);
            }
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            final String _tmpVideoName;
            if (_cursor.isNull(_cursorIndexOfVideoName)) {
              _tmpVideoName = null;
            } else {
              _tmpVideoName = _cursor.getString(_cursorIndexOfVideoName);
            }
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            final boolean _tmpIs_active;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsActive);
            _tmpIs_active = _tmp != 0;
            final boolean _tmpIs_favourite;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavourite);
            _tmpIs_favourite = _tmp_1 != 0;
            final long _tmpFavourite_time;
            _tmpFavourite_time = _cursor.getLong(_cursorIndexOfFavouriteTime);
            final boolean _tmpIs_downloaded;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsDownloaded);
            _tmpIs_downloaded = _tmp_2 != 0;
            final long _tmpDownloaded_time;
            _tmpDownloaded_time = _cursor.getLong(_cursorIndexOfDownloadedTime);
            final String _tmpMedia_uri;
            if (_cursor.isNull(_cursorIndexOfMediaUri)) {
              _tmpMedia_uri = null;
            } else {
              _tmpMedia_uri = _cursor.getString(_cursorIndexOfMediaUri);
            }
            final long _tmpDate_added;
            _tmpDate_added = _cursor.getLong(_cursorIndexOfDateAdded);
            _item = new Image(_tmpInd,_tmpId,_tmpCategory_id,_tmpPath,_tmpVideoName,_tmpDuration,_tmpIs_active,_tmpIs_favourite,_tmpFavourite_time,_tmpIs_downloaded,_tmpDownloaded_time,_tmpMedia_uri,_tmpDate_added);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed on each call; the query stays bound for the next one.
          _cursor.close();
        }
      }

      // m() on the query runs when the garbage collector finalizes the Callable, not after each
      // call, since the Callable may run any number of times before that.
      @Override
      public void finalize() {
        _statement.m();
      }
    });
  }

  /**
   * Rows that are both downloaded and favourite, returned as a plain list.
   */
  @Override
  public List<Image> getDownloadedFavourites() {
    // There is no ORDER BY, so the order of the list is whatever SQLite returns and may differ
    // between calls.
    final String _sql = "SELECT * FROM Image WHERE is_downloaded = 1 AND is_favourite = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.b();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfInd = CursorUtil.a(_cursor, "ind");
      final int _cursorIndexOfId = CursorUtil.a(_cursor, "id");
      final int _cursorIndexOfCategoryId = CursorUtil.a(_cursor, "category_id");
      final int _cursorIndexOfPath = CursorUtil.a(_cursor, "path");
      final int _cursorIndexOfVideoName = CursorUtil.a(_cursor, "video_name");
      final int _cursorIndexOfDuration = CursorUtil.a(_cursor, "duration");
      final int _cursorIndexOfIsActive = CursorUtil.a(_cursor, "is_active");
      final int _cursorIndexOfIsFavourite = CursorUtil.a(_cursor, "is_favourite");
      final int _cursorIndexOfFavouriteTime = CursorUtil.a(_cursor, "favourite_time");
      final int _cursorIndexOfIsDownloaded = CursorUtil.a(_cursor, "is_downloaded");
      final int _cursorIndexOfDownloadedTime = CursorUtil.a(_cursor, "downloaded_time");
      final int _cursorIndexOfMediaUri = CursorUtil.a(_cursor, "media_uri");
      final int _cursorIndexOfDateAdded = CursorUtil.a(_cursor, "date_added");
      // The list holds the whole result at once; an empty match gives an empty list.
      final List<Image> _result = new ArrayList<Image>(_cursor.getCount());
      // Each row becomes one Image through the same column-by-column copying as the single-row
      // reads.
      while (_cursor.moveToNext()) {
        final Image _item;
        final int _tmpInd;
        _tmpInd = _cursor.getInt(_cursorIndexOfInd);
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpCategory_id;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategory_id = null;
        } else {
          _tmpCategory_id = _cursor.getString(_cursorIndexOfCategoryId);
        }
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        final String _tmpVideoName;
        if (_cursor.isNull(_cursorIndexOfVideoName)) {
          _tmpVideoName = null;
        } else {
          _tmpVideoName = _cursor.getString(_cursorIndexOfVideoName);
        }
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        final boolean _tmpIs_active;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsActive);
        _tmpIs_active = _tmp != 0;
        final boolean _tmpIs_favourite;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavourite);
        _tmpIs_favourite = _tmp_1 != 0;
        final long _tmpFavourite_time;
        _tmpFavourite_time = _cursor.getLong(_cursorIndexOfFavouriteTime);
        final boolean _tmpIs_downloaded;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDownloaded);
        _tmpIs_downloaded = _tmp_2 != 0;
        final long _tmpDownloaded_time;
        _tmpDownloaded_time = _cursor.getLong(_cursorIndexOfDownloadedTime);
        final String _tmpMedia_uri;
        if (_cursor.isNull(_cursorIndexOfMediaUri)) {
          _tmpMedia_uri = null;
        } else {
          _tmpMedia_uri = _cursor.getString(_cursorIndexOfMediaUri);
        }
        final long _tmpDate_added;
        _tmpDate_added = _cursor.getLong(_cursorIndexOfDateAdded);
        _item = new Image(_tmpInd,_tmpId,_tmpCategory_id,_tmpPath,_tmpVideoName,_tmpDuration,_tmpIs_active,_tmpIs_favourite,_tmpFavourite_time,_tmpIs_downloaded,_tmpDownloaded_time,_tmpMedia_uri,_tmpDate_added);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Both the cursor and the query are finished here because, unlike the LiveData reads,
      // nothing reruns this query.
      _statement.m();
    }
  }

  /**
   * Observes favourite rows, newest favourite_time first; a row set back to is_favourite 0 is
   * absent from the next list the Callable builds.
   */
  @Override
  public LiveData<List<Image>> getFavouritesLive() {
    // Rows with the same favourite_time have no defined order between them.
    final String _sql = "SELECT * FROM Image WHERE is_favourite = 1 ORDER BY favourite_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table name Image and false are passed with the Callable, as in the other observable
    // reads.
    return database.e.createLiveData(new String[]{"Image"}, false, new Callable<List<Image>>() {
      @Override
      public List<Image> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfInd = CursorUtil.a(_cursor, "ind");
          final int _cursorIndexOfId = CursorUtil.a(_cursor, "id");
          final int _cursorIndexOfCategoryId = CursorUtil.a(_cursor, "category_id");
          final int _cursorIndexOfPath = CursorUtil.a(_cursor, "path");
          final int _cursorIndexOfVideoName = CursorUtil.a(_cursor, "video_name");
          final int _cursorIndexOfDuration = CursorUtil.a(_cursor, "duration");
          final int _cursorIndexOfIsActive = CursorUtil.a(_cursor, "is_active");
          final int _cursorIndexOfIsFavourite = CursorUtil.a(_cursor, "is_favourite");
          final int _cursorIndexOfFavouriteTime = CursorUtil.a(_cursor, "favourite_time");
          final int _cursorIndexOfIsDownloaded = CursorUtil.a(_cursor, "is_downloaded");
          final int _cursorIndexOfDownloadedTime = CursorUtil.a(_cursor, "downloaded_time");
          final int _cursorIndexOfMediaUri = CursorUtil.a(_cursor, "media_uri");
          final int _cursorIndexOfDateAdded = CursorUtil.a(_cursor, "date_added");
          // Built from scratch on every call, so earlier lists returned by the Callable are not
          // modified.
          final List<Image> _result = new ArrayList<Image>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Image _item;
            final int _tmpInd;
            _tmpInd = _cursor.getInt(_cursorIndexOfInd);
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpCategory_id;
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpCategory_id = null;
            } else {
              _tmpCategory_id = _cursor.getString(_cursorIndexOfCategoryId);
            }
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            final String _tmpVideoName;
            if (_cursor.isNull(_cursorIndexOfVideoName)) {
              _tmpVideoName = null;
            } else {
              _tmpVideoName = _cursor.getString(_cursorIndexOfVideoName);
            }
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            final boolean _tmpIs_active;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsActive);
            _tmpIs_active = _tmp != 0;
            final boolean _tmpIs_favourite;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavourite);
            _tmpIs_favourite = _tmp_1 != 0;
            final long _tmpFavourite_time;
            _tmpFavourite_time = _cursor.getLong(_cursorIndexOfFavouriteTime);
            final boolean _tmpIs_downloaded;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsDownloaded);
            _tmpIs_downloaded = _tmp_2 != 0;
            final long _tmpDownloaded_time;
            _tmpDownloaded_time = _cursor.getLong(_cursorIndexOfDownloadedTime);
            final String _tmpMedia_uri;
            if (_cursor.isNull(_cursorIndexOfMediaUri)) {
              _tmpMedia_uri = null;
            } else {
              _tmpMedia_uri = _cursor.getString(_cursorIndexOfMediaUri);
            }
            final long _tmpDate_added;
            _tmpDate_added = _cursor.getLong(_cursorIndexOfDateAdded);
            _item = new Image(_tmpInd,_tmpId,_tmpCategory_id,_tmpPath,_tmpVideoName,_tmpDuration,_tmpIs_active,_tmpIs_favourite,_tmpFavourite_time,_tmpIs_downloaded,_tmpDownloaded_time,_tmpMedia_uri,_tmpDate_added);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the query is handed to m() in finalize below.
          _cursor.close();
        }
      }

      // Runs on finalization of the Callable, after its last use.
      @Override
      public void finalize() {
        _statement.m();
      }
    });
  }

  /**
   * Binds flag, time and id to the three placeholders in the order the UPDATE lists them. An id
   * with no row updates nothing and raises no error.
   */
  @Override
  public void setFavourite(final String id, final boolean isFavourite,
      final long favouriteTime) {
    database.b();
    final SupportSQLiteStatement _stmt = updateFavouriteStatement.a();
    int _argIndex = 1;
    final int _tmp;
    // true binds 1 and false binds 0, the values the favourite queries test with is_favourite = 1
    // and the cleanup delete with is_favourite = 0.
    _tmp = isFavourite ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    // The time is stored as given, and getFavouritesLive sorts on it.
    _stmt.bindLong(_argIndex, favouriteTime);
    _argIndex = 3;
    _stmt.bindString(_argIndex, id);
    database.a();
    database.i();
    try {
      _stmt.x();
      database.n();
    } finally {
      // j() runs whether or not x() threw, and the statement goes back through release after it.
      database.j();
      updateFavouriteStatement.release(_stmt);
    }
  }

  /**
   * Same shape as setFavourite for the downloaded flag; downloadedTime becomes the sort key of
   * getDownloadedLive.
   */
  @Override
  public void setDownloaded(final String id, final boolean isDownloaded,
      final long downloadedTime) {
    database.b();
    final SupportSQLiteStatement _stmt = updateDownloadedStatement.a();
    int _argIndex = 1;
    final int _tmp;
    // 1 or 0, which deleteNotDownloadedNotFavourite compares against 0.
    _tmp = isDownloaded ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    // Stored as given, with no conversion.
    _stmt.bindLong(_argIndex, downloadedTime);
    _argIndex = 3;
    _stmt.bindString(_argIndex, id);
    database.a();
    database.i();
    try {
      _stmt.x();
      database.n();
    } finally {
      database.j();
      updateDownloadedStatement.release(_stmt);
    }
  }

  /**
   * Observes the row with this id. Each rerun emits null when no row has the id, for example after
   * deleteById removes it.
   */
  @Override
  public LiveData<Image> getByIdLive(final String id) {
    final String _sql = "SELECT * FROM Image WHERE id = ?";
    // One argument for the single id placeholder, bound once here and reused by every rerun.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    // Unlike the list queries, this Callable returns one Image or null.
    return database.e.createLiveData(new String[]{"Image"}, false, new Callable<Image>() {
      @Override
      public Image call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfInd = CursorUtil.a(_cursor, "ind");
          final int _cursorIndexOfId = CursorUtil.a(_cursor, "id");
          final int _cursorIndexOfCategoryId = CursorUtil.a(_cursor, "category_id");
          final int _cursorIndexOfPath = CursorUtil.a(_cursor, "path");
          final int _cursorIndexOfVideoName = CursorUtil.a(_cursor, "video_name");
          final int _cursorIndexOfDuration = CursorUtil.a(_cursor, "duration");
          final int _cursorIndexOfIsActive = CursorUtil.a(_cursor, "is_active");
          final int _cursorIndexOfIsFavourite = CursorUtil.a(_cursor, "is_favourite");
          final int _cursorIndexOfFavouriteTime = CursorUtil.a(_cursor, "favourite_time");
          final int _cursorIndexOfIsDownloaded = CursorUtil.a(_cursor, "is_downloaded");
          final int _cursorIndexOfDownloadedTime = CursorUtil.a(_cursor, "downloaded_time");
          final int _cursorIndexOfMediaUri = CursorUtil.a(_cursor, "media_uri");
          final int _cursorIndexOfDateAdded = CursorUtil.a(_cursor, "date_added");
          final Image _result;
          // If several rows share the id, only the first row the cursor returns is used.
          if (_cursor.moveToFirst()) {
            final int _tmpInd;
            _tmpInd = _cursor.getInt(_cursorIndexOfInd);
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpCategory_id;
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpCategory_id = null;
            } else {
              _tmpCategory_id = _cursor.getString(_cursorIndexOfCategoryId);
            }
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            final String _tmpVideoName;
            if (_cursor.isNull(_cursorIndexOfVideoName)) {
              _tmpVideoName = null;
            } else {
              _tmpVideoName = _cursor.getString(_cursorIndexOfVideoName);
            }
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            final boolean _tmpIs_active;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsActive);
            _tmpIs_active = _tmp != 0;
            final boolean _tmpIs_favourite;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavourite);
            _tmpIs_favourite = _tmp_1 != 0;
            final long _tmpFavourite_time;
            _tmpFavourite_time = _cursor.getLong(_cursorIndexOfFavouriteTime);
            final boolean _tmpIs_downloaded;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsDownloaded);
            _tmpIs_downloaded = _tmp_2 != 0;
            final long _tmpDownloaded_time;
            _tmpDownloaded_time = _cursor.getLong(_cursorIndexOfDownloadedTime);
            final String _tmpMedia_uri;
            if (_cursor.isNull(_cursorIndexOfMediaUri)) {
              _tmpMedia_uri = null;
            } else {
              _tmpMedia_uri = _cursor.getString(_cursorIndexOfMediaUri);
            }
            final long _tmpDate_added;
            _tmpDate_added = _cursor.getLong(_cursorIndexOfDateAdded);
            _result = new Image(_tmpInd,_tmpId,_tmpCategory_id,_tmpPath,_tmpVideoName,_tmpDuration,_tmpIs_active,_tmpIs_favourite,_tmpFavourite_time,_tmpIs_downloaded,_tmpDownloaded_time,_tmpMedia_uri,_tmpDate_added);
          } else {
            // An absent row gives null, which is passed on as the LiveData value.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // m() is deferred to finalization because the bound query is reused on every call.
      @Override
      public void finalize() {
        _statement.m();
      }
    });
  }

  /**
   * Writes a new media_uri for the row with this id; a null mediaUri clears the column to SQL
   * NULL.
   */
  @Override
  public void setMediaUri(final String id, final String mediaUri) {
    database.b();
    final SupportSQLiteStatement _stmt = updateMediaUriStatement.a();
    int _argIndex = 1;
    // The null branch binds NULL at position 1 instead of passing null to bindString.
    if (mediaUri == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, mediaUri);
    }
    // id is the second placeholder, after the new value.
    _argIndex = 2;
    _stmt.bindString(_argIndex, id);
    database.a();
    database.i();
    try {
      _stmt.x();
      database.n();
    } finally {
      database.j();
      // The statement goes back through release after j(), on both paths.
      updateMediaUriStatement.release(_stmt);
    }
  }

  /**
   * One-shot read of the row with this id. A null id binds NULL, matches nothing and returns null.
   */
  @Override
  public Image getById(final String id) {
    final String _sql = "SELECT * FROM Image WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Checked for null here, unlike getByIdLive.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    database.b();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfInd = CursorUtil.a(_cursor, "ind");
      final int _cursorIndexOfId = CursorUtil.a(_cursor, "id");
      final int _cursorIndexOfCategoryId = CursorUtil.a(_cursor, "category_id");
      final int _cursorIndexOfPath = CursorUtil.a(_cursor, "path");
      final int _cursorIndexOfVideoName = CursorUtil.a(_cursor, "video_name");
      final int _cursorIndexOfDuration = CursorUtil.a(_cursor, "duration");
      final int _cursorIndexOfIsActive = CursorUtil.a(_cursor, "is_active");
      final int _cursorIndexOfIsFavourite = CursorUtil.a(_cursor, "is_favourite");
      final int _cursorIndexOfFavouriteTime = CursorUtil.a(_cursor, "favourite_time");
      final int _cursorIndexOfIsDownloaded = CursorUtil.a(_cursor, "is_downloaded");
      final int _cursorIndexOfDownloadedTime = CursorUtil.a(_cursor, "downloaded_time");
      final int _cursorIndexOfMediaUri = CursorUtil.a(_cursor, "media_uri");
      final int _cursorIndexOfDateAdded = CursorUtil.a(_cursor, "date_added");
      final Image _result;
      // Only the first row is read; further rows with the same id are ignored.
      if (_cursor.moveToFirst()) {
        final int _tmpInd;
        _tmpInd = _cursor.getInt(_cursorIndexOfInd);
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpCategory_id;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategory_id = null;
        } else {
          _tmpCategory_id = _cursor.getString(_cursorIndexOfCategoryId);
        }
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        final String _tmpVideoName;
        if (_cursor.isNull(_cursorIndexOfVideoName)) {
          _tmpVideoName = null;
        } else {
          _tmpVideoName = _cursor.getString(_cursorIndexOfVideoName);
        }
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        final boolean _tmpIs_active;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsActive);
        _tmpIs_active = _tmp != 0;
        final boolean _tmpIs_favourite;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavourite);
        _tmpIs_favourite = _tmp_1 != 0;
        final long _tmpFavourite_time;
        _tmpFavourite_time = _cursor.getLong(_cursorIndexOfFavouriteTime);
        final boolean _tmpIs_downloaded;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDownloaded);
        _tmpIs_downloaded = _tmp_2 != 0;
        final long _tmpDownloaded_time;
        _tmpDownloaded_time = _cursor.getLong(_cursorIndexOfDownloadedTime);
        final String _tmpMedia_uri;
        if (_cursor.isNull(_cursorIndexOfMediaUri)) {
          _tmpMedia_uri = null;
        } else {
          _tmpMedia_uri = _cursor.getString(_cursorIndexOfMediaUri);
        }
        final long _tmpDate_added;
        _tmpDate_added = _cursor.getLong(_cursorIndexOfDateAdded);
        _result = new Image(_tmpInd,_tmpId,_tmpCategory_id,_tmpPath,_tmpVideoName,_tmpDuration,_tmpIs_active,_tmpIs_favourite,_tmpFavourite_time,_tmpIs_downloaded,_tmpDownloaded_time,_tmpMedia_uri,_tmpDate_added);
      } else {
        // No row gives null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.m();
    }
  }

  /**
   * Moves a row to a category and sets its active flag in one UPDATE. A null categoryId stores
   * NULL, and a null id matches no row, so nothing changes.
   */
  @Override
  public void setCategoryAndActive(final String id, final String categoryId,
      final boolean isActive) {
    database.b();
    final SupportSQLiteStatement _stmt = updateCategoryStatement.a();
    int _argIndex = 1;
    // NULL here leaves the row in no category, and it then drops out of every category_id = ?
    // query in this class.
    if (categoryId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, categoryId);
    }
    _argIndex = 2;
    final int _tmp;
    // true binds 1, false binds 0.
    _tmp = isActive ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 3;
    // Bound as NULL when absent; the WHERE clause then matches nothing.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    database.a();
    database.i();
    try {
      _stmt.x();
      database.n();
    } finally {
      database.j();
      updateCategoryStatement.release(_stmt);
    }
  }

  /**
   * Observes COUNT(id) over the whole table. An empty table emits 0, and rows with a NULL id are
   * not counted.
   */
  @Override
  public LiveData<Integer> countAllLive() {
    // No WHERE clause, so every category is included.
    final String _sql = "SELECT COUNT(id) FROM Image";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return database.e.createLiveData(new String[]{"Image"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
          // COUNT returns one row, so this branch is the one taken.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            // The null branch only covers a NULL first column; COUNT itself yields a number, 0 for
            // an empty table.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            // Emits null only if the cursor has no row at all.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is passed to m() once, when the Callable is finalized.
      @Override
      public void finalize() {
        _statement.m();
      }
    });
  }

  /**
   * Observes the count for one category, with the same COUNT(id) rule as countByCategoryId.
   */
  @Override
  public LiveData<Integer> countByCategoryLive(final String categoryId) {
    // Same text as countByCategoryId; the difference is that the result is recomputed on each call
    // of the Callable.
    final String _sql = "SELECT COUNT(id) FROM Image WHERE category_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, categoryId);
    return database.e.createLiveData(new String[]{"Image"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            // Emits null only if no row comes back, which COUNT does not produce.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.m();
      }
    });
  }

  /**
   * Observes one category in random order. Each call of the Callable reruns ORDER BY RANDOM(), so
   * two lists for the same rows are generally in different orders.
   */
  @Override
  public LiveData<List<Image>> getShuffledByCategoryLive(final String categoryId) {
    // There is no LIMIT, so every row of the category is returned.
    final String _sql = "SELECT * FROM Image WHERE category_id = ? ORDER BY RANDOM()";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, categoryId);
    return database.e.createLiveData(new String[]{"Image"}, false, new Callable<List<Image>>() {
      @Override
      public List<Image> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfInd = CursorUtil.a(_cursor, "ind");
          final int _cursorIndexOfId = CursorUtil.a(_cursor, "id");
          final int _cursorIndexOfCategoryId = CursorUtil.a(_cursor, "category_id");
          final int _cursorIndexOfPath = CursorUtil.a(_cursor, "path");
          final int _cursorIndexOfVideoName = CursorUtil.a(_cursor, "video_name");
          final int _cursorIndexOfDuration = CursorUtil.a(_cursor, "duration");
          final int _cursorIndexOfIsActive = CursorUtil.a(_cursor, "is_active");
          final int _cursorIndexOfIsFavourite = CursorUtil.a(_cursor, "is_favourite");
          final int _cursorIndexOfFavouriteTime = CursorUtil.a(_cursor, "favourite_time");
          final int _cursorIndexOfIsDownloaded = CursorUtil.a(_cursor, "is_downloaded");
          final int _cursorIndexOfDownloadedTime = CursorUtil.a(_cursor, "downloaded_time");
          final int _cursorIndexOfMediaUri = CursorUtil.a(_cursor, "media_uri");
          final int _cursorIndexOfDateAdded = CursorUtil.a(_cursor, "date_added");
          // The list is sized from getCount and filled in the random order of this run.
          final List<Image> _result = new ArrayList<Image>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Image _item;
            final int _tmpInd;
            _tmpInd = _cursor.getInt(_cursorIndexOfInd);
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpCategory_id;
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpCategory_id = null;
            } else {
              _tmpCategory_id = _cursor.getString(_cursorIndexOfCategoryId);
            }
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            final String _tmpVideoName;
            if (_cursor.isNull(_cursorIndexOfVideoName)) {
              _tmpVideoName = null;
            } else {
              _tmpVideoName = _cursor.getString(_cursorIndexOfVideoName);
            }
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            final boolean _tmpIs_active;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsActive);
            _tmpIs_active = _tmp != 0;
            final boolean _tmpIs_favourite;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavourite);
            _tmpIs_favourite = _tmp_1 != 0;
            final long _tmpFavourite_time;
            _tmpFavourite_time = _cursor.getLong(_cursorIndexOfFavouriteTime);
            final boolean _tmpIs_downloaded;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsDownloaded);
            _tmpIs_downloaded = _tmp_2 != 0;
            final long _tmpDownloaded_time;
            _tmpDownloaded_time = _cursor.getLong(_cursorIndexOfDownloadedTime);
            final String _tmpMedia_uri;
            if (_cursor.isNull(_cursorIndexOfMediaUri)) {
              _tmpMedia_uri = null;
            } else {
              _tmpMedia_uri = _cursor.getString(_cursorIndexOfMediaUri);
            }
            final long _tmpDate_added;
            _tmpDate_added = _cursor.getLong(_cursorIndexOfDateAdded);
            _item = new Image(_tmpInd,_tmpId,_tmpCategory_id,_tmpPath,_tmpVideoName,_tmpDuration,_tmpIs_active,_tmpIs_favourite,_tmpFavourite_time,_tmpIs_downloaded,_tmpDownloaded_time,_tmpMedia_uri,_tmpDate_added);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Runs on finalization, so the bound categoryId stays valid for every rerun until then.
      @Override
      public void finalize() {
        _statement.m();
      }
    });
  }

  /**
   * Observes every row in random order, reshuffled on each call of the Callable.
   */
  @Override
  public LiveData<List<Image>> getAllShuffledLive() {
    // There is no WHERE clause and no LIMIT, so each call sorts and returns the whole table.
    final String _sql = "SELECT * FROM Image ORDER BY RANDOM()";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return database.e.createLiveData(new String[]{"Image"}, false, new Callable<List<Image>>() {
      @Override
      public List<Image> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfInd = CursorUtil.a(_cursor, "ind");
          final int _cursorIndexOfId = CursorUtil.a(_cursor, "id");
          final int _cursorIndexOfCategoryId = CursorUtil.a(_cursor, "category_id");
          final int _cursorIndexOfPath = CursorUtil.a(_cursor, "path");
          final int _cursorIndexOfVideoName = CursorUtil.a(_cursor, "video_name");
          final int _cursorIndexOfDuration = CursorUtil.a(_cursor, "duration");
          final int _cursorIndexOfIsActive = CursorUtil.a(_cursor, "is_active");
          final int _cursorIndexOfIsFavourite = CursorUtil.a(_cursor, "is_favourite");
          final int _cursorIndexOfFavouriteTime = CursorUtil.a(_cursor, "favourite_time");
          final int _cursorIndexOfIsDownloaded = CursorUtil.a(_cursor, "is_downloaded");
          final int _cursorIndexOfDownloadedTime = CursorUtil.a(_cursor, "downloaded_time");
          final int _cursorIndexOfMediaUri = CursorUtil.a(_cursor, "media_uri");
          final int _cursorIndexOfDateAdded = CursorUtil.a(_cursor, "date_added");
          // An empty table gives an empty list.
          final List<Image> _result = new ArrayList<Image>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Image _item;
            final int _tmpInd;
            _tmpInd = _cursor.getInt(_cursorIndexOfInd);
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpCategory_id;
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpCategory_id = null;
            } else {
              _tmpCategory_id = _cursor.getString(_cursorIndexOfCategoryId);
            }
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            final String _tmpVideoName;
            if (_cursor.isNull(_cursorIndexOfVideoName)) {
              _tmpVideoName = null;
            } else {
              _tmpVideoName = _cursor.getString(_cursorIndexOfVideoName);
            }
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            final boolean _tmpIs_active;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsActive);
            _tmpIs_active = _tmp != 0;
            final boolean _tmpIs_favourite;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavourite);
            _tmpIs_favourite = _tmp_1 != 0;
            final long _tmpFavourite_time;
            _tmpFavourite_time = _cursor.getLong(_cursorIndexOfFavouriteTime);
            final boolean _tmpIs_downloaded;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsDownloaded);
            _tmpIs_downloaded = _tmp_2 != 0;
            final long _tmpDownloaded_time;
            _tmpDownloaded_time = _cursor.getLong(_cursorIndexOfDownloadedTime);
            final String _tmpMedia_uri;
            if (_cursor.isNull(_cursorIndexOfMediaUri)) {
              _tmpMedia_uri = null;
            } else {
              _tmpMedia_uri = _cursor.getString(_cursorIndexOfMediaUri);
            }
            final long _tmpDate_added;
            _tmpDate_added = _cursor.getLong(_cursorIndexOfDateAdded);
            _item = new Image(_tmpInd,_tmpId,_tmpCategory_id,_tmpPath,_tmpVideoName,_tmpDuration,_tmpIs_active,_tmpIs_favourite,_tmpFavourite_time,_tmpIs_downloaded,_tmpDownloaded_time,_tmpMedia_uri,_tmpDate_added);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.m();
      }
    });
  }

  /**
   * A page of one category, newest date_added first. offset 20 with limit 10 returns the 21st to
   * 30th newest rows of that category.
   */
  @Override
  public LiveData<List<Image>> getLatestPageByCategory(final String categoryId, final int offset,
      final int limit) {
    // Rows with the same date_added have no defined order between them, so a row can move across a
    // page boundary between runs.
    final String _sql = "SELECT * FROM Image WHERE category_id = ? ORDER BY date_added DESC LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindString(_argIndex, categoryId);
    _argIndex = 2;
    // LIMIT is bound before OFFSET because that is their order in the SQL, the reverse of the
    // parameter order. SQLite treats a negative LIMIT as no upper bound.
    _statement.bindLong(_argIndex, limit);
    _argIndex = 3;
    // offset goes to the last placeholder; 0 starts at the newest row.
    _statement.bindLong(_argIndex, offset);
    // The three bound values are fixed for the life of this LiveData; another page needs another
    // call.
    return database.e.createLiveData(new String[]{"Image"}, false, new Callable<List<Image>>() {
      @Override
      public List<Image> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfInd = CursorUtil.a(_cursor, "ind");
          final int _cursorIndexOfId = CursorUtil.a(_cursor, "id");
          final int _cursorIndexOfCategoryId = CursorUtil.a(_cursor, "category_id");
          final int _cursorIndexOfPath = CursorUtil.a(_cursor, "path");
          final int _cursorIndexOfVideoName = CursorUtil.a(_cursor, "video_name");
          final int _cursorIndexOfDuration = CursorUtil.a(_cursor, "duration");
          final int _cursorIndexOfIsActive = CursorUtil.a(_cursor, "is_active");
          final int _cursorIndexOfIsFavourite = CursorUtil.a(_cursor, "is_favourite");
          final int _cursorIndexOfFavouriteTime = CursorUtil.a(_cursor, "favourite_time");
          final int _cursorIndexOfIsDownloaded = CursorUtil.a(_cursor, "is_downloaded");
          final int _cursorIndexOfDownloadedTime = CursorUtil.a(_cursor, "downloaded_time");
          final int _cursorIndexOfMediaUri = CursorUtil.a(_cursor, "media_uri");
          final int _cursorIndexOfDateAdded = CursorUtil.a(_cursor, "date_added");
          final List<Image> _result = new ArrayList<Image>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Image _item;
            final int _tmpInd;
            _tmpInd = _cursor.getInt(_cursorIndexOfInd);
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpCategory_id;
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpCategory_id = null;
            } else {
              _tmpCategory_id = _cursor.getString(_cursorIndexOfCategoryId);
            }
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            final String _tmpVideoName;
            if (_cursor.isNull(_cursorIndexOfVideoName)) {
              _tmpVideoName = null;
            } else {
              _tmpVideoName = _cursor.getString(_cursorIndexOfVideoName);
            }
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            final boolean _tmpIs_active;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsActive);
            _tmpIs_active = _tmp != 0;
            final boolean _tmpIs_favourite;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavourite);
            _tmpIs_favourite = _tmp_1 != 0;
            final long _tmpFavourite_time;
            _tmpFavourite_time = _cursor.getLong(_cursorIndexOfFavouriteTime);
            final boolean _tmpIs_downloaded;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsDownloaded);
            _tmpIs_downloaded = _tmp_2 != 0;
            final long _tmpDownloaded_time;
            _tmpDownloaded_time = _cursor.getLong(_cursorIndexOfDownloadedTime);
            final String _tmpMedia_uri;
            if (_cursor.isNull(_cursorIndexOfMediaUri)) {
              _tmpMedia_uri = null;
            } else {
              _tmpMedia_uri = _cursor.getString(_cursorIndexOfMediaUri);
            }
            final long _tmpDate_added;
            _tmpDate_added = _cursor.getLong(_cursorIndexOfDateAdded);
            _item = new Image(_tmpInd,_tmpId,_tmpCategory_id,_tmpPath,_tmpVideoName,_tmpDuration,_tmpIs_active,_tmpIs_favourite,_tmpFavourite_time,_tmpIs_downloaded,_tmpDownloaded_time,_tmpMedia_uri,_tmpDate_added);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.m();
      }
    });
  }

  /**
   * The same paging over the whole table: offset 0 with limit 10 gives the ten rows with the
   * largest date_added.
   */
  @Override
  public LiveData<List<Image>> getLatestPage(final int offset, final int limit) {
    // Two placeholders only, LIMIT then OFFSET, since no category is filtered.
    final String _sql = "SELECT * FROM Image ORDER BY date_added DESC LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // limit is bound first although it is the second parameter.
    _statement.bindLong(_argIndex, limit);
    _argIndex = 2;
    _statement.bindLong(_argIndex, offset);
    return database.e.createLiveData(new String[]{"Image"}, false, new Callable<List<Image>>() {
      @Override
      public List<Image> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfInd = CursorUtil.a(_cursor, "ind");
          final int _cursorIndexOfId = CursorUtil.a(_cursor, "id");
          final int _cursorIndexOfCategoryId = CursorUtil.a(_cursor, "category_id");
          final int _cursorIndexOfPath = CursorUtil.a(_cursor, "path");
          final int _cursorIndexOfVideoName = CursorUtil.a(_cursor, "video_name");
          final int _cursorIndexOfDuration = CursorUtil.a(_cursor, "duration");
          final int _cursorIndexOfIsActive = CursorUtil.a(_cursor, "is_active");
          final int _cursorIndexOfIsFavourite = CursorUtil.a(_cursor, "is_favourite");
          final int _cursorIndexOfFavouriteTime = CursorUtil.a(_cursor, "favourite_time");
          final int _cursorIndexOfIsDownloaded = CursorUtil.a(_cursor, "is_downloaded");
          final int _cursorIndexOfDownloadedTime = CursorUtil.a(_cursor, "downloaded_time");
          final int _cursorIndexOfMediaUri = CursorUtil.a(_cursor, "media_uri");
          final int _cursorIndexOfDateAdded = CursorUtil.a(_cursor, "date_added");
          final List<Image> _result = new ArrayList<Image>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Image _item;
            final int _tmpInd;
            _tmpInd = _cursor.getInt(_cursorIndexOfInd);
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpCategory_id;
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpCategory_id = null;
            } else {
              _tmpCategory_id = _cursor.getString(_cursorIndexOfCategoryId);
            }
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            final String _tmpVideoName;
            if (_cursor.isNull(_cursorIndexOfVideoName)) {
              _tmpVideoName = null;
            } else {
              _tmpVideoName = _cursor.getString(_cursorIndexOfVideoName);
            }
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            final boolean _tmpIs_active;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsActive);
            _tmpIs_active = _tmp != 0;
            final boolean _tmpIs_favourite;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavourite);
            _tmpIs_favourite = _tmp_1 != 0;
            final long _tmpFavourite_time;
            _tmpFavourite_time = _cursor.getLong(_cursorIndexOfFavouriteTime);
            final boolean _tmpIs_downloaded;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsDownloaded);
            _tmpIs_downloaded = _tmp_2 != 0;
            final long _tmpDownloaded_time;
            _tmpDownloaded_time = _cursor.getLong(_cursorIndexOfDownloadedTime);
            final String _tmpMedia_uri;
            if (_cursor.isNull(_cursorIndexOfMediaUri)) {
              _tmpMedia_uri = null;
            } else {
              _tmpMedia_uri = _cursor.getString(_cursorIndexOfMediaUri);
            }
            final long _tmpDate_added;
            _tmpDate_added = _cursor.getLong(_cursorIndexOfDateAdded);
            _item = new Image(_tmpInd,_tmpId,_tmpCategory_id,_tmpPath,_tmpVideoName,_tmpDuration,_tmpIs_active,_tmpIs_favourite,_tmpFavourite_time,_tmpIs_downloaded,_tmpDownloaded_time,_tmpMedia_uri,_tmpDate_added);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.m();
      }
    });
  }

  /**
   * A page of one category, oldest date_added first; offset 0 with limit 5 gives its five earliest
   * rows.
   */
  @Override
  public LiveData<List<Image>> getOldestPageByCategory(final String categoryId, final int offset,
      final int limit) {
    // Only ASC differs from getLatestPageByCategory, so the bind order is the same.
    final String _sql = "SELECT * FROM Image WHERE category_id = ? ORDER BY date_added ASC LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindString(_argIndex, categoryId);
    _argIndex = 2;
    // limit at 2 and offset at 3, after categoryId at 1.
    _statement.bindLong(_argIndex, limit);
    _argIndex = 3;
    _statement.bindLong(_argIndex, offset);
    return database.e.createLiveData(new String[]{"Image"}, false, new Callable<List<Image>>() {
      @Override
      public List<Image> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfInd = CursorUtil.a(_cursor, "ind");
          final int _cursorIndexOfId = CursorUtil.a(_cursor, "id");
          final int _cursorIndexOfCategoryId = CursorUtil.a(_cursor, "category_id");
          final int _cursorIndexOfPath = CursorUtil.a(_cursor, "path");
          final int _cursorIndexOfVideoName = CursorUtil.a(_cursor, "video_name");
          final int _cursorIndexOfDuration = CursorUtil.a(_cursor, "duration");
          final int _cursorIndexOfIsActive = CursorUtil.a(_cursor, "is_active");
          final int _cursorIndexOfIsFavourite = CursorUtil.a(_cursor, "is_favourite");
          final int _cursorIndexOfFavouriteTime = CursorUtil.a(_cursor, "favourite_time");
          final int _cursorIndexOfIsDownloaded = CursorUtil.a(_cursor, "is_downloaded");
          final int _cursorIndexOfDownloadedTime = CursorUtil.a(_cursor, "downloaded_time");
          final int _cursorIndexOfMediaUri = CursorUtil.a(_cursor, "media_uri");
          final int _cursorIndexOfDateAdded = CursorUtil.a(_cursor, "date_added");
          final List<Image> _result = new ArrayList<Image>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Image _item;
            final int _tmpInd;
            _tmpInd = _cursor.getInt(_cursorIndexOfInd);
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpCategory_id;
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpCategory_id = null;
            } else {
              _tmpCategory_id = _cursor.getString(_cursorIndexOfCategoryId);
            }
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            final String _tmpVideoName;
            if (_cursor.isNull(_cursorIndexOfVideoName)) {
              _tmpVideoName = null;
            } else {
              _tmpVideoName = _cursor.getString(_cursorIndexOfVideoName);
            }
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            final boolean _tmpIs_active;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsActive);
            _tmpIs_active = _tmp != 0;
            final boolean _tmpIs_favourite;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavourite);
            _tmpIs_favourite = _tmp_1 != 0;
            final long _tmpFavourite_time;
            _tmpFavourite_time = _cursor.getLong(_cursorIndexOfFavouriteTime);
            final boolean _tmpIs_downloaded;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsDownloaded);
            _tmpIs_downloaded = _tmp_2 != 0;
            final long _tmpDownloaded_time;
            _tmpDownloaded_time = _cursor.getLong(_cursorIndexOfDownloadedTime);
            final String _tmpMedia_uri;
            if (_cursor.isNull(_cursorIndexOfMediaUri)) {
              _tmpMedia_uri = null;
            } else {
              _tmpMedia_uri = _cursor.getString(_cursorIndexOfMediaUri);
            }
            final long _tmpDate_added;
            _tmpDate_added = _cursor.getLong(_cursorIndexOfDateAdded);
            _item = new Image(_tmpInd,_tmpId,_tmpCategory_id,_tmpPath,_tmpVideoName,_tmpDuration,_tmpIs_active,_tmpIs_favourite,_tmpFavourite_time,_tmpIs_downloaded,_tmpDownloaded_time,_tmpMedia_uri,_tmpDate_added);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.m();
      }
    });
  }

  /**
   * The oldest-first page over the whole table, bound limit first, then offset.
   */
  @Override
  public LiveData<List<Image>> getOldestPage(final int offset, final int limit) {
    // With offset 0 and limit 1 this returns the row with the smallest date_added.
    final String _sql = "SELECT * FROM Image ORDER BY date_added ASC LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Position 1 is LIMIT, position 2 is OFFSET.
    _statement.bindLong(_argIndex, limit);
    _argIndex = 2;
    _statement.bindLong(_argIndex, offset);
    return database.e.createLiveData(new String[]{"Image"}, false, new Callable<List<Image>>() {
      @Override
      public List<Image> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfInd = CursorUtil.a(_cursor, "ind");
          final int _cursorIndexOfId = CursorUtil.a(_cursor, "id");
          final int _cursorIndexOfCategoryId = CursorUtil.a(_cursor, "category_id");
          final int _cursorIndexOfPath = CursorUtil.a(_cursor, "path");
          final int _cursorIndexOfVideoName = CursorUtil.a(_cursor, "video_name");
          final int _cursorIndexOfDuration = CursorUtil.a(_cursor, "duration");
          final int _cursorIndexOfIsActive = CursorUtil.a(_cursor, "is_active");
          final int _cursorIndexOfIsFavourite = CursorUtil.a(_cursor, "is_favourite");
          final int _cursorIndexOfFavouriteTime = CursorUtil.a(_cursor, "favourite_time");
          final int _cursorIndexOfIsDownloaded = CursorUtil.a(_cursor, "is_downloaded");
          final int _cursorIndexOfDownloadedTime = CursorUtil.a(_cursor, "downloaded_time");
          final int _cursorIndexOfMediaUri = CursorUtil.a(_cursor, "media_uri");
          final int _cursorIndexOfDateAdded = CursorUtil.a(_cursor, "date_added");
          final List<Image> _result = new ArrayList<Image>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Image _item;
            final int _tmpInd;
            _tmpInd = _cursor.getInt(_cursorIndexOfInd);
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpCategory_id;
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpCategory_id = null;
            } else {
              _tmpCategory_id = _cursor.getString(_cursorIndexOfCategoryId);
            }
            final String _tmpPath;
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            final String _tmpVideoName;
            if (_cursor.isNull(_cursorIndexOfVideoName)) {
              _tmpVideoName = null;
            } else {
              _tmpVideoName = _cursor.getString(_cursorIndexOfVideoName);
            }
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            final boolean _tmpIs_active;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsActive);
            _tmpIs_active = _tmp != 0;
            final boolean _tmpIs_favourite;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavourite);
            _tmpIs_favourite = _tmp_1 != 0;
            final long _tmpFavourite_time;
            _tmpFavourite_time = _cursor.getLong(_cursorIndexOfFavouriteTime);
            final boolean _tmpIs_downloaded;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsDownloaded);
            _tmpIs_downloaded = _tmp_2 != 0;
            final long _tmpDownloaded_time;
            _tmpDownloaded_time = _cursor.getLong(_cursorIndexOfDownloadedTime);
            final String _tmpMedia_uri;
            if (_cursor.isNull(_cursorIndexOfMediaUri)) {
              _tmpMedia_uri = null;
            } else {
              _tmpMedia_uri = _cursor.getString(_cursorIndexOfMediaUri);
            }
            final long _tmpDate_added;
            _tmpDate_added = _cursor.getLong(_cursorIndexOfDateAdded);
            _item = new Image(_tmpInd,_tmpId,_tmpCategory_id,_tmpPath,_tmpVideoName,_tmpDuration,_tmpIs_active,_tmpIs_favourite,_tmpFavourite_time,_tmpIs_downloaded,_tmpDownloaded_time,_tmpMedia_uri,_tmpDate_added);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.m();
      }
    });
  }

  /**
   * Every row, read in one pass into a single list with no defined order; the whole table is held
   * in memory at once.
   */
  @Override
  public List<Image> getAll() {
    // No WHERE and no ORDER BY, so the list order may differ between calls.
    final String _sql = "SELECT * FROM Image";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.b();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfInd = CursorUtil.a(_cursor, "ind");
      final int _cursorIndexOfId = CursorUtil.a(_cursor, "id");
      final int _cursorIndexOfCategoryId = CursorUtil.a(_cursor, "category_id");
      final int _cursorIndexOfPath = CursorUtil.a(_cursor, "path");
      final int _cursorIndexOfVideoName = CursorUtil.a(_cursor, "video_name");
      final int _cursorIndexOfDuration = CursorUtil.a(_cursor, "duration");
      final int _cursorIndexOfIsActive = CursorUtil.a(_cursor, "is_active");
      final int _cursorIndexOfIsFavourite = CursorUtil.a(_cursor, "is_favourite");
      final int _cursorIndexOfFavouriteTime = CursorUtil.a(_cursor, "favourite_time");
      final int _cursorIndexOfIsDownloaded = CursorUtil.a(_cursor, "is_downloaded");
      final int _cursorIndexOfDownloadedTime = CursorUtil.a(_cursor, "downloaded_time");
      final int _cursorIndexOfMediaUri = CursorUtil.a(_cursor, "media_uri");
      final int _cursorIndexOfDateAdded = CursorUtil.a(_cursor, "date_added");
      // An empty table gives an empty list.
      final List<Image> _result = new ArrayList<Image>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Image _item;
        final int _tmpInd;
        _tmpInd = _cursor.getInt(_cursorIndexOfInd);
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpCategory_id;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategory_id = null;
        } else {
          _tmpCategory_id = _cursor.getString(_cursorIndexOfCategoryId);
        }
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        final String _tmpVideoName;
        if (_cursor.isNull(_cursorIndexOfVideoName)) {
          _tmpVideoName = null;
        } else {
          _tmpVideoName = _cursor.getString(_cursorIndexOfVideoName);
        }
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        final boolean _tmpIs_active;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsActive);
        _tmpIs_active = _tmp != 0;
        final boolean _tmpIs_favourite;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavourite);
        _tmpIs_favourite = _tmp_1 != 0;
        final long _tmpFavourite_time;
        _tmpFavourite_time = _cursor.getLong(_cursorIndexOfFavouriteTime);
        final boolean _tmpIs_downloaded;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDownloaded);
        _tmpIs_downloaded = _tmp_2 != 0;
        final long _tmpDownloaded_time;
        _tmpDownloaded_time = _cursor.getLong(_cursorIndexOfDownloadedTime);
        final String _tmpMedia_uri;
        if (_cursor.isNull(_cursorIndexOfMediaUri)) {
          _tmpMedia_uri = null;
        } else {
          _tmpMedia_uri = _cursor.getString(_cursorIndexOfMediaUri);
        }
        final long _tmpDate_added;
        _tmpDate_added = _cursor.getLong(_cursorIndexOfDateAdded);
        _item = new Image(_tmpInd,_tmpId,_tmpCategory_id,_tmpPath,_tmpVideoName,_tmpDuration,_tmpIs_active,_tmpIs_favourite,_tmpFavourite_time,_tmpIs_downloaded,_tmpDownloaded_time,_tmpMedia_uri,_tmpDate_added);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The query goes to m() right after the cursor closes, since this read is never rerun.
      _statement.m();
    }
  }

  /**
   * The image after row `afterInd` among the categories, in row order. `ind <= afterInd` sorts
   * the rows up to `afterInd` last, so after the last row the first one comes again. Null when the
   * categories have no row; an empty list matches nothing.
   */
  @Override
  public Image getNextImage(final List<String> categoryIds, final int afterInd) {
    // The SQL is built per call because the IN list needs one placeholder for each category id.
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("SELECT * FROM Image WHERE category_id IN (");
    // One placeholder per id: for three ids the clause reads IN (?,?,?).
    final int _inputSize = categoryIds.size();
    for (int _i = 0; _i < _inputSize; _i++) {
      // The comma goes before every placeholder but the first, so the list has no leading or
      // trailing comma.
      _stringBuilder.append(_i == 0 ? "?" : ",?");
    }
    // ind <= ? is 0 for rows after afterInd and 1 otherwise, and 0 sorts first. With inds 3, 5 and
    // 9 and afterInd 5 the keys are 1, 1, 0, giving 9; with afterInd 9 all keys are 1 and ind
    // order gives 3.
    _stringBuilder.append(") ORDER BY ind <= ?, ind LIMIT 1");
    final String _sql = _stringBuilder.toString();
    // One extra argument for afterInd after the ids, so three ids give 4.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Ids are bound at positions 1 to _inputSize in list order.
    for (String _item : categoryIds) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    // afterInd takes the last position, right after the ids.
    _argIndex = 1 + _inputSize;
    _statement.bindLong(_argIndex, afterInd);
    database.b();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfInd = CursorUtil.a(_cursor, "ind");
      final int _cursorIndexOfId = CursorUtil.a(_cursor, "id");
      final int _cursorIndexOfCategoryId = CursorUtil.a(_cursor, "category_id");
      final int _cursorIndexOfPath = CursorUtil.a(_cursor, "path");
      final int _cursorIndexOfVideoName = CursorUtil.a(_cursor, "video_name");
      final int _cursorIndexOfDuration = CursorUtil.a(_cursor, "duration");
      final int _cursorIndexOfIsActive = CursorUtil.a(_cursor, "is_active");
      final int _cursorIndexOfIsFavourite = CursorUtil.a(_cursor, "is_favourite");
      final int _cursorIndexOfFavouriteTime = CursorUtil.a(_cursor, "favourite_time");
      final int _cursorIndexOfIsDownloaded = CursorUtil.a(_cursor, "is_downloaded");
      final int _cursorIndexOfDownloadedTime = CursorUtil.a(_cursor, "downloaded_time");
      final int _cursorIndexOfMediaUri = CursorUtil.a(_cursor, "media_uri");
      final int _cursorIndexOfDateAdded = CursorUtil.a(_cursor, "date_added");
      final Image _result;
      // LIMIT 1 leaves at most one row, the next one in the wrapped ind order.
      if (_cursor.moveToFirst()) {
        final int _tmpInd;
        _tmpInd = _cursor.getInt(_cursorIndexOfInd);
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpCategory_id;
        if (_cursor.isNull(_cursorIndexOfCategoryId)) {
          _tmpCategory_id = null;
        } else {
          _tmpCategory_id = _cursor.getString(_cursorIndexOfCategoryId);
        }
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        final String _tmpVideoName;
        if (_cursor.isNull(_cursorIndexOfVideoName)) {
          _tmpVideoName = null;
        } else {
          _tmpVideoName = _cursor.getString(_cursorIndexOfVideoName);
        }
        final long _tmpDuration;
        _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
        final boolean _tmpIs_active;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsActive);
        _tmpIs_active = _tmp != 0;
        final boolean _tmpIs_favourite;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavourite);
        _tmpIs_favourite = _tmp_1 != 0;
        final long _tmpFavourite_time;
        _tmpFavourite_time = _cursor.getLong(_cursorIndexOfFavouriteTime);
        final boolean _tmpIs_downloaded;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDownloaded);
        _tmpIs_downloaded = _tmp_2 != 0;
        final long _tmpDownloaded_time;
        _tmpDownloaded_time = _cursor.getLong(_cursorIndexOfDownloadedTime);
        final String _tmpMedia_uri;
        if (_cursor.isNull(_cursorIndexOfMediaUri)) {
          _tmpMedia_uri = null;
        } else {
          _tmpMedia_uri = _cursor.getString(_cursorIndexOfMediaUri);
        }
        final long _tmpDate_added;
        _tmpDate_added = _cursor.getLong(_cursorIndexOfDateAdded);
        _result = new Image(_tmpInd,_tmpId,_tmpCategory_id,_tmpPath,_tmpVideoName,_tmpDuration,_tmpIs_active,_tmpIs_favourite,_tmpFavourite_time,_tmpIs_downloaded,_tmpDownloaded_time,_tmpMedia_uri,_tmpDate_added);
      } else {
        // No row in any listed category gives null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The query built for this call is passed to m() after the cursor is closed.
      _statement.m();
    }
  }

  /**
   * Runs the superclass replaceAll inside the same database call sequence the single writes use,
   * without calling b() first. The three lists are passed through unchanged.
   */
  @Override
  public void replaceAll(final List<Image> favourites,
      final List<Image> downloadedUnfavourites, final List<Image> images) {
    // The sequence starts before super.replaceAll, so whatever that method runs falls between
    // these calls and n().
    database.a();
    database.i();
    try {
      // If super.replaceAll throws, n() is skipped, j() in finally still runs, and the exception
      // propagates to the caller.
      super.replaceAll(favourites, downloadedUnfavourites, images);
      database.n();
    } finally {
      // Runs on both paths, after n() when the superclass call returned normally.
      database.j();
    }
  }
}
