// Stand-in for a library type used only by f4/f_2.java (an immutable collection).
package h9;

public final class m_2 {
    /** A collection builder. */
    public abstract static class b_2 {
        /** The grown capacity for an array of oldCapacity that must hold minCapacity items. */
        public static int a(int oldCapacity, int minCapacity) {
            int newCapacity = oldCapacity + (oldCapacity >> 1) + 1;
            if (newCapacity < minCapacity) {
                newCapacity = Integer.highestOneBit(minCapacity - 1) << 1;
            }
            return newCapacity < 0 ? Integer.MAX_VALUE : newCapacity;
        }
    }
}
