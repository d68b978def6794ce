/*
 * Screen for setting up the automatic wallpaper changer, with an on/off toggle, a dropdown of time
 * intervals and a radio group that picks the wallpaper source. Clicks, checks, item picks and
 * dropdown dismissal go to listener objects that are handed this activity. The activity itself
 * only observes AutoWallpaperViewModel LiveData, redrawing the toggle and swapping the source list
 * fragment when those values change. Every source fragment gets key_auto_selection set to true.
 * The list fragments call requestSaveIntervalChange so the running changer is scheduled again
 * through AutoWallpaperScheduler.
 */
package com.talvanix.app.wallpaper.activity

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.talvanix.app.wallpaper.heroes.live.R
import databinding.ActivityAutoWallpaperChangerBinding
import app.wallpaper.fragment.AutoWallpaperListFragment
import app.wallpaper.fragment.CategoryListFragment
import app.wallpaper.fragment.ImageListFragment
import app.ui.listener.ActionClickListener
import app.ui.listener.CheckedChangeListener
import app.ui.listener.DismissListener
import app.ui.listener.IntervalItemClickListener
import app.ui.listener.MultiActivityClickListener
import app.ui.listener.TrackedActivity
import app.wallpaper.viewmodel.AutoWallpaperViewModel
import app.wallpaper.util.IntervalMapper
import app.wallpaper.work.AutoWallpaperScheduler

class AutoWallpaperChangerActivity : TrackedActivity() {
    companion object {
        private const val ZERO_INDEX = 0
        const val CLINIT_MARKER = 0
    }

    /**
     * Created on first access, which happens in onCreate's setContentView call.
     */
    val binding by lazy {
        ActivityAutoWallpaperChangerBinding.inflate(layoutInflater)
    }

    /**
     * ViewModelProvider hands back the same instance after configuration changes, so the observed
     * state survives rotation.
     */
    val viewModel by lazy {
        ViewModelProvider(this)[AutoWallpaperViewModel::class.java]
    }

    /**
     * Items come from R.array.time_interval_values, and the view model's timeIntervalIndex is
     * treated as a position in this list.
     */
    private val timeIntervalAdapter by lazy {
        ArrayAdapter(
            this,
            R.layout.item_spinner_dropdown,
            resources.getStringArray(R.array.time_interval_values)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Set toolbar
        binding.toolbar.apply {
            setSupportActionBar(this)
            setNavigationOnClickListener(MultiActivityClickListener(this@AutoWallpaperChangerActivity))
        }

        // setting value to time interval text box.
        val initialItem = viewModel.timeIntervalIndex.value ?: 2
        if (initialItem in ZERO_INDEX until timeIntervalAdapter.count) {
            binding.timeIntervalText.setText(timeIntervalAdapter.getItem(initialItem))
        }

        // Set time interval values.
        binding.timeIntervalText.apply {
            setDropDownBackgroundResource(R.drawable.bg_popup)
            setAdapter(timeIntervalAdapter)
            onItemClickListener = IntervalItemClickListener(this@AutoWallpaperChangerActivity)
            setOnDismissListener(DismissListener(this@AutoWallpaperChangerActivity))
        }

        binding.actionOnOff.setOnClickListener(ActionClickListener(this@AutoWallpaperChangerActivity))
        binding.radioGroup.setOnCheckedChangeListener(CheckedChangeListener(this@AutoWallpaperChangerActivity))

        // Keeps the switch, the selected state of the clickable row and the divider in step with
        // the enabled flag, and hides the divider while the changer is on.
        viewModel.autoWallpaperEnabled.observe(this) {
            if (it) {
                binding.textOnOff.setText(R.string.on)
                binding.switchOnOff.isChecked = true
                binding.actionOnOff.isSelected = true
                binding.divider.visibility = View.GONE
            } else {
                binding.textOnOff.setText(R.string.off)
                binding.switchOnOff.isChecked = false
                binding.actionOnOff.isSelected = false
                binding.divider.visibility = View.VISIBLE
            }
        }

        // Type 1 shows favourites, 2 downloaded images and 3 categories, and any other value
        // changes nothing. Each case checks its radio button and replaces the fragment in the
        // container.
        viewModel.autoWallpaperType.observe(this) {
            when (it) {
                1 -> {
                    binding.radioFavorite.isChecked = true
                    val fragment = AutoWallpaperListFragment()
                    val data = Bundle()
                    data.putBoolean("key_auto_selection", true)
                    fragment.arguments = data
                    showFragment(fragment)
                }

                2 -> {
                    binding.radioDownloaded.isChecked = true
                    val fragment = ImageListFragment()
                    val data = Bundle()
                    data.putBoolean("key_auto_selection", true)
                    fragment.arguments = data
                    showFragment(fragment)
                }

                3 -> {
                    binding.radioCategories.isChecked = true
                    val fragment = CategoryListFragment()
                    val data = Bundle()
                    data.putBoolean("key_auto_selection", true)
                    fragment.arguments = data
                    showFragment(fragment)
                }
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Swaps the default exit transition for a fade-in and slide-down animation.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.alpha_in, R.anim.slide_out_down)
    }

    /**
     * Called by the list fragments when editing ends: while the changer is on, schedules it again
     * with the stored interval.
     */
    fun requestSaveIntervalChange() {
        // Reads the enabled flag and interval index straight from cacheRepository rather than from
        // the LiveData. IntervalMapper turns the stored index into the value the scheduler takes.
        if (viewModel.cacheRepository.isAutoChangeEnabled()) {
            AutoWallpaperScheduler.schedule(application, IntervalMapper.fromIndex(viewModel.cacheRepository.getTimeIntervalIndex()))
        }
    }

    /**
     * Uses replace with no back stack entry, so Back leaves the screen instead of returning to an
     * earlier source list. It runs on every autoWallpaperType emission, including the one a new
     * observer receives after recreation.
     */
    private fun showFragment(fragment: Fragment) {
        val fragmentManager = supportFragmentManager
        fragmentManager.beginTransaction()
            .replace(binding.fragmentContainer.id, fragment, null)
            .commit()
    }
}
