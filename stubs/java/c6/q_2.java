// Stand-in for a library type used only by f4/c_2.java, f4/d_2.java, f4/f_2.java (a listener set).
package c6;

public final class q_2 {
    /** An event sent to one listener. */
    public interface a_2 {
        void c(Object listener);
    }

    /** A callback after a batch of events, with the event flags. */
    public interface b_2 {
        void b(Object listener, com.google.android.exoplayer2.util.FlagSet flags);
    }
}
