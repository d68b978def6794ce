/*
 * Shows the wallpapers of one category. It reads a Category parcelable from the launching intent,
 * hosts a CategoryFragment for the category's id and puts the category's name in the toolbar
 * title.
 */
package com.talvanix.app.wallpaper.activity

import android.os.Bundle
import com.talvanix.app.wallpaper.heroes.live.R
import app.image.Category
import databinding.ActivityCategoryBinding
import app.wallpaper.fragment.CategoryFragment
import app.ui.listener.MultiActivityClickListener
import app.ui.listener.TrackedActivity

class CategoryActivity : TrackedActivity() {
    companion object {
        const val CLINIT_MARKER = 0
    }

    private val binding by lazy {
        ActivityCategoryBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val category = intent.getParcelableExtra<Category>("key_category")
        // Without a category there is nothing to show, so the activity closes before its layout is
        // inflated.
        if (category == null) {
            finish()
            return
        }
        setContentView(binding.root)

        // The fragment is only added on first creation. After recreation the fragment manager
        // restores the existing one, and replacing it here would throw away its state for a fresh
        // instance.
        if (null == savedInstanceState) {
            val key = category.id

            val mFragmentTransaction = supportFragmentManager.beginTransaction()
            mFragmentTransaction.replace(
                binding.fragmentContainer.id,
                CategoryFragment.newInstance(key),
                CategoryFragment::class.java.simpleName + "_" + key
            )
            mFragmentTransaction.commit()
        }

        // Set toolbar
        binding.toolbar.apply {
            setSupportActionBar(this)
            // Set after setSupportActionBar so the action bar shows the category name.
            this@CategoryActivity.title = category.name
            setNavigationOnClickListener(MultiActivityClickListener(this@CategoryActivity))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.alpha_in, R.anim.slide_out_down)
    }
}
