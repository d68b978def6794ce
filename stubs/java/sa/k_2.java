// Stand-in for a library type used only by f4/d_2.java (a service starter).
package sa;

import android.content.Context;
import android.content.Intent;

public final class k_2 {
    public static Object b;

    public static com.google.android.gms.tasks.Task<Integer> a(Context context, Intent intent) {
        throw new UnsupportedOperationException("stand-in: no service binding");
    }
}
