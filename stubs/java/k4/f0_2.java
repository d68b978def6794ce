// Stand-in for a library type used only by f4/c_2.java (a player implementation).
package k4;

public final class f0_2 {
    public static int m0;
}
