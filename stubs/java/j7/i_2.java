// Stand-in for a library type used only by f4/d_2.java (a platform version check).
package j7;

import android.os.Build;

public final class i_2 {
    /** True on Android O (API 26) and later. */
    public static boolean a() {
        return Build.VERSION.SDK_INT >= 26;
    }
}
