/*
 * Checks MainViewModel.loadConfiguration against the content server the runner started. Fetched ad
 * settings and server versions end up in the preferences, and categories and images in the
 * database follow the server's newer lists. seed performs a first run of the asset seed and checks
 * its result. loadConfiguration waits until the view model's scope has no children left, and io
 * runs every database read on Dispatchers.IO. The base URL and static state are reset before and
 * after each test, so a test that points the app at a dead port cannot leak into the next.
 */
package app.wallpaper.viewmodel

import android.app.Application
import app.wallpaper.fragment.ListsTestSupport
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.image.AppPreferences
import app.image.WallpaperDatabase
import com.talvanix.app.wallpaper.JniRobolectricTestRunner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import java.net.ServerSocket

/** MainViewModel.loadConfiguration() syncs the seeded database with the stand-in content server. */
@RunWith(JniRobolectricTestRunner::class)
class LoadConfigJobTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Read when the instance is built, after the runner has started the server and set the
     * property; reset puts it back from here.
     */
    private val serverUrl = System.getProperty("wallpaper.base.url")
    /**
     * The ten image ids the asset seed must create.
     */
    private val seeded = listOf("hero_1", "hero_2", "hero_3", "team_1", "villain_1", "villain_2", "villain_3",
        "live_1", "live_2", "team_2")

    /** The sandbox keeps static state between tests: start and end without a database, as a new process. */
    @Before
    @After
    fun reset() {
        System.setProperty("wallpaper.base.url", serverUrl)
        ListsTestSupport.reset()
    }

    /**
     * Blocks the test thread until block returns on an IO thread.
     */
    private fun <T> io(block: () -> T): T = runBlocking(Dispatchers.IO) { block() }

    /** A first run: seedIfNeeded returns once the database is created and seeded from the assets. */
    private fun seed(): WallpaperDatabase {
        val repository = WallpaperDatabase.getInstance(app)
        io { repository.seedIfNeeded() }
        // The seed records version 1 for its live images.
        assertEquals(1, AppPreferences.getInstance(app).getInt("images_live"))
        assertEquals(seeded.toSet(), io { repository.database.imageDao().getAll() }.map { it.id }.toSet())
        return repository
    }

    /** Runs loadConfiguration and waits for it and the jobs it starts; none may end with an exception. */
    private fun loadConfiguration() {
        val viewModel = MainViewModel(app)
        viewModel.loadConfiguration()
        val finished = mutableListOf<Job>()
        runBlocking {
            while (true) {
                // A snapshot of the scope's current children: jobs finished here may have launched
                // others, so the loop repeats until a snapshot comes back empty.
                val running = viewModel.viewModelScope.coroutineContext.job.children.toList()
                if (running.isEmpty()) break
                running.joinAll()
                finished += running
            }
        }
        assertTrue(finished.isNotEmpty())
        // A job that ended with an exception is cancelled, so this catches any failure; an empty
        // list would mean nothing was launched at all.
        assertFalse(finished.any { it.isCancelled })
    }

    @Test
    fun newerServerContentIsSynced() {
        val repository = seed()
        val dao = repository.database.imageDao()
        // Marks team_1 downloaded so the sync must keep it although the server's list drops it.
        io { dao.setDownloaded("team_1", true, 1L) }

        loadConfiguration()

        val preferences = AppPreferences.getInstance(app).preferences
        assertEquals(45_000L, preferences.getLong("ads_limit_time", 0))
        assertTrue(preferences.getBoolean("show_ads_first", false))
        assertTrue(preferences.getBoolean("realtime_updated_image", false))
        assertEquals("unity", preferences.getString("ads_platform", null))
        // The new category is added.
        val categories = io { repository.database.categoryDao().getAllCategories() }.associateBy { it.id }
        assertEquals(setOf("heroes", "villains", "teams", "live", "cosmic"), categories.keys)
        assertEquals("Cosmic", categories.getValue("cosmic").name)
        // images_heroes v2: cosmic_1 new, hero_2 changed, hero_3 dropped, team_1 dropped but downloaded.
        val images = io { dao.getAll() }.associateBy { it.id }
        // Ten seeded ids minus hero_3 plus cosmic_1 leaves ten rows, with cosmic_1 in the new
        // category.
        assertEquals(seeded.toSet() - "hero_3" + "cosmic_1", images.keys)
        assertEquals("cosmic", images.getValue("cosmic_1").categoryId)
        assertEquals("heroes/live/v1/wallpapers/hero_2_v2.png", images.getValue("hero_2").path)
        assertTrue(images.getValue("team_1").isDownloaded)
        // The server's versions are stored after the writes.
        assertEquals(2, preferences.getInt("key_category_version", -1))
        // Each list's stored version must match the server's after the sync, in the order heroes,
        // villains, live.
        assertEquals(listOf(2, 1, 1), listOf("images_heroes", "images_villains", "images_live").map { preferences.getInt(it, -1) })
    }

    @Test
    fun aFirstStartSyncsTheNewerImagesAtOnce() {
        // No seed call: loadConfiguration runs from an empty start and still ends with the heroes
        // list at version 2 and cosmic_1 stored.
        loadConfiguration()
        assertEquals(2, AppPreferences.getInstance(app).preferences.getInt("images_heroes", -1))
        assertTrue(io { WallpaperDatabase.getInstance(app).database.imageDao().getAll() }.any { it.id == "cosmic_1" })
    }

    @Test
    fun serverDownChangesNothing() {
        val repository = seed()
        val before = io { repository.database.imageDao().getAll() }
        val categories = io { repository.database.categoryDao().getAllCategories() }
        // Binding port 0 gets a free port, and closing it leaves nothing listening, so every
        // request to it is refused.
        val port = ServerSocket(0).use { it.localPort }
        System.setProperty("wallpaper.base.url", "http://127.0.0.1:$port/")

        loadConfiguration()

        assertEquals(before.toSet(), io { repository.database.imageDao().getAll() }.toSet())
        assertEquals(categories.toSet(), io { repository.database.categoryDao().getAllCategories() }.toSet())
        val preferences = AppPreferences.getInstance(app).preferences
        // Neither key is written when the fetch fails, and the seeded heroes version 1 stays.
        assertFalse(preferences.contains("key_category_version") || preferences.contains("ads_limit_time"))
        assertEquals(1, preferences.getInt("images_heroes", -1))
    }
}
