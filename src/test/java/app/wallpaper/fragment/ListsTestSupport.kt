package app.wallpaper.fragment

import android.os.Looper
import android.view.View.MeasureSpec
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import app.wallpaper.viewmodel.MainViewModel
import kotlinx.coroutines.job
import app.image.AppPreferences
import app.image.SeedState
import app.image.WallpaperDatabase
import com.talvanix.app.wallpaper.activity.MainActivity
import com.talvanix.app.wallpaper.db.AppDatabase
import com.talvanix.app.wallpaper.heroes.live.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Shared steps of the list tests: a fresh app started at MainActivity, its seeded database and its tabs. */
object ListsTestSupport {

    /** The sandbox keeps singletons between tests: start from a new database as a new install would. */
    fun reset() {
        // Closed before the reference is dropped, so the old instance's connections do not stay
        // open.
        AppDatabase.INSTANCE?.close()
        AppDatabase.INSTANCE = null
        for (type in listOf(WallpaperDatabase::class.java, AppPreferences::class.java)) {
            // These keep their instance in a private static field, reachable only through
            // reflection.
            type.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        }
        // Lifecycle caches the first factory with the application it was made for: without this the
        // view models of a later test would get the earlier test's application (and its database folder).
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance")
            .apply { isAccessible = true }.set(null, null)
    }

    /** Lays [list] out at a phone's size, so the rows of the first positions exist. */
    fun layOut(list: RecyclerView) {
        // EXACTLY specs force the list to 1080 × 2400 px, whatever its parent allows.
        list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(2400, MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 2400)
    }

    /**
     * Moves the clock 100 ms per call, so delayed tasks due in that window also run.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /** Runs the main looper until [done] holds (20 s at most). */
    fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        // The condition is checked before each round. After the deadline, one more idle and the
        // assert below fail the test instead of hanging it.
        while (!done() && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(20)
        }
        idle()
        assertTrue("condition not reached in time", done())
    }

    /**
     * Blocks the calling thread until [block] has run on the IO dispatcher, so database calls stay
     * off the main thread.
     */
    fun <T> io(block: () -> T): T = runBlocking(Dispatchers.IO) { block() }

    val database: AppDatabase
        get() = WallpaperDatabase.getInstance(ApplicationProvider.getApplicationContext()).database

    /** Starts MainActivity and waits until the first run has seeded the database and the configuration load is done. */
    fun startMain(): MainActivity {
        // Reset first so every start opens a new database and seeds it again.
        reset()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val load = ViewModelProvider(activity)[MainViewModel::class.java].viewModelScope.coroutineContext.job
        // Both must be done: the configuration load's child jobs and the first-run seeding.
        idleUntil { load.children.none { it.isActive } && !SeedState.isInitializing }
        return activity
    }

    /** Destroys [fragment]'s view and makes it again on the same instance, as a return from the back stack does. */
    fun remakeView(fragment: Fragment) {
        // commitNow on both steps: detach destroys the view and attach builds it again before this
        // returns.
        fragment.parentFragmentManager.beginTransaction().detach(fragment).commitNow()
        fragment.parentFragmentManager.beginTransaction().attach(fragment).commitNow()
    }

    /** The fragment MainActivity's pager shows on tab [index], after selecting that tab. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Fragment> tab(activity: MainActivity, index: Int): T {
        val pager = activity.findViewById<ViewPager2>(R.id.view_pager)!!
        pager.currentItem = index
        // The pager creates the fragment of a newly selected tab only after the looper runs.
        idle()
        // FragmentStateAdapter tags its fragments "f" followed by the item id.
        return activity.supportFragmentManager.findFragmentByTag("f${pager.adapter!!.getItemId(index)}") as T
    }
}
