package app.wallpaper.fragment

import android.view.View
import com.talvanix.app.wallpaper.JniRobolectricTestRunner
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(JniRobolectricTestRunner::class)
class DebugScratchTest {
    @Test
    fun debug() {
        val t0 = System.currentTimeMillis()
        val main = ListsTestSupport.startMain()
        println("DBG started ${System.currentTimeMillis() - t0}")
        val f = ListsTestSupport.tab<AutoWallpaperListFragment>(main, 1)
        repeat(20) { ListsTestSupport.idle(); Thread.sleep(50) }
        println("DBG fav state=${f.lifecycle.currentState} view=${f.view} empty=${f.getBinding().emptyView.visibility} count=${f.getAdapter().itemCount} editing=${f.viewModel.editing.value} fav=${f.viewModel.favorites.value}")
        val d = ListsTestSupport.tab<ImageListFragment>(main, 2)
        repeat(20) { ListsTestSupport.idle(); Thread.sleep(50) }
        println("DBG dl state=${d.lifecycle.currentState} empty=${d.getBinding().emptyView.visibility} count=${d.getAdapter().itemCount} dl=${d.viewModel.downloads.value}")
        val list = d.getBinding().recyclerView
        println("DBG list w=${list.width} h=${list.height} children=${list.childCount} shown=${list.isShown} lm=${list.layoutManager}")
        val c = CategoryListFragment()
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, c).commitNow()
        repeat(40) { ListsTestSupport.idle(); Thread.sleep(50) }
        val l2 = c.getBinding().recyclerView
        println("DBG cat count=${c.getAdapter().itemCount} w=${l2.width} h=${l2.height} children=${l2.childCount} shown=${l2.isShown} vis=${c.view?.visibility}")
        l2.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        l2.layout(0, 0, 1080, 4000)
        println("DBG cat after children=${l2.childCount} ${l2.findViewHolderForAdapterPosition(0)}")
        println("DBG total ${System.currentTimeMillis() - t0}")
    }
}
