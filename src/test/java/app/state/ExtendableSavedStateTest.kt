/*
 * Writes an ExtendableSavedState holding two keyed Bundles into a Parcel, reads it back, and
 * checks the super state, every key in its original position and the values inside each Bundle.
 */
package app.state

import android.os.Bundle
import android.os.Parcel
import androidx.customview.view.AbsSavedState
import com.talvanix.app.wallpaper.JniRobolectricTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(JniRobolectricTestRunner::class)
class ExtendableSavedStateTest {

    @Test
    fun parcelRoundTripKeepsKeyedStatesInOrder() {
        val state = ExtendableSavedState(AbsSavedState.EMPTY_STATE)
        state.states.put("appBar", Bundle().apply { putInt("offset", 42) })
        state.states.put("list", Bundle().apply { putString("anchor", "w7") })

        val parcel = Parcel.obtain()
        // The Parcel is recycled in finally, so it is released even when writing or reading
        // throws.
        val restored = try {
            parcel.writeParcelable(state, 0)
            // The Parcel is rewound so that reading starts at the first byte written.
            parcel.setDataPosition(0)
            parcel.readParcelable<ExtendableSavedState>(javaClass.classLoader)!!
        } finally {
            parcel.recycle()
        }

        // The empty super state must come back as the same shared instance, not an equal copy.
        assertSame(AbsSavedState.EMPTY_STATE, restored.superState)
        assertEquals(2, restored.states.size())
        for (i in 0 until 2) {
            // Comparing keys index by index checks that the order survives, not just the contents.
            assertEquals(state.states.keyAt(i), restored.states.keyAt(i))
        }
        assertEquals(42, restored.states.get("appBar")!!.getInt("offset"))
        assertEquals("w7", restored.states.get("list")!!.getString("anchor"))
    }
}
