package app.wallpaper.ads

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.wallpaper.viewmodel.MainViewModel
import com.talvanix.app.wallpaper.JniRobolectricTestRunner
import com.talvanix.app.wallpaper.activity.MainActivity
import kotlinx.coroutines.job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** Interstitials through MainActivity and the managers, against the ad stand-ins (no ad is ever filled). */
@RunWith(JniRobolectricTestRunner::class)
class AdManagerTest {

    @Before
    fun freshManagers() {
        // The sandbox keeps static state between tests: start from new singletons as a new process would.
        AdManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // These two instances are set directly; AdManager's is cleared through reflection above.
        AdmobInterstitialManager.instance = null
        UnityInterstitialManager.instance = null
    }

    /**
     * Runs every main-looper task that is already due, without moving the clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Counts log lines that contain [text]; a line with no message never counts.
     */
    private fun logged(text: String) = ShadowLog.getLogs().count { it.msg?.contains(text) == true }

    /** Starts MainActivity and waits until its configuration load (from the stand-in server) is done. */
    private fun startMain(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val job = ViewModelProvider(activity)[MainViewModel::class.java].viewModelScope.coroutineContext.job
        val end = System.currentTimeMillis() + 30_000
        // Polls the view model's child jobs for up to 30 s. On timeout the loop just ends, and the
        // asserts that follow report it.
        while (job.children.any { it.isActive } && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(20)
        }
        // One last pass runs whatever the final job posted before it finished.
        idle()
        return activity
    }

    @Test
    fun forcedRequestGoesToUnityByDefaultAndToAdmobFirstWhenConfigured() {
        val activity = startMain()
        val manager = AdManager.getInstance()
        // Cleared after start-up so only the lines from the requests below are counted.
        ShadowLog.clear()

        manager.showInterstitialAds(activity, true)
        // With the default configuration AdMob starts no load: the forced request goes straight to
        // Unity.
        assertFalse(manager.admobManager.isLoading)
        idle()
        // The show failure is logged from a posted task, so it only appears after idling.
        assertEquals(1, logged("onUnityAdsShowFailure"))

        // The config names AdMob with an ad unit id (as LoadConfigJob hands it on); its first load finds no fill.
        manager.updateConfig("admob", "ca-app-pub-0000000000000000/0000000000")
        idle()
        ShadowLog.clear()
        manager.showInterstitialAds(activity, true)
        // AdMob was asked first: it had no ad, so it started a load, and Unity was asked instead.
        assertTrue(manager.admobManager.isLoading)
        idle()
        assertEquals(1, logged("onUnityAdsShowFailure"))
    }

    @Test
    fun nonForcedRequestInsideLimitTimeIsSkipped() {
        val activity = startMain()
        val manager = AdManager.getInstance()
        // With a zero interval the time set below would not hold anything back.
        assertTrue(manager.unityManager.minIntervalMillis > 0)
        // An ad was shown just now (the stand-ins never show one, so the time is set as onUnityAdsShowStart does).
        manager.unityManager.lastShownTime = System.currentTimeMillis()
        ShadowLog.clear()

        manager.showInterstitialAds(activity, false)
        idle()
        // No show is even attempted: a skipped request logs its reason and nothing else.
        assertEquals(0, logged("onUnityAdsShowFailure"))
        assertEquals(1, logged("time is not enough"))

        // A forced request ignores the interval and reaches Unity anyway.
        manager.showInterstitialAds(activity, true)
        idle()
        assertEquals(1, logged("onUnityAdsShowFailure"))
    }

    @Test
    fun failedLoadsRetryAtMostElevenTimesThenStop() {
        // Cleared before start so that Unity's start-up load failures are counted too.
        ShadowLog.clear()
        startMain()
        val manager = AdManager.getInstance()
        // Unity's first load (after its initialization) finds no fill: 1 try + 10 retries, then it stops.
        assertEquals(11, logged("onUnityAdsFailedToLoad"))
        // The counter is back at 0 once the retries stop.
        assertEquals(0, manager.unityManager.loadAttempts)

        // AdMob's load of a newly configured id: count its tries task by task on the main looper.
        manager.updateConfig("admob", "ca-app-pub-0000000000000000/0000000000")
        val looper = shadowOf(Looper.getMainLooper())
        var tries = 0
        // Tasks are run one at a time because the counter falls back to 0 at the end. Only the
        // peak seen between tasks shows the 11 tries.
        while (!looper.isIdle) {
            looper.runOneTask()
            tries = maxOf(tries, manager.admobManager.loadAttempts)
        }
        assertEquals(11, tries)
        assertFalse(manager.admobManager.isLoading)
        assertEquals(0, manager.admobManager.loadAttempts)
    }
}
