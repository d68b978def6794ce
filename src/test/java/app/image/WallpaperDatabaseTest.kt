/*
 * Checks the data layer against real Room in two ways. The first test writes a version 1 SQLite
 * file by hand, opens it through WallpaperDatabase.getInstance and checks the upgraded rows, the
 * asset re-import and a re-import with unreadable assets. The second test loads rows into an
 * in-memory database and checks each ImageDao query and WallpaperDatabase's paging and sync. Both
 * tests depend on reset clearing the singletons, so each test builds its own database. io moves
 * blocking DAO calls off the main thread, and await pumps the main looper so LiveData results
 * arrive.
 */
package app.image

import android.content.Context
import android.content.ContextWrapper
import android.content.res.AssetManager
import app.wallpaper.fragment.ListsTestSupport
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.talvanix.app.wallpaper.JniRobolectricTestRunner
import com.talvanix.app.wallpaper.db.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The data layer on the real Room: the upgrade from version 1, and ImageDao_Impl's queries. */
@RunWith(JniRobolectricTestRunner::class)
class WallpaperDatabaseTest {

    /**
     * The application context serves both the hand-built version 1 helper and WallpaperDatabase,
     * so both see the same database folder.
     */
    private val context: Context = ApplicationProvider.getApplicationContext()

    /** The sandbox keeps static state between tests: start and end without a database, as a new process. */
    @Before
    @After
    fun reset() {
        // Running before and after means a failed test cannot leave an open database for the next
        // one.
        ListsTestSupport.reset()
    }

    /** Room refuses queries on the main thread, which is the test's. */
    private fun <T> io(block: () -> T): T = runBlocking(Dispatchers.IO) { block() }

