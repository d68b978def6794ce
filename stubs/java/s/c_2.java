// Stand-in for a library type used only by f4/f_2.java (collection preconditions).
package s;

public final class c_2 {
    /** Throws when value is negative. */
    public static int b(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
        return value;
    }
}
