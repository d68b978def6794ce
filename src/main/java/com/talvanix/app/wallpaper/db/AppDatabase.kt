/*
 * Room database offering three DAOs, with migrations for schema versions 1 through 4 and a
 * volatile INSTANCE slot in the companion. Each migration changes only the tables it names. The
 * step from 3 to 4 also starts a background update job once its new columns exist.
 */
package com.talvanix.app.wallpaper.db

import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.image.CategoryDao
import app.image.ImageDao
import app.image.MigrateUpdateJob
import app.image.AutoWallpaperDao
import com.talvanix.app.wallpaper.MainApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

abstract class AppDatabase : RoomDatabase() {
    abstract fun categoryDao(): CategoryDao
    abstract fun imageDao(): ImageDao
    abstract fun autoWallpaperDao(): AutoWallpaperDao

    companion object {
        val MIGRATION_1_2: Migration = Migration1To2()
        val MIGRATION_2_3: Migration = Migration2To3()
        val MIGRATION_3_4: Migration = Migration3To4()
        /**
         * Volatile, so a write from one thread is seen at once by readers on other threads.
         */
        @Volatile
        var INSTANCE: AppDatabase? = null
    }

    private class Migration1To2 : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // SQLite needs a default to add a NOT NULL column, so every existing category gets
            // is_active = 1.
            database.execSQL("ALTER TABLE Category ADD COLUMN is_active INTEGER NOT NULL DEFAULT 1")
        }
    }

    private class Migration2To3 : Migration(2, 3) {
        override fun migrate(database: SupportSQLiteDatabase) {

            // SQLite cannot change a primary key in place, so Image is rebuilt in four steps:
            // create it with an autoincrement ind key, copy the rows, drop the old table, and
            // rename.
            database.execSQL("CREATE TABLE IF NOT EXISTS ImageNew (ind INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, id TEXT NOT NULL, category_id TEXT NOT NULL, path TEXT NOT NULL, is_active INTEGER NOT NULL, is_favourite INTEGER NOT NULL, favourite_time INTEGER NOT NULL, is_downloaded INTEGER NOT NULL, downloaded_time INTEGER NOT NULL, media_uri TEXT, date_added INTEGER NOT NULL)")
            // ind is left out of both column lists, so AUTOINCREMENT numbers every copied row.
            database.execSQL("INSERT INTO ImageNew (id, category_id, path,is_active, is_favourite, favourite_time, is_downloaded, downloaded_time, media_uri,date_added) SELECT id, category_id, path,is_active, is_favourite, favourite_time, is_downloaded, downloaded_time, media_uri,date_added FROM Image")
            database.execSQL("DROP TABLE Image")
            // The rename only works once the old Image table is dropped, because until then the
            // name is taken.
            database.execSQL("ALTER TABLE ImageNew RENAME TO Image")
        }
    }

    private class Migration3To4 : Migration(3, 4) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Existing rows get an empty video_name and a duration of 0 from the defaults.
            val video_name = "ALTER TABLE Image ADD COLUMN video_name TEXT NOT NULL DEFAULT ''"
            val duration = "ALTER TABLE Image ADD COLUMN duration INTEGER NOT NULL DEFAULT 0"

            database.execSQL(video_name)
            database.execSQL(duration)

            val context = MainApplication.context
            // The job is launched and not awaited, so migrate returns while the job may still be
            // running; it gets its context from MainApplication.
            GlobalScope.launch(Dispatchers.IO, block = MigrateUpdateJob(context, true, true, false))
        }
    }
}
