// Stand-in for a library type used only by f4/f_2.java (an ordering).
package h9;

public abstract class d0_2<T> {
}
