// Stand-in for a library type used only by f4/d_2.java, contract/ViewContract.java (a task).
package d8;

import java.util.concurrent.Executor;

public abstract class i_2<T> {
    /** The task's result. */
    public abstract T j();

    /** A task that runs the continuation on the executor when this one completes. */
    public abstract i_2 f(Executor executor, a_2 continuation);
}
