package com.talvanix.app.wallpaper.db

import android.content.Context
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import app.image.InitDatabaseJob
import app.image.SeedState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class DatabaseSeedCallback(private val context: Context) : RoomDatabase.Callback() {
    /**
     * The seed job is started without waiting, so the first queries may run before it has written
     * any rows. It is marked as running first, so that WallpaperDatabase.seedIfNeeded can wait for it.
     */
    override fun onCreate(db: SupportSQLiteDatabase) {
        SeedState.isInitializing = true
        GlobalScope.launch(Dispatchers.IO, block = InitDatabaseJob(context))
    }
}
