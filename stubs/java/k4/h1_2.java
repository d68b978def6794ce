// Stand-in for a library type used only by f4/c_2.java, f4/d_2.java (a player).
package k4;

public interface h1_2 {
    /** A playback position. */
    final class e_2 {
    }

    /** A player listener. */
    interface d_2 {
        void M(int reason);

        void W(e_2 oldPosition, e_2 newPosition, int reason);
    }
}
