// Stand-in for a library type used only by f4/d_2.java (playback parameters).
package k4;

public final class g1_2 {
}
