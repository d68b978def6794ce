// Stand-in for a library type used only by f4/f_2.java (an immutable list iterator).
package h9;

public abstract class a_2<E> {
}