    /**
     * Observes until the first delivery or until 5 s pass, then unregisters. On a timeout it
     * returns null, and the callers' !! turns that into a failure.
     */
    private fun <T> LiveData<T>.await(): T? {
        var value: T? = null
        var set = false
        // set is tracked apart from value because a LiveData may deliver null, and a null delivery
        // still ends the wait.
        val observer = Observer<T> { value = it; set = true }
        observeForever(observer)
        val end = System.currentTimeMillis() + 5_000
        while (!set && System.currentTimeMillis() < end) {
            // LiveData delivers on the main looper, which only runs its queued work when the test
            // idles it.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        removeObserver(observer)
        return value
    }

    /**
     * A time of -1 means the flag is off, and any time from 0 up turns it on. For example,
     * favouriteTime = 40 gives isFavourite true with time 40, and the default gives false with -1.
     * The path is built from the ids, e.g. "heroes/a.png". Every row gets ind 0, and the tests
     * read the stored ind back rather than assume one.
     */
    private fun image(id: String, categoryId: String, dateAdded: Long, favouriteTime: Long = -1, downloadedTime: Long = -1) =
        Image(0, id, categoryId, "$categoryId/$id.png", "", 0, true, favouriteTime >= 0, favouriteTime,
            downloadedTime >= 0, downloadedTime, null, dateAdded)

    /**
     * Builds the old file first, and only then opens WallpaperDatabase, so Room finds an existing
     * version 1 database to upgrade.
     */
    @Test
    fun version1DatabaseOpensAtVersion4KeepingRowsAndReimports() {
        // The file name must match the one WallpaperDatabase opens, or Room would create a fresh
        // database and none of these rows would be seen.
        val v1 = object : SQLiteOpenHelper(context, "wallpaper.db", null, 1) {
            override fun onCreate(db: SQLiteDatabase) {
                db.execSQL("CREATE TABLE Category (id TEXT NOT NULL PRIMARY KEY, idx INTEGER NOT NULL, name TEXT NOT NULL, icon TEXT NOT NULL, sort_index INTEGER NOT NULL, version INTEGER NOT NULL)")
                db.execSQL("CREATE TABLE Image (ind INTEGER NOT NULL PRIMARY KEY, id TEXT NOT NULL, category_id TEXT NOT NULL, path TEXT NOT NULL, is_active INTEGER NOT NULL, is_favourite INTEGER NOT NULL, favourite_time INTEGER NOT NULL, is_downloaded INTEGER NOT NULL, downloaded_time INTEGER NOT NULL, media_uri TEXT, date_added INTEGER NOT NULL)")
                db.execSQL("CREATE TABLE AutoWallpaper (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, type INTEGER NOT NULL, image_id TEXT NOT NULL)")
                // This category does not come from the assets, so the re-import is expected to
                // drop it.
                db.execSQL("INSERT INTO Category VALUES ('old', 1, 'Old', 'old.png', 9, 1)")
                // live_1 is in the bundled assets; kept and plain are not.
                db.execSQL("INSERT INTO Image VALUES (5, 'live_1', 'live', 'old/live_1.png', 1, 1, 100, 0, -1, NULL, 10)")
                // This row is downloaded with a media URI but not a favourite. It must survive
                // both the schema upgrade and the re-import.
                db.execSQL("INSERT INTO Image VALUES (6, 'kept', 'old', 'old/kept.png', 1, 0, -1, 1, 200, 'file:///kept.png', 20)")
                // This row is neither favourite nor downloaded and the assets lack it, so the
                // re-import is expected to delete it.
                db.execSQL("INSERT INTO Image VALUES (7, 'plain', 'old', 'old/plain.png', 1, 0, -1, 0, -1, NULL, 30)")
                // This AutoWallpaper entry refers to live_1 by its text id. The check after the
                // upgrade expects it unchanged.
                db.execSQL("INSERT INTO AutoWallpaper (type, image_id) VALUES (1, 'live_1')")
            }

            // The helper is only ever created at version 1, so it never upgrades.
            override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
        }
        // Opening for writing runs onCreate and writes the file. Closing it frees the file before
        // Room opens it.
        v1.writableDatabase
        v1.close()

        val database = WallpaperDatabase.getInstance(context).database
        // A downloaded row the assets do not name keeps every value; the new columns take their defaults.
        val kept = io { database.imageDao().getById("kept") }!!
        // ind is read from the row instead of being fixed at 6, so this comparison only tests the
        // other fields. The "" and 0 after the path are the new columns.
        assertEquals(Image(kept.ind, "kept", "old", "old/kept.png", "", 0, true, false, -1, true, 200, "file:///kept.png", 20), kept)
        assertEquals(listOf("live_1"), io { database.autoWallpaperDao().getAutoWallpapers(1) }.map { it.imageId })

        // The 3 -> 4 step re-imports the assets through MigrateUpdateJob, which stores the content versions last.
        val end = System.currentTimeMillis() + 20_000
        // Polls for up to 20 s until the content version "images_live" is set and seeding has
        // finished, so the checks below see the finished re-import.
        while ((AppPreferences.getInstance(context).getInt("images_live") == -1 || SeedState.isInitializing) &&
            System.currentTimeMillis() < end) Thread.sleep(50)
        val images = io { database.imageDao().getAll() }
        assertNull(images.firstOrNull { it.id == "plain" })
        val live = images.single { it.id == "live_1" }
        // live_1 keeps the favourite state it had in version 1, time 100, and gains a non-empty
        // videoName.
        assertTrue(live.isFavourite && live.favouriteTime == 100L && live.videoName.isNotEmpty())
        assertTrue(images.any { it.id == "kept" })
        val categories = io { database.categoryDao().getAllCategories() }.map { it.id }
        // Categories are rebuilt from the assets, so the version 1 category "old" is gone while
        // asset categories exist.
        assertFalse("old" in categories)
        assertTrue(categories.isNotEmpty())

        // A re-import whose bundled lists cannot be read keeps every row.
        val noAssets = object : ContextWrapper(context) {
            // A new AssetManager is given no asset paths, so every bundled list fails to open.
            override fun getAssets(): AssetManager = AssetManager()
        }
        // The job runs synchronously on the IO thread, so the table can be compared as soon as the
        // job returns.
        io { MigrateUpdateJob(noAssets, false, true, true).run() }
        // List equality compares every field and the row order, not just which ids are present.
        assertEquals(images, io { database.imageDao().getAll() })
    }

    /**
     * Runs on a throwaway in-memory database with no seeding, so only the rows inserted here
     * exist.
     */
    @Test
    fun imageQueriesReturnTheRightRows() {
        val database = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()
        // The database is installed before getInstance so that the repository wraps this database
        // and not a file-backed one.
        AppDatabase.INSTANCE = database
        val repository = WallpaperDatabase.getInstance(context)
        val dao = database.imageDao()
        io {
            // dateAdded orders the rows a=1, b=2, c=3, d=4. Only b and d start as favourites, at
            // 40 and 30, and only c and d start as downloaded, at 10 and 20.
            dao.insertImages(listOf(
                image("a", "heroes", 1), image("b", "heroes", 2, favouriteTime = 40),
                image("c", "villains", 3, downloadedTime = 10), image("d", "villains", 4, 30, 20)
            ))
            // After these two calls, the favourite times are a=50, b=40, d=30 and the download
            // times are b=60, d=20, c=10.
            dao.setFavourite("a", true, 50)
            dao.setDownloaded("b", true, 60)
        }
        // Row ids are mapped to their stored ind values, which the getNextImage checks below use
        // as starting points.
        val ind = io { dao.getAll() }.associate { it.id to it.ind }

        // Favourites come out by favouriteTime, newest first: 50, 40, 30 gives a, b, d.
        assertEquals(listOf("a", "b", "d"), dao.getFavouritesLive().await()!!.map { it.id })
        // Downloads come out by downloadedTime, newest first: 60, 20, 10 gives b, d, c.
        assertEquals(listOf("b", "d", "c"), dao.getDownloadedLive().await()!!.map { it.id })
        assertEquals(setOf("b", "d"), io { dao.getDownloadedFavourites() }.map { it.id }.toSet())
        // An empty category lists every category newest first, d, c, b, a. Skipping 1 row and
        // taking 2 gives c, b.
        assertEquals(listOf("c", "b"), repository.loadPage("", 1, 2).await()!!.map { it.id })
        assertEquals(listOf("b"), repository.loadPage("heroes", 0, 1).await()!!.map { it.id })
        // Oldest first within villains: c (3) comes before d (4).
        assertEquals(listOf("c", "d"), dao.getOldestPageByCategory("villains", 0, 10).await()!!.map { it.id })
        assertTrue(io { dao.getRandomByCategory("villains") }!!.id in setOf("c", "d"))
        // A category with no rows yields null rather than throwing.
        assertNull(io { dao.getRandomByCategory("none") })

        // Next in row order among the chosen categories, starting again after the last.
        val both = listOf("heroes", "villains")
        // In ind order a < b < c < d, the row after b is c. From d the search starts again at a.
        // Limited to villains, the row after a is c.
        assertEquals("c", io { dao.getNextImage(both, ind.getValue("b")) }?.id)
        assertEquals("a", io { dao.getNextImage(both, ind.getValue("d")) }?.id)
        assertEquals("c", io { dao.getNextImage(listOf("villains"), ind.getValue("a")) }?.id)
        // An empty category list finds nothing, whatever the starting ind.
        assertNull(io { dao.getNextImage(emptyList(), 0) })

        // A sync rewrites a changed row in its place with the user's state, removes and adds rows.
        io {
            // Going by the result below, the first list's e is added and the third list's c is
            // removed. The second list's b replaces the stored b.
            repository.updateImages(arrayListOf(image("e", "heroes", 5)),
                arrayListOf(image("b", "villains", 2).copy(path = "new/b.png")), arrayListOf(image("c", "villains", 3)))
        }
        val rows = io { dao.getAll() }.associateBy { it.id }
        assertEquals(setOf("a", "b", "d", "e"), rows.keys)
        val b = rows.getValue("b")
        // The b passed in carries no favourite or download (-1), yet the stored b keeps 40 and 60
        // along with its ind, while its category and path change.
        assertEquals(listOf(ind.getValue("b"), "villains", "new/b.png", true, 40L, true, 60L),
            listOf(b.ind, b.categoryId, b.path, b.isFavourite, b.favouriteTime, b.isDownloaded, b.downloadedTime))
    }
}
