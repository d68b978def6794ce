/*
 * Home screen that hosts the pager of top-level sections behind a bottom navigation bar, with
 * swiping turned off so the tabs switch pages. On creation it loads configuration through
 * MainViewModel, restores the selected tab, may show a rate-app dialog and switches the AdMob and
 * Unity ad managers on. onDestroy switches them off again. The selected tab is saved in
 * onSaveInstanceState under the same key it is restored from.
 */
package com.talvanix.app.wallpaper.activity

import adapters.HomePagerAdapter
import app.wallpaper.ads.AdManager
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.talvanix.app.wallpaper.heroes.live.R
import app.image.AppPreferences
import databinding.ActivityMainBinding
import dialog.RateAppDialog
import logging.CallerTrace
import logging.ErrorLogger
import app.ui.listener.BaseActivity
import app.wallpaper.viewmodel.MainViewModel

class MainActivity : BaseActivity() {

    private val binding by lazy {
        ActivityMainBinding.inflate(layoutInflater)
    }

    private val viewModel by lazy {
        ViewModelProvider(this)[MainViewModel::class.java]
    }

    private val pagerAdapter by lazy {
        HomePagerAdapter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.loadConfiguration()
        setContentView(binding.root)

        // view pager settings.
        binding.viewPager.apply {
            // caching more pages.
            offscreenPageLimit = 5

            // set fragments pager adapter.
            adapter = pagerAdapter

            // don't allowed user swipe to right left.
            isUserInputEnabled = false
        }

        // restore navigation indexes.
        if (savedInstanceState != null) {
            // The selection is posted so that selectTabAt runs after onCreate has finished, once
            // setupWithViewPager2 below has linked the bar to the pager.
            val selectedIndex = savedInstanceState.getInt("key_bottom_navigation_index")
            // restore bottom navigation index.
            binding.bottomNavigationBar.post { binding.bottomNavigationBar.selectTabAt(selectedIndex) }
        }

        // setup bottom navigation bar.
        binding.bottomNavigationBar.setupWithViewPager2(binding.viewPager)

        // The dialog is shown unless show_vote_dialog has been stored as false. Any exception
        // while configuring or showing it is logged instead of crashing startup.
        if (viewModel.cacheRepository.preferences.getBoolean("show_vote_dialog", true)) {
            try {
                // Configure rate app dialog.
                RateAppDialog.config = RateAppDialog.Config(3, 5)
                RateAppDialog.setup(this)
                RateAppDialog.show(this, R.style.ThemeOverlay_App_MaterialAlertDialog)
            } catch (e: Exception) {
                // Takes entry 2 of the captured stack as the caller and keeps its simple class
                // name, or the text null when the name is absent.
                val callerName = CallerTrace.stackTrace()[2].className?.substringAfterLast(".") ?: "null"
                ErrorLogger.log("WALL_heroeslive#", callerName, "rateAppDialog", e)
            }
        }

        // Both managers are marked active before processing starts, and onDestroy clears these
        // flags.
        val adMobManager = AdManager.getInstance().admobManager
        adMobManager.isActive = true
        val unityManager = AdManager.getInstance().unityManager
        unityManager.isActive = true
        val manager = AdManager.getInstance()
        manager.admobProcess(this)
        manager.unityProcess(this)
        val preferenceHelper = AppPreferences.getInstance(this)
        // Falls back to unity when ads_platform is missing or was stored as null.
        manager.network = preferenceHelper.preferences.getString("ads_platform", "unity") ?: "unity"
    }

    override fun onDestroy() {
        super.onDestroy()
        AdManager.getInstance().admobManager.isActive = false
        AdManager.getInstance().unityManager.isActive = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // on save bottom navigation index.
        outState.putInt(
            "key_bottom_navigation_index",
            binding.bottomNavigationBar.selectedIndex
        )
    }
}
