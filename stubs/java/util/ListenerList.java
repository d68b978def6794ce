// Stand-in for a library type used only by app/ads/KeyHolder.java (a list of listeners).
package util;

import java.util.ArrayList;

public final class ListenerList extends ArrayList<Object> {
    public ListenerList(int initialCapacity) {
        super(initialCapacity);
    }
}
