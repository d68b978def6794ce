/*
 * Opens PreviewActivity on seeded images through the PreviewTests helpers and checks each of its
 * actions: showing the image and then the controls, toggling favourite, downloading into
 * MediaStore with a notification, sharing through a chooser, and setting the home, lock or both
 * wallpapers. open lays the window out at 480 by 800 between create and start. waitFor polls until
 * its block returns non-null, so asserts that depend on background work follow it. Glide is torn
 * down before each test so no test finds another's loads in its caches.
 */
package com.talvanix.app.wallpaper.activity

import android.app.Notification
import android.app.NotificationManager
import android.app.WallpaperManager
import android.content.ContentUris
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.View.MeasureSpec
import app.wallpaper.fragment.WallpaperOptionSheet
import com.bumptech.glide.Glide
import com.talvanix.app.wallpaper.JniRobolectricTestRunner
import com.talvanix.app.wallpaper.activity.PreviewTests.app
import com.talvanix.app.wallpaper.activity.PreviewTests.dao
import com.talvanix.app.wallpaper.activity.PreviewTests.intent
import com.talvanix.app.wallpaper.activity.PreviewTests.io
import com.talvanix.app.wallpaper.activity.PreviewTests.seeded
import com.talvanix.app.wallpaper.activity.PreviewTests.served
import com.talvanix.app.wallpaper.activity.PreviewTests.waitFor
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.Duration

@RunWith(JniRobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PreviewActivityTest {

    @Before
    fun setUp() {
        // Glide is a process-wide singleton; tearing it down drops its engine and caches left from
        // earlier tests.
        Glide.tearDown()
    }

    private fun open(id: String): PreviewActivity {
        val controller = Robolectric.buildActivity(PreviewActivity::class.java, intent(PreviewActivity::class.java, seeded(id))).create()
        // A device lays the screen out on its first frame, before the image is read and decoded
        controller.get().window.decorView.run {
            // Exact 480 by 800 specs give the views their final size before start, as on a
            // device's first frame.
            measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY))
            layout(0, 0, 480, 800)
        }
        return controller.start().resume().visible().get()
    }

    @Test
    fun showsTheImageThenTheControls() {
        // The grid cell loaded it before the tap, so the preview's cache-only first load finds it
        val url = seeded("hero_1").originalUrl
        // Fetches the original into Glide's cache; submit().get() blocks, and Glide refuses that
        // on the main thread, hence io.
        io { Glide.with(app).downloadOnly().load(url).submit().get() }
        val activity = open("hero_1")
        waitFor { activity.binding.previewImage.sWidth.takeIf { it > 0 } }
        // sWidth stays 0 until the image is decoded; the file served for hero_1 gives 90.
        assertEquals(90, activity.binding.previewImage.sWidth)
        // The controls appear after the image, so 300 ms of looper time passes before checking
        // them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals(View.VISIBLE, activity.binding.shareButton.visibility)
    }

    @Test
    fun favouriteButtonFlipsTheRowAndItsIcon() {
        // Starts from not favourite so the first click sets it and the second clears it.
        io { dao().setFavourite("hero_2", false, 0) }
        val activity = open("hero_2")
        activity.binding.favoriteButton.performClick()
        waitFor { activity.binding.favoriteButton.isSelected.takeIf { it } }
        assertTrue(io { dao().getById("hero_2") }!!.isFavourite)
        activity.binding.favoriteButton.performClick()
        waitFor { io { dao().getById("hero_2") }!!.takeIf { !it.isFavourite } }
    }

    @Test
    fun downloadSavesTheFileMarksTheRowAndNotifies() {
        io { dao().setDownloaded("hero_3", false, 0) }
        val saved = ByteArrayOutputStream()
        // MediaStore's rows: whichever id the resolver stand-in gives the new row, its bytes land in saved
        (1L..20L).forEach { shadowOf(app.contentResolver).registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, it), saved) }
        open("hero_3").binding.downloadButton.performClick()
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        val notification = waitFor { notifications.allNotifications.firstOrNull() }
        assertEquals("hero_3.png", notification.extras.getString(Notification.EXTRA_TITLE))
        // The saved bytes must be exactly the served file's, and the notification is titled with
        // the file name.
        assertArrayEquals(served("wallpapers/hero_3.png"), saved.toByteArray())
        assertTrue(io { dao().getById("hero_3") }!!.isDownloaded)
    }

    @Test
    fun shareStartsAChooserWithTheImageFile() {
        // The apply button's click is what starts the share chooser here.
        open("hero_1").binding.applyButton.performClick()
        val chooser = waitFor { shadowOf(app).nextStartedActivity }
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("image/jpg", send.type)
        assertEquals(
            "content://com.talvanix.app.wallpaper.heroes.live.provider/cache/share/hero_1.jpg",
            send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM).toString()
        )
        // The shared URI points at cache/share through the app's provider, and the file behind it
        // must be written and not empty.
        assertTrue(File(app.cacheDir, "share/hero_1.jpg").length() > 0)
    }

    @Test
    fun optionSheetSetsHomeLockOrBoth() {
        val activity = open("hero_1")
        val wallpapers = shadowOf(WallpaperManager.getInstance(app))
        val screens = listOf(WallpaperManager.FLAG_SYSTEM, WallpaperManager.FLAG_LOCK)
        // Option 0 is home, 1 lock and 2 both; each list gives the expected change for the system
        // and lock screens, in that order.
        for ((option, changed) in listOf(0 to listOf(true, false), 1 to listOf(false, true), 2 to listOf(true, true))) {
            val before = screens.map { wallpapers.getBitmap(it) }
            // Clears the last round's toast so waitFor only sees the one this round shows.
            ShadowToast.reset()
            activity.binding.moreButton.performClick()
            // Runs the looper so the sheet's fragment transaction commits before the sheet is
            // looked up.
            shadowOf(Looper.getMainLooper()).idle()
            val sheet = activity.supportFragmentManager.findFragmentByTag("OptionBottomSheetFragment") as WallpaperOptionSheet
            listOf(sheet.binding.optionHome, sheet.binding.optionLock, sheet.binding.optionHomeLock)[option].performClick()
            waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == "Wallpaper set" } }
            // A screen counts as changed when its bitmap is present and is not the same object as
            // before this round.
            assertEquals(changed, screens.mapIndexed { i, screen -> wallpapers.getBitmap(screen).let { it != null && it !== before[i] } })
        }
    }

    @Test
    fun noImageFinishes() {
        // An intent with no image extras: the activity finishes during create.
        val activity = Robolectric.buildActivity(PreviewActivity::class.java, Intent(app, PreviewActivity::class.java)).create().get()
        assertTrue(activity.isFinishing)
    }
}
