// Stand-in for a library type used only by f4/d_2.java (a task continuation).
package g4;

public final class u_2 {
    public static com.google.android.gms.tasks.Continuation u;
}
