// Stand-in for a library type used only by f4/f_2.java (a dropped-log-event record).
package c4;

public final class c_2 {
    /** Why events were dropped. */
    public enum a_2 {
        INVALID_PAYLOD
    }
}
