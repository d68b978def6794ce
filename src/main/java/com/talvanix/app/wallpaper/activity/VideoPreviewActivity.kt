/*
 * Plays a video wallpaper in a muted, looping ExoPlayer and shows an interstitial ad when the user
 * comes back from a screen launched with request code 100001. initExoPlayer plays the local
 * wallpaper file if it exists, and otherwise asks the view model to download it on the IO
 * dispatcher. When the observed state has code 200, updateState calls initExoPlayer again. The
 * player is built lazily on first use and released in onDestroy.
 */
package com.talvanix.app.wallpaper.activity

import app.wallpaper.ads.AdManager
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.viewModelScope
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.talvanix.app.wallpaper.heroes.live.R
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui.listener.VideoPreviewActionListener
import app.ui.listener.VideoPreviewClickListener
import app.ui.listener.WallpaperPreviewActivity
import state.State

class VideoPreviewActivity : WallpaperPreviewActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    val player: ExoPlayer by lazy {
        // Buffer sizes: at least and at most 50 s of media kept buffered, 2.5 s needed to start
        // playback, and 5 s needed to resume after a rebuffer.
        val loadControl = DefaultLoadControl.Builder()
            .setBufferDurationsMs(
                50 * 1000, 50 * 1000,
                2500, 5000
            )
            .build()
        ExoPlayer.Builder(this)
            .setLoadControl(loadControl)
            .build()
    }

    override fun updateState(state: State) {
        super.updateState(state)
        // Code 200 reruns initExoPlayer, which plays the file if it now exists and otherwise
        // starts another download.
        if (state.code == 200) {
            initExoPlayer()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.apply {
            videoPlayerView.visibility = View.VISIBLE
            previewImage.visibility = View.GONE
            updateFavoriteButton(imageData.isFavourite)
            shareButton.setOnClickListener(
                VideoPreviewActionListener(
                    this@VideoPreviewActivity, 0
                )
            )
            downloadButton.setOnClickListener(
                VideoPreviewActionListener(
                    this@VideoPreviewActivity, 1
                )
            )
            applyButton.setOnClickListener(
                VideoPreviewActionListener(
                    this@VideoPreviewActivity, 2
                )
            )
            favoriteButton.setOnClickListener(
                VideoPreviewClickListener(
                    this@VideoPreviewActivity, 0
                )
            )
            moreButton.setOnClickListener(
                VideoPreviewClickListener(
                    this@VideoPreviewActivity, 1
                )
            )
        }

        viewModel.imageLiveData.observe(this) {
            updateImage(it)
        }
        viewModel.stateLiveData.observe(this) {
            updateState(it)
        }
        // Runs once at start. If the file is missing, this triggers the download, and playback
        // begins later through updateState.
        initExoPlayer()
    }

    @JvmField
    var liveStarted = false
    fun initExoPlayer() {
        val context = viewModel.getApplication<Application>()
        val videoFile = viewModel.getWallpaperFile(context)
        // A missing file gives a null Uri, which selects the download branch.
        val videoUri = if (videoFile.exists()) Uri.fromFile(videoFile) else null
        if (null == videoUri) {
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.downloadVideo()
            }
        } else {
            val mediaSourceFactory =
                ProgressiveMediaSource.Factory(
                    DefaultDataSource.Factory(this),
                    DefaultExtractorsFactory()
                )
            val mediaItem = MediaItem.fromUri(videoUri)
            // Each call replaces the media source, so running this again restarts the same file.
            // Playback starts as soon as it is prepared, with no sound, looping forever at normal
            // speed.
            player.apply {
                setMediaSource(mediaSourceFactory.createMediaSource(mediaItem))
                prepare()
                playWhenReady = true
                volume = 0f
                repeatMode = Player.REPEAT_MODE_ALL
                playbackParameters = PlaybackParameters.DEFAULT
            }
            binding.videoPlayerView.apply {
                player = this@VideoPreviewActivity.player
                // The surface can be null, and then no tap listener is attached.
                videoSurfaceView?.setOnClickListener(VideoPreviewClickListener(this@VideoPreviewActivity, 2))
            }
        }
    }

    @JvmField
    var resumeCount = 0

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only this request code arms the ad. onActivityResult runs before the following onResume,
        // so the flag is already set when onResume checks it.
        if (requestCode == 100001) {
            liveStarted = true
        }
    }

    override fun onResume() {
        super.onResume()
        // Every resume is counted, including the first one after onCreate, so the count is at
        // least 1 when a result can arrive.
        resumeCount += 1
        // Example: the first resume leaves the count at 1 and returns. After the result arrives,
        // the count reaches 2 with the flag set, so the ad shows once and the flag is cleared for
        // the next return.
        if (!liveStarted || resumeCount <= 1) return
        liveStarted = false
        AdManager.getInstance().showInterstitialAds(this@VideoPreviewActivity, true)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Unlike the still preview, the slide-out exit is always used here, because this activity
        // sets up no shared-element transition.
        overridePendingTransition(
            R.anim.alpha_in,
            R.anim.slide_out_down
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        player.release()
    }
}
