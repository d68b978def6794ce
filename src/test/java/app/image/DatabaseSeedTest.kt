/*
 * Builds the wallpaper repository on a fresh Robolectric context and seeds it. It then checks the
 * stored content versions, the four categories and the ten images against the bundled assets.
 * Shared state is reset before and after each test, so a seed from one run cannot leak into
 * another.
 */
package app.image

import android.content.Context
import app.wallpaper.fragment.ListsTestSupport
import androidx.test.core.app.ApplicationProvider
import com.talvanix.app.wallpaper.JniRobolectricTestRunner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import unnamed.PrefDefaults

/** Creating the database seeds it from the bundled assets (DatabaseSeedCallback -> InitDatabaseJob). */
@RunWith(JniRobolectricTestRunner::class)
class DatabaseSeedTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Before
    @After
    fun reset() {
        ListsTestSupport.reset()
    }

    /**
     * Runs the block on the IO dispatcher and blocks the test thread until the block returns its
     * result.
     */
    private fun <T> io(block: () -> T): T = runBlocking(Dispatchers.IO) { block() }

    @Test
    fun freshDatabaseIsSeededFromTheAssets() {
        val repository = WallpaperDatabase.getInstance(context)
        io { repository.seedIfNeeded() }
        // The content versions are the seed's last write.
        val preferences = AppPreferences.getInstance(context)
        // Seeding can finish after seedIfNeeded returns, so the test polls every 50 ms, for at
        // most 20 seconds, until no version key reads -1 and SeedState reports no seed in
        // progress.
        val end = System.currentTimeMillis() + 20_000
        while ((PrefDefaults.defaults.keys.any { preferences.getInt(it) == -1 } || SeedState.isInitializing) &&
            System.currentTimeMillis() < end) Thread.sleep(50)

        // Each key's stored version must equal its bundled one; with every key at 1, that is a map
        // of three 1s.
        assertEquals(PrefDefaults.defaults, PrefDefaults.defaults.keys.associateWith { preferences.getInt(it) })
        val categories = io { repository.database.categoryDao().getAllCategories() }.associateBy { it.id }
        assertEquals(setOf("heroes", "villains", "teams", "live"), categories.keys)
        // The expected second value is the id string's own hashCode.
        assertEquals(Category("heroes", "heroes".hashCode(), "Heroes", "heroes/live/v1/wallpapers/hero_1.png", 1, 1),
            categories["heroes"])
        val images = io { repository.database.imageDao().getAll() }.associateBy { it.id }
        assertEquals(10, images.size)
        // Seeded images start active, not favourite and not downloaded, with no media URI.
        assertTrue(images.values.all { it.isActive && !it.isFavourite && !it.isDownloaded && it.mediaUri == null })
        val video = images.getValue("live_1")
        assertEquals(listOf("live", "heroes/live/v1/wallpapers/live_1.png", "live_1.mp4", 2000L),
            listOf(video.categoryId, video.path, video.videoName, video.duration))
        // A still wallpaper has an empty video name, unlike the video entry checked above.
        assertEquals("", images.getValue("hero_1").videoName)
    }
}
