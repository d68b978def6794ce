// Stand-in for a library type used only by f4/f_2.java (an immutable list).
package h9;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class o_2 {
    public static a_2<Object> t;

    /** An unmodifiable list of the first size items. */
    public static List<Object> o(Object[] items, int size) {
        return Collections.unmodifiableList(Arrays.asList(Arrays.copyOf(items, size)));
    }
}
