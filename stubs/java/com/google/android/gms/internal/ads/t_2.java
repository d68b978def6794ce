// Stand-in for a library type used only by app/ads/StringHasher.java (a word hash).
package com.google.android.gms.internal.ads;

public final class t_2 {
    /** A 32-bit hash of the word. */
    public static int a(String word) {
        return word.hashCode();
    }
}
