// Stand-in for a library type used only by f4/c_2.java (a transport context).
package y3;

public final class r_2 {
}
