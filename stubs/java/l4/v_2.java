// Stand-in for a library type used only by f4/d_2.java (an analytics collector).
package l4;

import android.util.SparseArray;

public class v_2 {
    public SparseArray<c_2.a_2> w;
}
