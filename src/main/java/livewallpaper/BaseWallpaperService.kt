package livewallpaper

import android.net.Uri
import android.service.wallpaper.WallpaperService
import android.view.SurfaceHolder
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import java.io.File

/**
 * A live wallpaper that plays the video file at [getWallpaperPath] on the wallpaper surface, muted
 * and looping; it plays while visible and the player is released when the surface or engine goes.
 */
abstract class BaseWallpaperService : WallpaperService() {

    abstract fun getWallpaperPath(): String

    /**
     * Each engine owns its own player, so several engines can play at once.
     */
    override fun onCreateEngine(): Engine = VideoEngine()

    inner class VideoEngine : Engine() {

        var player: ExoPlayer? = null

        override fun onSurfaceCreated(holder: SurfaceHolder) {
            super.onSurfaceCreated(holder)
            val file = File(getWallpaperPath())
            // No saved video (the path was never stored or the file was removed): nothing to play
            if (!file.exists()) return
            // The service is the context here, since an Engine is not a Context.
            player = ExoPlayer.Builder(this@BaseWallpaperService).build().apply {
                setVideoSurfaceHolder(holder)
                setMediaItem(MediaItem.fromUri(Uri.fromFile(file)))
                volume = 0f
                repeatMode = Player.REPEAT_MODE_ALL
                // Uses the visibility at creation, so a surface made while hidden does not start
                // playing.
                playWhenReady = isVisible
                prepare()
            }
        }

        override fun onVisibilityChanged(visible: Boolean) {
            super.onVisibilityChanged(visible)
            // player is null when no file was found, and then nothing happens.
            player?.playWhenReady = visible
        }

        override fun onSurfaceDestroyed(holder: SurfaceHolder) {
            // Released before super, while the surface the player draws to still exists.
            releasePlayer()
            super.onSurfaceDestroyed(holder)
        }

        override fun onDestroy() {
            releasePlayer()
            super.onDestroy()
        }

        private fun releasePlayer() {
            player?.release()
            // Nulled out so that onDestroy after onSurfaceDestroyed does not release twice.
            player = null
        }
    }
}
