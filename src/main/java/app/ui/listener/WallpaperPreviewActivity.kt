/*
 * Shared base for the wallpaper preview screens. It takes the Image from the launching intent and
 * lazily builds the view binding and a PreviewViewModel for that image. updateState turns State
 * codes into UI: the loading layer, result toasts, a download progress dialog and a completion
 * notification. The screen also toggles full-screen mode together with the control buttons, and
 * runs a storage-permission flow below Android Q. imageData is read before the view model exists
 * because the factory receives it. onStop overwrites the stored state with a code that updateState
 * ignores.
 */
package app.ui.listener

import android.Manifest
import android.animation.Animator
import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.ViewModelProvider
import app.wallpaper.ads.AdManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.talvanix.app.wallpaper.activity.VideoPreviewActivity
import com.talvanix.app.wallpaper.heroes.live.R
import databinding.PreviewBinding
import logging.ErrorLogger
import app.image.Image
import state.State
import app.wallpaper.viewmodel.PreviewViewModel
import app.wallpaper.viewmodel.PreviewViewModelFactory

abstract class WallpaperPreviewActivity : TrackedActivity() {
    companion object {
        const val DEFAULT_FLAGS: Int = 0
    }

    val binding: PreviewBinding by lazy { PreviewBinding.inflate(layoutInflater) }
    /**
     * If the intent has no parcelable extra under key_image, a placeholder Image is used instead;
     * onCreate finishes the screen whenever imageData.path is empty.
     */
    val imageData: Image by lazy {
        intent.getParcelableExtra<Image>("key_image")
            ?: Image(-1, "", "", "", "", 0L, false, false, -1L, false, -1L, null, -1L)
    }
    /**
     * Download progress dialog: null until the first progress state. It is reused for each update,
     * then dismissed and cleared on the success or failure code.
     */
    var progressDialog: AlertDialog? = null

    /**
     * Created on first access, which also forces imageData. ViewModelProvider keeps one instance
     * per activity across configuration changes, so the factory only runs when none exists yet.
     */
    val viewModel: PreviewViewModel by lazy {
        ViewModelProvider(this, PreviewViewModelFactory(application, imageData))[PreviewViewModel::class.java]
    }

