/*
 * Turns push messages that carry a notification payload into a local notification that opens
 * MainActivity. Building it runs on a background coroutine because Glide may block while loading
 * the payload's image. Any failure there is logged, and then no notification is shown. Every
 * notification uses the same id and the same channel, and on API 26 and above the channel is
 * created before each post.
 */
package com.talvanix.app.wallpaper.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import com.bumptech.glide.Glide
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.talvanix.app.wallpaper.activity.MainActivity
import com.talvanix.app.wallpaper.heroes.live.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MyFirebaseMessagingService : FirebaseMessagingService() {
    /**
     * The refreshed token is neither stored nor sent here.
     */
    override fun onNewToken(token: String) {

    }

    override fun onMessageReceived(message: RemoteMessage) {

        // Data-only messages have no notification part and are dropped.
        val data = message.notification ?: return

        GlobalScope.launch(Dispatchers.Default) {
            try {
                showNotification(this@MyFirebaseMessagingService, this@MyFirebaseMessagingService, data)
            } catch (e: Exception) {
                val className = Thread.currentThread().stackTrace[2].className
                Log.e(
                    "WALL_heroeslive#" + className?.substring(className.lastIndexOf(".") + 1),
                    "onMessageReceived",
                    e
                )
            }
        }
    }

    private companion object {
        fun showNotification(
            service: MyFirebaseMessagingService,
            context: Context,
            data: RemoteMessage.Notification
        ) {
            val intent = Intent(context, MainActivity::class.java)
            // CLEAR_TOP makes an existing MainActivity come forward, with the activities above it
            // in the task removed.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // Android 12 and above requires a mutability flag. Because of ONE_SHOT, the intent can
            // be sent only once.
            val flags = PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
            val pendingIntent = PendingIntent.getActivity(context, 0, intent, flags)

            // get() blocks this coroutine's thread until the image has loaded. A failed load
            // throws, so the catch in onMessageReceived skips the whole notification.
            val bitmap = data.imageUrl?.let {
                val future = Glide.with(context).asBitmap()
                    .load(it)
                    .submit()
                future.get()
            }

            val soundUri =
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            // The literal here must match channelId below, or the notification is posted to a
            // channel that is never created.
            val notificationBuilder =
                NotificationCompat.Builder(context, "com.talvanix.app.wallpaper.heroes.live.FCM")
            notificationBuilder.setSmallIcon(R.mipmap.ic_launcher_round)
            notificationBuilder.setContentTitle(data.title)
            notificationBuilder.setContentText(data.body)
            notificationBuilder.setAutoCancel(true)
            notificationBuilder.setSound(soundUri)
            notificationBuilder.setContentIntent(pendingIntent)
            bitmap?.let {
                val style = NotificationCompat.BigPictureStyle()
                style.bigPicture(it)
                // The same picture is also used as the large icon in the expanded view.
                style.bigLargeIcon(it)
                style.setBigContentTitle(data.title)
                style.setSummaryText(data.body)
                notificationBuilder.setStyle(style)
            }
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val channelId = "com.talvanix.app.wallpaper.heroes.live.FCM"
            // Creating a channel that already exists does not duplicate it, so calling this for
            // every message is allowed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel(
                    channelId,
                    "FCM channel",
                    NotificationManager.IMPORTANCE_DEFAULT
                )
                notificationManager.createNotificationChannel(channel)
            }
            // The fixed id 5000 makes each new notification replace the one still shown.
            notificationManager.notify(5000, notificationBuilder.build())
        }
    }
}
