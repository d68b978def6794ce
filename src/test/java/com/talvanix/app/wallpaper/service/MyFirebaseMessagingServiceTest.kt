/*
 * Builds the messaging service through Robolectric, hands it RemoteMessages made from string
 * bundles, and reads what the NotificationManager shadow recorded. awaitNotification polls the
 * main looper for up to 20 seconds, because the service posts from a background coroutine, and
 * then requires exactly one notification. The cases cover a plain notification message that opens
 * MainActivity, one with an image URL that gets the big-picture style, and a data-only message
 * that posts nothing.
 */
package com.talvanix.app.wallpaper.service

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.os.Looper
import com.google.firebase.messaging.RemoteMessage
import com.talvanix.app.wallpaper.JniRobolectricTestRunner
import com.talvanix.app.wallpaper.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** A push message delivered to the service as Android does (the service built by the system, onMessageReceived). */
@RunWith(JniRobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // Glide decodes the big picture for real
class MyFirebaseMessagingServiceTest {

    /**
     * A getter, so each read sees the notifications posted so far while polling.
     */
    private val notifications
        get() = shadowOf(
            RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        ).allNotifications

    private fun deliver(vararg pairs: Pair<String, String>) {
        // The gcm.n.* keys are the ones FCM reads as notification fields, and gcm.n.e set to "1"
        // marks the message as a notification message.
        val bundle = Bundle().apply { pairs.forEach { putString(it.first, it.second) } }
        Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
            .onMessageReceived(RemoteMessage(bundle))
    }

    /** The service posts from a background coroutine; wait for it. */
    private fun awaitNotification(): Notification {
        // The loop stops at the first posted notification or at the deadline; single() then throws
        // if there are none or more than one.
        val end = System.currentTimeMillis() + 20_000
        while (notifications.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return notifications.single()
    }

    @Test
    fun notificationMessageOpensMainActivity() {
        deliver("gcm.n.e" to "1", "gcm.n.title" to "New heroes", "gcm.n.body" to "Ten new wallpapers")
        val notification = awaitNotification()

        assertEquals("com.talvanix.app.wallpaper.heroes.live.FCM", notification.channelId)
        assertEquals("New heroes", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Ten new wallpapers", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // Without gcm.n.image, no big picture may be attached.
        assertNull(notification.extras.get(Notification.EXTRA_PICTURE))
        // The tap intent is read back from the PendingIntent shadow and must name MainActivity.
        val opened = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, opened.component?.className)
    }

    @Test
    fun imageUrlGivesBigPicture() {
        // The base URL and the path are joined with no separator, so the property must end in a
        // slash.
        val image = System.getProperty("wallpaper.base.url") + "heroes/live/v1/wallpapers/hero_1.png"
        deliver("gcm.n.e" to "1", "gcm.n.title" to "Hero", "gcm.n.body" to "Today", "gcm.n.image" to image)
        val notification = awaitNotification()

        // The template extra holds the style's class name, so a match on its end accepts
        // Notification$BigPictureStyle.
        assertTrue(notification.extras.getString(Notification.EXTRA_TEMPLATE)!!.endsWith("BigPictureStyle"))
        assertNotNull(notification.extras.get(Notification.EXTRA_PICTURE))
    }

    @Test
    fun dataOnlyMessagePostsNothing() {
        // Without gcm.n.e this is a data-only message.
        deliver("kind" to "sync")
        shadowOf(Looper.getMainLooper()).idle()
        // Only 200 ms is allowed for a notification to appear before the list must still be empty.
        Thread.sleep(200)
        assertTrue(notifications.isEmpty())
    }
}
