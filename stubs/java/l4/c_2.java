// Stand-in for a library type used only by f4/c_2.java, f4/d_2.java, f4/f_2.java (an analytics listener).
package l4;

import android.util.SparseArray;

public interface c_2 {
    /** The time of an event. */
    final class a_2 {
    }

    /** A batch of events. */
    final class b_2 {
        public final com.google.android.exoplayer2.util.FlagSet flags;
        public final SparseArray<a_2> eventTimes;

        public b_2(com.google.android.exoplayer2.util.FlagSet flags, SparseArray<a_2> eventTimes) {
            this.flags = flags;
            this.eventTimes = eventTimes;
        }
    }

    void u(a_2 eventTime, k4.q0_2 mediaItem, int reason);

    void o0(k4.h1_2 player, b_2 events);

    void t(a_2 eventTime, String text);

    void M(a_2 eventTime, k4.g1_2 parameters);

    void D(a_2 eventTime, c5.a_2 metadata);

    void j0(a_2 eventTime, Exception error);

    void H(a_2 eventTime, com.google.android.exoplayer2.video.VideoSize size);

    void W(a_2 eventTime, int width, int height, int rotation, float pixelRatio);

    void y(a_2 eventTime, k4.a2_2 tracks);
}
