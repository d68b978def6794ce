// Stand-in for a library type used only by f4/f_2.java (a track list).
package k4;

public final class a2_2 {
}
