package com.talvanix.app.wallpaper

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.image.AppPreferences
import com.google.gson.JsonParser
import com.talvanix.app.wallpaper.activity.MainActivity
import com.talvanix.app.wallpaper.heroes.live.R
import nl.joery.animatedbottombar.AnimatedBottomBar
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import java.time.Duration

/**
 * The start command (README): `mvn -B test -Dtest=AppStart`. Robolectric is the Android host: the runner has
 * started the content server stand-in and pointed the app at it; MainActivity is launched through
 * MainApplication as the manifest joins them, the main looper runs until the configuration load has stored
 * the server's content versions, and each of the four tabs is drawn to target/screens/ and described.
 */
@RunWith(JniRobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AppStart {

    /**
     * The screens.dir system property overrides the output folder; it falls back to
     * target/screens, relative to the working directory.
     */
    private val screens = File(System.getProperty("screens.dir") ?: "target/screens")

    @Test
    fun start() {
        val base = System.getProperty("wallpaper.base.url")!!
        println("content server: $base")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        awaitConfigurationLoad(activity, base)

        val bar = activity.findViewById<AnimatedBottomBar>(R.id.bottom_navigation_bar)!!
        val pager = activity.findViewById<ViewPager2>(R.id.view_pager)!!
        val titles = listOf(R.string.home, R.string.favorites, R.string.downloaded, R.string.settings)
        for ((index, title) in titles.withIndex()) {
            bar.selectTabAt(index)
            settle()
            // FragmentStateAdapter tags each page "f" plus its item id, so the page is looked up
            // by that tag and not by position.
            val page = activity.supportFragmentManager.findFragmentByTag("f${pager.adapter!!.getItemId(index)}")
            val root = page?.view
            val list = root?.let { firstOf(it, RecyclerView::class.java) }
            list?.let { awaitImages(it) }
            val shows = when {
                list != null -> "${list.adapter?.itemCount ?: 0} wallpapers"
                root != null -> "${countRows(root)} rows"
                else -> "nothing"
            }
            val name = activity.getString(title)
            val png = snapshot(activity, "tab_${index}_${name.lowercase()}.png")
            println("tab ${index + 1} \"$name\": $shows -> $png")
            // Checked only after the snapshot and the printed line, so a tab without a view still
            // leaves its picture.
            assertTrue(root != null)
        }
    }

    /** Runs the main looper until the stored content versions reach the server's config (30 s at most). */
    private fun awaitConfigurationLoad(activity: FragmentActivity, base: String) {
        val config = JsonParser.parseString(URL(base + "heroes/live/v1/config.json").readText()).asJsonObject
        // The category version is stored under its own key, and each image version under the key
        // the config gives it.
        val wanted = mutableMapOf("key_category_version" to config["category_version"].asInt)
        config["image_versions"].asJsonObject.entrySet().forEach { wanted[it.key] = it.value.asInt }
        val prefs = AppPreferences.getInstance(activity).preferences
        val deadline = System.currentTimeMillis() + 30_000
        // An absent key reads as -1, which counts as not reached yet; on timeout the loop just
        // ends and the test goes on.
        while (System.currentTimeMillis() < deadline && wanted.any { prefs.getInt(it.key, -1) < it.value }) {
            settle()
            Thread.sleep(100)
        }
        println("configuration load: " + wanted.keys.joinToString { "$it=${prefs.getInt(it, -1)}" })
        // Extra rounds after the versions land, so the lists can redraw with the newly synced
        // content.
        repeat(10) { settle(); Thread.sleep(50) }
    }

    /** Runs the main looper until every shown cell's image has loaded (ImageLoadListener tags it), 15 s at most. */
    private fun awaitImages(list: RecyclerView) {
        val deadline = System.currentTimeMillis() + 15_000
        // A cell is pending while its image view has no tag; cells without R.id.image never hold
        // the wait.
        fun pending() = (0 until list.childCount).any { list.getChildAt(it).findViewById<View>(R.id.image)?.tag == null }
        while (System.currentTimeMillis() < deadline && pending()) {
            settle()
            Thread.sleep(100)
        }
    }

    /**
     * Advances the main looper's clock by 500 ms and runs everything that falls due, including
     * delayed posts and animations.
     */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    private fun <T : View> firstOf(view: View, type: Class<T>): T? {
        // Depth-first search; only a shown view counts, so hidden lists are passed over.
        if (type.isInstance(view) && view.isShown) return type.cast(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) firstOf(view.getChildAt(i), type)?.let { return it }
        return null
    }

    /** Rows of a page without a list: the visible views that react to a click and show text. */
    private fun countRows(view: View): Int =
        if (view.visibility != View.VISIBLE) 0
        else if (view.isClickable && (view is TextView || view is ViewGroup && firstOf(view, TextView::class.java) != null)) 1
        else if (view is ViewGroup) (0 until view.childCount).sumOf { countRows(view.getChildAt(it)) }
        else 0

    private fun snapshot(activity: FragmentActivity, name: String): File {
        val decor = activity.window.decorView
        // The decor view must already be laid out; with zero width or height, createBitmap throws.
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        // Glide's cross-fades start at their first draw: draw once, let the clock pass them, then draw the shot.
        decor.draw(Canvas(bitmap))
        settle()
        decor.draw(Canvas(bitmap))
        screens.mkdirs()
        val out = File(screens, name)
        // PNG is lossless, so the quality argument of 100 has no effect.
        FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return out
    }
}
