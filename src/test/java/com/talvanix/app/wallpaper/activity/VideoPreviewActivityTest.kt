/*
 * Exercises the video preview screen and the live wallpaper service under Robolectric, using the
 * PreviewTests helpers: seeded gives database rows, served gives the content server's files, and
 * waitFor runs the main looper until a background result appears. Downloads are expected under
 * filesDir/videos. savedVideo puts a served file there beforehand, while the first test deletes it
 * so that a download has to run. The preview button stores the video's path under
 * key_live_wallpaper_path, and the service test writes that same key itself before it checks what
 * the engine plays.
 */
package com.talvanix.app.wallpaper.activity

import android.app.WallpaperManager
import android.content.ComponentName
import android.content.ContentUris
import android.net.Uri
import android.provider.MediaStore
import android.view.SurfaceView
import android.view.View
import app.image.AppPreferences
import com.google.android.exoplayer2.Player
import com.talvanix.app.wallpaper.JniRobolectricTestRunner
import com.talvanix.app.wallpaper.activity.PreviewTests.app
import com.talvanix.app.wallpaper.activity.PreviewTests.intent
import com.talvanix.app.wallpaper.activity.PreviewTests.seeded
import com.talvanix.app.wallpaper.activity.PreviewTests.served
import com.talvanix.app.wallpaper.activity.PreviewTests.waitFor
import com.talvanix.app.wallpaper.service.LiveWallpaperService
import livewallpaper.BaseWallpaperService
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.File

@RunWith(JniRobolectricTestRunner::class)
class VideoPreviewActivityTest {

    /**
     * The folder where a finished download is expected to land: the first test compares its bytes
     * with the served file, and the failure test checks that nothing was left there.
     */
    private fun videoFile(name: String) = File(File(app.filesDir, "videos"), name)

    private fun savedVideo(name: String): File = videoFile(name).apply {
        // writeBytes does not create missing folders, so videos/ is made first.
        parentFile!!.mkdirs()
        writeBytes(served("videos/$name"))
    }

    /**
     * setup() runs create, start, resume and visible in turn, and seeded first waits until the
     * database has the row.
     */
    private fun open(id: String): VideoPreviewActivity =
        Robolectric.buildActivity(VideoPreviewActivity::class.java, intent(VideoPreviewActivity::class.java, seeded(id))).setup().get()

    @Test
    fun downloadsWithProgressThenPlaysAndSaves() {
        // Deleting first means a file left from an earlier run cannot skip the download.
        val file = videoFile("live_1.mp4").apply { delete() }
        // Only create() runs here, so the observer is attached before start and resume and can
        // record every state code the download goes through.
        val controller = Robolectric.buildActivity(VideoPreviewActivity::class.java, intent(VideoPreviewActivity::class.java, seeded("live_1"))).create()
        val states = mutableListOf<Int>()
        controller.get().viewModel.stateLiveData.observeForever { states += it.code }
        val activity = controller.start().resume().visible().get()

        val item = waitFor { activity.player.currentMediaItem }
        // distinct() collapses repeats, so any number of 192 updates followed by 200 passes, while
        // another code or another order fails.
        assertEquals(listOf(192, 200), states.distinct())
        assertArrayEquals(served("videos/live_1.mp4"), file.readBytes())
        assertEquals(Uri.fromFile(file), item.localConfiguration!!.uri)
        // Muted, playing as soon as it is ready, and looping the whole item.
        assertEquals(0f, activity.player.volume)
        assertTrue(activity.player.playWhenReady)
        assertEquals(Player.REPEAT_MODE_ALL, activity.player.repeatMode)

        // a tap on the video hides the controls and leaves the video; a second tap shows them again
        val video = activity.binding.videoPlayerView
        // The tap goes to the surface inside the player view, so the view itself must stay visible
        // while the controls and back button go.
        video.videoSurfaceView!!.performClick()
        assertEquals(View.VISIBLE, video.visibility)
        assertEquals(View.GONE, activity.binding.controlsLayout.visibility)
        assertEquals(View.GONE, activity.binding.backButton.visibility)
        video.videoSurfaceView!!.performClick()
        assertEquals(View.VISIBLE, activity.binding.controlsLayout.visibility)
        assertEquals(View.VISIBLE, activity.binding.backButton.visibility)

        val saved = ByteArrayOutputStream()
        // MediaStore's rows: whichever id the resolver stand-in gives the new row, its bytes land in saved
        (1L..20L).forEach { shadowOf(app.contentResolver).registerOutputStream(ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, it), saved) }
        activity.binding.downloadButton.performClick()
        // State 1 is the last code posted once the copy into MediaStore is done; only then is
        // saved complete.
        waitFor { states.last().takeIf { it == 1 } }
        assertArrayEquals(served("videos/live_1.mp4"), saved.toByteArray())
        assertEquals("live_1.mp4", activity.viewModel.stateLiveData.value!!.extras.getString("key_wallpaper_title"))
    }

    @Test
    fun liveWallpaperButtonStoresThePathAndOpensTheChooser() {
        val file = savedVideo("live_2.mp4")
        val activity = open("live_2")
        activity.binding.moreButton.performClick()
        // The absolute path goes under the same key that serviceEnginePlaysTheStoredVideo writes
        // before it builds the service.
        assertEquals(file.absolutePath, AppPreferences.getInstance(app).preferences.getString("key_live_wallpaper_path", null))
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, started.intent.action)
        assertEquals(
            ComponentName(app, LiveWallpaperService::class.java),
            started.intent.getParcelableExtra<ComponentName>(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT)
        )
        // The chooser must be started for a result, and with this exact request code.
        assertEquals(100001, started.requestCode)
    }

    @Test
    fun serviceEnginePlaysTheStoredVideo() {
        val file = savedVideo("live_1.mp4")
        AppPreferences.getInstance(app).preferences.edit().putString("key_live_wallpaper_path", file.absolutePath).commit()
        val service = Robolectric.buildService(LiveWallpaperService::class.java).create().get()
        // The cast fails the test if the service returns any other kind of engine.
        val engine = service.onCreateEngine() as BaseWallpaperService.VideoEngine
        val holder = SurfaceView(app).holder
        // The player exists only between these two surface calls: it is created here and is null
        // again after onSurfaceDestroyed.
        engine.onSurfaceCreated(holder)
        val player = engine.player!!
        assertEquals(Uri.fromFile(file), player.currentMediaItem!!.localConfiguration!!.uri)
        assertEquals(0f, player.volume)
        assertEquals(Player.REPEAT_MODE_ALL, player.repeatMode)
        engine.onSurfaceDestroyed(holder)
        assertNull(engine.player)
    }

    @Test
    fun failedDownloadShowsTheFailure() {
        // A copy of a seeded row with a new id and a video name the test expects the server not to
        // have, so the download fails.
        val missing = seeded("live_1").copy(id = "gone", videoName = "gone.mp4")
        val activity = Robolectric.buildActivity(VideoPreviewActivity::class.java, intent(VideoPreviewActivity::class.java, missing)).setup().get()
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == "Download failed" } }
        // After the toast, the state stays at 300 and no partial file is left under videos/.
        assertEquals(300, activity.viewModel.stateLiveData.value!!.code)
        assertFalse(videoFile("gone.mp4").exists())
    }
}
