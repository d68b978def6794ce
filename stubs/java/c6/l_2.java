// Stand-in for a library type used only by f4/d_2.java (a set of event flags).
package c6;

public final class l_2 {
}
