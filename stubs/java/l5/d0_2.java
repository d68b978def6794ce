// Stand-in for a library type used only by f4/f_2.java (a track group).
package l5;

public final class d0_2 {
    /** The number of tracks. */
    public int s;
}
