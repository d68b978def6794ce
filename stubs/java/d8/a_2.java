// Stand-in for a library type used only by f4/d_2.java (a task continuation).
package d8;

public interface a_2 {
    Object d(i_2 task);
}
