// Stand-in for a library type used only by f4/f_2.java (a track selector).
package z5;

import java.util.List;

public class j_2 {
    public static h9.d0_2<Integer> j;

    /** Selection parameters. */
    public static class d_2 {
    }

    /** Information about one track. */
    public abstract static class h_2 {
        /** Builds the track infos of a group. */
        public interface a_2 {
            List d(int rendererIndex, l5.d0_2 group, int[] supports);
        }
    }

    /** Information about one audio track. */
    public static final class g_2 extends h_2 {
        public g_2(int rendererIndex, l5.d0_2 group, int trackIndex, d_2 parameters, int support,
                String language) {
        }
    }
}
