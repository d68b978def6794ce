// Stand-in for a library type used only by f4/c_2.java (a media item).
package k4;

public final class q0_2 {
}
