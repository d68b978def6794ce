// Stand-in for a library type used only by app/ads/StringHasher.java (a hasher over a shared digest).
package com.google.android.gms.internal.ads;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class s_2 {
    /** Guards the digest. */
    public final Object a = new Object();

    private MessageDigest digest;

    /** The MD5 digest, made once; null when the platform has none. */
    public MessageDigest a() {
        synchronized (a) {
            if (digest == null) {
                try {
                    digest = MessageDigest.getInstance("MD5");
                } catch (NoSuchAlgorithmException e) {
                    return null;
                }
            }
            return digest;
        }
    }

    /** The hash bytes of the input. */
    public abstract byte[] b(String input);
}
