// Stand-in for a library type used only by f4/c_2.java, f4/d_2.java, f4/f_2.java (a synchronization guard).
package h4;

public final class b_2 {
    /** A section run under the guard. */
    public interface a_2 {
        Object a();
    }
}