    /**
     * Registered in a property initializer, so it exists before the activity is started, as the
     * Activity Result API requires. A grant starts the source download only for favourite images;
     * a denial shows one of two toasts, chosen by isFavourite.
     */
    val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { permissionGranted ->
            if (permissionGranted) {
                if (imageData.isFavourite) {
                    viewModel.downloadSourceFile(this@WallpaperPreviewActivity)
                }
            } else {
                if (imageData.isFavourite)
                    Toast.makeText(
                        this@WallpaperPreviewActivity,
                        R.string.you_must_allow_permission_to_set_wallpaper2,
                        Toast.LENGTH_LONG
                    ).show()
                else
                    Toast.makeText(
                        this@WallpaperPreviewActivity,
                        R.string.you_must_allow_permission_to_download_wallpaper,
                        Toast.LENGTH_LONG
                    ).show()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Returning before setContentView means no layout or system-bar setup happens for an image
        // with an empty path.
        if (imageData.path.isEmpty()) {
            finish()
            return
        }

        setContentView(binding.root)
        showSystemUI()
        try {
            // Light icons on the system bars
            val controller = WindowCompat.getInsetsController(window, binding.root)
            controller?.isAppearanceLightStatusBars = false
            controller?.isAppearanceLightNavigationBars = false
        } catch (e: Exception) {
            // The log tag is the class name of stack frame 2, cut after its last dot: a.b.Foo
            // becomes Foo. With no dot, lastIndexOf gives -1 and the whole name is kept.
            val className: String? = Thread.currentThread().stackTrace[2].className
            ErrorLogger.log(
                "WALL_heroeslive#",
                className?.substring(className.lastIndexOf(".") + 1) ?: "null",
                "changeAppearanceLightStatusBars",
                e
            )
        }
    }

    fun setControlsVisibility(newVisibility: Int) {
        with(binding) {
            backButton.visibility = newVisibility
            controlsLayout.visibility = newVisibility
            favoriteButton.visibility = newVisibility
            shareButton.visibility = newVisibility
            downloadButton.visibility = newVisibility
        }
    }

    fun toggleSystemUI() {
        // The share button's visibility serves as the full-screen flag. GONE means the controls
        // are hidden, so bars and controls come back; any other value, even INVISIBLE, hides them.
        if (binding.shareButton.visibility == View.GONE) {
            showSystemUI()
            setControlsVisibility(View.VISIBLE)
        } else {
            hideSystemUI()
            setControlsVisibility(View.GONE)
        }
    }

    /**
     * Returns true only below Android Q when write permission is denied, after starting either the
     * system prompt or the settings dialog, so the caller should stop and wait. From Q on, nothing
     * is checked and the result is false.
     */
    fun checkStoragePermission(): Boolean {
        var result = false
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            val permissionCheck = ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            if (permissionCheck == PackageManager.PERMISSION_DENIED) {
                // The rationale check is false both on the first request and after the user chose
                // not to be asked again, so the view model flag tells the two apart. Only in the
                // second case is the settings dialog shown instead of the system prompt.
                if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE) || viewModel.isFirstTimeAskingPermission) {
                    permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    viewModel.isFirstTimeAskingPermission = false
                } else {
                    MaterialAlertDialogBuilder(this)
                        .setMessage(R.string.request_permission)
                        .setPositiveButton(R.string.go_to_settings, DialogClickListener(this)).setNegativeButton(R.string.cancel, DismissDialogListener.INSTANCE)
                        .show()
                }
                result = true
            }
        }
        return result
    }
    fun showSystemUI() {
        try {
            // true lays the content out inside the system bars again, undoing hideSystemUI.
            WindowCompat.setDecorFitsSystemWindows(window, true)
            WindowInsetsControllerCompat(window, binding.root).let { controller ->
                controller.show(WindowInsetsCompat.Type.systemBars())
            }
        } catch (e: Exception) {
            val className: String? = Thread.currentThread().stackTrace[2].className
            ErrorLogger.log(
                "WALL_heroeslive#",
                className?.substring(className.lastIndexOf(".") + 1) ?: "null",
                "showSystemUI",
                e
            )
        }
    }

    inline fun hideSystemUI() {
        try {
            // false lets the content draw behind the bars, so hiding them leaves no blank strips.
            WindowCompat.setDecorFitsSystemWindows(window, false)
            WindowInsetsControllerCompat(
                window,
                binding.root
            ).let { controller ->
                controller.hide(WindowInsetsCompat.Type.systemBars())
                // Bars hidden this way reappear briefly after a swipe from the screen edge, then
                // hide again.
                controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } catch (e: Exception) {
            val className: String? = Thread.currentThread().stackTrace[2].className
            ErrorLogger.log(
                "WALL_heroeslive#",
                className?.substring(className.lastIndexOf(".") + 1) ?: "null",
                "hideSystemUI",
                e
            )
        }
    }

    fun showLoadingLayout() {
        // Starting at 0.1 matters because hideLoadingLayout leaves the layer at alpha 0. The fade
        // to 1 begins after 300 ms and lasts 200 ms, so the layer is fully shown about 500 ms
        // after the call.
        binding.loadingLayout.alpha = 0.1f
        binding.loadingLayout.visibility = View.VISIBLE
        binding.loadingLayout.animate().alpha(1f).setDuration(200)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                // Both end and cancel pin alpha to 1, so an interrupted fade never leaves the
                // layer half transparent.
                override fun onAnimationEnd(animation: Animator) {
                    binding.loadingLayout.alpha = 1f
                }

                override fun onAnimationCancel(animation: Animator) {
                    binding.loadingLayout.alpha = 1f
                }

                override fun onAnimationStart(animation: Animator) {
                    // Playback starts with the fade rather than at the call, posted to the Lottie
                    // view's queue.
                    binding.lottieView.post { binding.lottieView.playAnimation() }
                }
            })
            .setStartDelay(300)
            .start()
    }

    fun hideLoadingLayout() {
        // Fades out over 200 ms, then sets GONE on end or cancel, so the invisible layer no longer
        // takes touches or layout space.
        binding.loadingLayout.animate().alpha(0f)
            .setDuration(200)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    binding.loadingLayout.visibility = View.GONE
                }

                override fun onAnimationCancel(animation: Animator) {
                    binding.loadingLayout.visibility = View.GONE
                }

                override fun onAnimationStart(animation: Animator) {

                }
            })
            .start()
    }

    /**
     * Codes without a branch, such as the 0 written in onStop, do nothing.
     */
    @SuppressLint("SetTextI18n")
    open fun updateState(state: State) {
        when (state.code) {
            // Code 20 asks for an interstitial and raises the loading layer; 21 and 22 lower it
            // again with a failure or success toast.
            20 -> {
                AdManager.getInstance().showInterstitialAds(this, true)
                showLoadingLayout()
            }

            21 -> {
                hideLoadingLayout()
                Toast.makeText(this, R.string.set_wallpaper_failed, Toast.LENGTH_SHORT).show()
            }

            22 -> {
                hideLoadingLayout()
                Toast.makeText(this, R.string.set_wallpaper_successfully, Toast.LENGTH_SHORT)
                    .show()
            }
            192 -> {
                // Built once and reused, so repeated progress states update one dialog instead of
                // stacking new ones; setCancelable(false) keeps it up until a result code arrives.
                if (progressDialog == null) {
                    progressDialog = MaterialAlertDialogBuilder(this).setMessage(R.string.downloading)
                        .setCancelable(false)
                        .setView(R.layout.dialog_progress).show()
                }
                // getInt gives 0 when the key is missing; a value of 42 sets the bar to 42 and the
                // label to 42%.
                val progress = state.extras.getInt("key_download_percent")
                progressDialog?.findViewById<ProgressBar?>(R.id.progress)?.progress = progress
                progressDialog?.findViewById<TextView?>(R.id.progress_number)?.text =
                    progress.toString() + "%"

            }
            // Clearing the reference after dismissing lets the next progress state build a fresh
            // dialog; 200 does the same without a toast.
            300 -> {
                progressDialog?.dismiss()
                progressDialog = null
                Toast.makeText(this@WallpaperPreviewActivity, R.string.download_fail, Toast.LENGTH_SHORT).show()
            }
            200 -> {
                progressDialog?.dismiss()
                progressDialog = null
            }
            1 -> {
                // orEmpty turns missing extras into empty strings, so the toast and the title
                // never receive null.
                val path = state.extras.getString("key_wallpaper_storage_path").orEmpty()
                val wallpaperName = state.extras.getString("key_wallpaper_title").orEmpty()
                val uriString = state.extras.getString("key_wallpaper_uri").orEmpty()
                if (this is VideoPreviewActivity) {
                    Toast.makeText(this, getString(R.string.video_download_path, path), Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(this, getString(R.string.image_download_path, path), Toast.LENGTH_SHORT).show()
                }

                // A notification is posted only when there is a URI for it to open.
                if (uriString.isNotEmpty()) {
                    val uri = uriString.toUri()
                    try {
                        val notificationManager = NotificationManagerCompat.from(this)
                        val channelId = "com.talvanix.app.wallpaper.heroes.live.DOWNLOAD_IMAGE"
                        // Channels exist only from Android O; creating one whose id already exists
                        // does not add a second channel, so repeating this on each download is
                        // harmless.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            val channel = NotificationChannel(
                                channelId,
                                getString(R.string.app_name),
                                NotificationManager.IMPORTANCE_DEFAULT
                            )
                            notificationManager.createNotificationChannel(channel)
                        }
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            val channel = notificationManager.getNotificationChannel(channelId)
                            channel?.canBypassDnd()
                        }
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = uri
                        // FLAG_CANCEL_CURRENT replaces a matching pending intent instead of
                        // reusing it. Apps targeting Android 12 or later must give a mutability
                        // flag such as FLAG_IMMUTABLE.
                        val pendingIntent = PendingIntent.getActivity(
                            this,
                            0,
                            intent,
                            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        )
                        val notification = NotificationCompat.Builder(this, channelId)
                            .setDefaults(NotificationCompat.DEFAULT_ALL)
                            .setWhen(System.currentTimeMillis())
                            .setSmallIcon(R.drawable.ic_download)
                            .setAutoCancel(true)
                            .setColor(ContextCompat.getColor(this, R.color.color_primary))
                            .setContentTitle(wallpaperName)
                            .setContentText(getString(R.string.download_complete))
                            .setContentIntent(pendingIntent)
                            .build()
                        // The fixed id 1000 means each new download notification replaces the
                        // previous one instead of adding another.
                        notificationManager.notify(1000, notification)
                    } catch (e: Exception) {
                        val className: String? = Thread.currentThread().stackTrace[2].className
                        ErrorLogger.log(
                            "WALL_heroeslive#",
                            className?.substring(className.lastIndexOf(".") + 1) ?: "null",
                            "pushNotification",
                            e
                        )
                    }
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Code 0 matches no branch in updateState, so if this stored value is delivered again it
        // cannot repeat a toast, dialog or notification.
        viewModel.stateLiveData.value = State(0)
    }

    override fun onDestroy() {
        // A progress dialog still up goes with this screen; the next progress builds a new one.
        progressDialog?.dismiss()
        super.onDestroy()
    }

    fun updateFavoriteButton(isFavorite: Boolean) {
        if (isFavorite) {
            binding.favoriteButton.setIconResource(R.drawable.ic_favorite_selected)
            binding.favoriteButton.isSelected = true
        } else {
            binding.favoriteButton.setIconResource(R.drawable.ic_favorite_unselected)
            binding.favoriteButton.isSelected = false
        }
    }

    /**
     * Only the favourite flag of the given image is applied.
     */
    fun updateImage(image: Image) {
        updateFavoriteButton(image.isFavourite)
    }
}
