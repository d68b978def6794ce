// Stand-in for a library type used only by f4/c_2.java, f4/d_2.java, f4/f_2.java (an event uploader).
package f4;

public class l_2 {
    public Scheduler d;
    public EventStore c;
    public MetricsStore i;

    public interface Scheduler {
        void b(y3.r_2 context, int attempt);
    }

    public interface EventStore {
        void n(Iterable events);
    }

    public interface MetricsStore {
        void a(long count, c4.c_2.a_2 reason, String logSource);
    }
}
