/*
 * Builds Room's open helper for the app's SQLite file, defines the Category, Image and
 * AutoWallpaper tables it must hold, and hands out one DAO of each kind. createOpenHelper wraps a
 * RoomOpenHelper delegate whose hooks Room calls in a fixed order: createAllTables then onCreate
 * for an empty file; onPreMigrate, the migrations, onPostMigrate and onValidateSchema for an older
 * one; onOpen last in both cases. onOpen stores the connection in mDatabase and starts the
 * invalidation tracker, which watches the same three tables so DAO observers hear about writes.
 */
package com.talvanix.app.wallpaper.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.image.AutoWallpaperDao;
import app.image.AutoWallpaperDao_Impl;
import app.image.CategoryDao;
import app.image.CategoryDao_Impl;
import app.image.ImageDao;
import app.image.ImageDao_Impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The database implementation Room builds for {@link AppDatabase} (Room.databaseBuilder finds it
 * by the name AppDatabase + "_Impl"), written by hand in the shape Room generates. Version 4:
 * a new database gets the version-4 tables; an older one goes through AppDatabase's migrations
 * and is then checked against the same tables.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  /** MD5 of the three CREATE TABLE statements below. */
  static final String IDENTITY_HASH = "2763ed1dd232b2c0513b4af4e48dc24a";

  // Each DAO field starts null and is set once by its accessor; volatile lets the unlocked first
  // read see a DAO fully built by another thread.
  private volatile CategoryDao _categoryDao;

  private volatile ImageDao _imageDao;

  private volatile AutoWallpaperDao _autoWallpaperDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // This 4 is the version SQLite's user_version is compared with: a file at a lower version
    // takes the migration path, an empty one the create path.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Column names, types, NOT NULL flags and defaults here must stay in step with the
        // TableInfo entries in onValidateSchema, or a migrated file will be rejected.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Category` (`id` TEXT NOT NULL, `idx` INTEGER NOT NULL, `name` TEXT NOT NULL, `icon` TEXT NOT NULL, `sort_index` INTEGER NOT NULL, `version` INTEGER NOT NULL, `is_active` INTEGER NOT NULL DEFAULT 1, PRIMARY KEY(`id`))");
        // media_uri is the only column in the three tables without NOT NULL, hence false for
        // notNull in its TableInfo entry; ind, not id, is the primary key, so rows may share an
        // id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Image` (`ind` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT NOT NULL, `category_id` TEXT NOT NULL, `path` TEXT NOT NULL, `video_name` TEXT NOT NULL DEFAULT '', `duration` INTEGER NOT NULL DEFAULT 0, `is_active` INTEGER NOT NULL, `is_favourite` INTEGER NOT NULL, `favourite_time` INTEGER NOT NULL, `is_downloaded` INTEGER NOT NULL, `downloaded_time` INTEGER NOT NULL, `media_uri` TEXT, `date_added` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `AutoWallpaper` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, `image_id` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single identity row at that id, which RoomOpenHelper later
        // compares with IDENTITY_HASH to refuse a file with a different schema hash.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Reached when Room falls back to a destructive migration; room_master_table is kept, and
        // Room then calls createAllTables, which rewrites the hash row.
        db.execSQL("DROP TABLE IF EXISTS `Category`");
        db.execSQL("DROP TABLE IF EXISTS `Image`");
        db.execSQL("DROP TABLE IF EXISTS `AutoWallpaper`");
        // Read once into a local; the list may be null, hence the check.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // DatabaseSeedCallback seeds a new database from here.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Set before the tracker and callbacks run, so anything they reach through this
        // RoomDatabase already sees the open connection.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Runs before any Migration statements; none of these tables are FTS tables, so
        // onPostMigrate has nothing to rebuild.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      /**
       * Checks each table against its version-4 shape, after a migration and when a database
       * without Room's identity table is opened.
       */
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Each Column gives name, SQL type, notNull, position in the primary key (1 for id, 0
        // otherwise), default value text and origin.
        final HashMap<String, TableInfo.Column> _columnsCategory = new HashMap<>(7);
        _columnsCategory.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("idx", new TableInfo.Column("idx", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("icon", new TableInfo.Column("icon", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("sort_index", new TableInfo.Column("sort_index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The default "1" is compared with the default SQLite reports for the file's column, so a
        // migration that adds is_active without DEFAULT 1 fails this check.
        _columnsCategory.put("is_active", new TableInfo.Column("is_active", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoCategory = new TableInfo("Category", _columnsCategory, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingCategory = TableInfo.read(db, "Category");
        // TableInfo.equals compares name, columns, foreign keys and indices; the first mismatching
        // table returns at once, so later tables go unchecked, and RoomOpenHelper turns the false
        // result into an exception carrying this Expected/Found text.
        if (!_infoCategory.equals(_existingCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "Category(app.image.Category).\n"
              + " Expected:\n" + _infoCategory + "\n"
              + " Found:\n" + _existingCategory);
        }
        final HashMap<String, TableInfo.Column> _columnsImage = new HashMap<>(13);
        _columnsImage.put("ind", new TableInfo.Column("ind", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImage.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImage.put("category_id", new TableInfo.Column("category_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImage.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImage.put("video_name", new TableInfo.Column("video_name", "TEXT", true, 0, "''", TableInfo.CREATED_FROM_ENTITY));
        _columnsImage.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsImage.put("is_active", new TableInfo.Column("is_active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImage.put("is_favourite", new TableInfo.Column("is_favourite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImage.put("favourite_time", new TableInfo.Column("favourite_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImage.put("is_downloaded", new TableInfo.Column("is_downloaded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImage.put("downloaded_time", new TableInfo.Column("downloaded_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImage.put("media_uri", new TableInfo.Column("media_uri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImage.put("date_added", new TableInfo.Column("date_added", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoImage = new TableInfo("Image", _columnsImage, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingImage = TableInfo.read(db, "Image");
        if (!_infoImage.equals(_existingImage)) {
          return new RoomOpenHelper.ValidationResult(false, "Image(app.image.Image).\n"
              + " Expected:\n" + _infoImage + "\n"
              + " Found:\n" + _existingImage);
        }
        final HashMap<String, TableInfo.Column> _columnsAutoWallpaper = new HashMap<>(3);
        _columnsAutoWallpaper.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAutoWallpaper.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAutoWallpaper.put("image_id", new TableInfo.Column("image_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoAutoWallpaper = new TableInfo("AutoWallpaper", _columnsAutoWallpaper, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingAutoWallpaper = TableInfo.read(db, "AutoWallpaper");
        if (!_infoAutoWallpaper.equals(_existingAutoWallpaper)) {
          return new RoomOpenHelper.ValidationResult(false, "AutoWallpaper(app.image.AutoWallpaper).\n"
              + " Expected:\n" + _infoAutoWallpaper + "\n"
              + " Found:\n" + _existingAutoWallpaper);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    // The file name comes from the configuration Room was built with, and that configuration's
    // factory creates the actual SQLite helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because no table has an FTS shadow table and no views are declared; the
    // three names must match the tables created above.
    final HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Category", "Image", "AutoWallpaper");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless main-thread queries were allowed when the database was
    // built.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three DELETEs share one transaction: if one throws, none take effect.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Category`");
      _db.execSQL("DELETE FROM `Image`");
      _db.execSQL("DELETE FROM `AutoWallpaper`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after endTransaction so the deletes are committed before the WAL is checkpointed into
      // the main file; VACUUM then shrinks the file but is skipped while an outer transaction is
      // open, since SQLite refuses VACUUM inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // An empty list per DAO means none of them needs a provided type converter.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
    _typeConvertersMap.put(CategoryDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ImageDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(AutoWallpaperDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty, as is getAutoMigrations below: no automatic migrations are defined here.
    return new HashSet<>();
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<>();
  }

  @Override
  public CategoryDao categoryDao() {
    // Fast path without the lock once the DAO exists; the second null check under the lock stops
    // two racing first callers from building two DAOs.
    if (_categoryDao != null) {
      return _categoryDao;
    }
    synchronized (this) {
      if (_categoryDao == null) {
        _categoryDao = new CategoryDao_Impl(this);
      }
      return _categoryDao;
    }
  }

  /** ImageDao_Impl reaches this database through the room.RoomDatabase wrapper its code is written against. */
  @Override
  public ImageDao imageDao() {
    // Same double-checked pattern as categoryDao, locking on this database object like the other
    // two accessors.
    if (_imageDao != null) {
      return _imageDao;
    }
    synchronized (this) {
      if (_imageDao == null) {
        _imageDao = new ImageDao_Impl(new room.RoomDatabase(this));
      }
      return _imageDao;
    }
  }

  @Override
  public AutoWallpaperDao autoWallpaperDao() {
    if (_autoWallpaperDao != null) {
      return _autoWallpaperDao;
    }
    synchronized (this) {
      if (_autoWallpaperDao == null) {
        _autoWallpaperDao = new AutoWallpaperDao_Impl(this);
      }
      return _autoWallpaperDao;
    }
  }
}
