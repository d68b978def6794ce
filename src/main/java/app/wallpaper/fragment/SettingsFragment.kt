/*
 * Sets up the settings screen. It hides the auto wallpaper, pagination and feedback rows along
 * with their dividers, and attaches a click listener to each row. Several rows share a listener
 * class and are told apart by an index. The pagination switch starts from the value stored in the
 * theme view model's cache repository.
 */
package app.wallpaper.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.talvanix.app.wallpaper.heroes.live.R
import databinding.SettingsBinding
import app.wallpaper.viewmodel.ThemeViewModel

class SettingsFragment :
    BaseLayoutFragment(R.layout.fragment_setting) {
    companion object {
        const val DEFAULT_INDEX: Int = 0
    }

    /**
     * Each read binds the current view again, so binding works only while the fragment has a view;
     * requireView throws otherwise.
     */
    val binding: SettingsBinding
        get() = SettingsBinding.bind(requireView())
    val viewModel: ThemeViewModel by lazy {
        ViewModelProvider(this)[ThemeViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // clipToOutline clips each layout's children to that layout's outline.
        binding.settingLayout.clipToOutline = true
        binding.generalLayout.clipToOutline = true

        // Auto wallpaper and pagination entries stay hidden.
        binding.autoWallpaper.visibility = View.GONE
        binding.divider1.visibility = View.GONE
        binding.pagination.visibility = View.GONE
        binding.divider2.visibility = View.GONE

        // Listeners stay attached to the hidden rows, so showing a row again needs no other
        // change.
        binding.autoWallpaper.setOnClickListener(
            SettingsClickListener(this, 0)
        )

        binding.theme.setOnClickListener(
            DialogClickListener(this, 0)
        )

        val currentValue = viewModel.cacheRepository.isPaginationEnabled()
        // The switch shows the stored setting when the screen opens.
        binding.paginationSwitch.isChecked = currentValue

        binding.pagination.setOnClickListener(
            SettingsClickListener(this, 1)
        )

        binding.rate.setOnClickListener(
            RateClickListener
        )

        binding.share.setOnClickListener(
            ShareAppClickListener.INSTANCE
        )

        binding.feedback.visibility = View.GONE
        binding.feedbackDivider.visibility = View.GONE
        binding.feedback.setOnClickListener(
            FeedbackClickListener.INSTANCE
        )

        binding.about.setOnClickListener(
            DialogClickListener(this, 1)
        )

        binding.privacyPolicy.setOnClickListener(
            SettingsClickListener(this, 2)
        )

        binding.moreApp.setOnClickListener(
            MoreAppsClickListener.INSTANCE
        )
    }
}
