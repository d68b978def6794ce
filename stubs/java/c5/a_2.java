// Stand-in for a library type used only by f4/d_2.java (metadata).
package c5;

public final class a_2 {
}
