/*
 * Turns a space-separated string into a short byte key, then returns at most the first four bytes
 * of a MessageDigest over that key. Each token is mapped through t_2.a to an int and packed into
 * 4, 2 or 1 bytes depending on the token count. Digesting runs while holding the monitor of the
 * inherited field a.
 */
package app.ads;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;

public final class StringHasher extends com.google.android.gms.internal.ads.s_2 {

    public MessageDigest digest;

    @Override
    public final byte[] b(String input) {
        byte[] bytes;
        // Tokens come from single spaces; an input made only of spaces gives no tokens and so an
        // empty key.
        String[] splits = input.split(" ");
        if (splits.length == 1) {

                // With one token, its int is written as four little-endian bytes.
                bytes = ByteBuffer.allocate(4)
                    .order(ByteOrder.LITTLE_ENDIAN)
                    .putInt(com.google.android.gms.internal.ads.t_2.a(splits[0]))
                    .array();
        }
        else if(splits.length < 5) {
            bytes = new byte[2 * splits.length];

            int index0 = 0;
            while(index0 < splits.length) {
                int hashCode = com.google.android.gms.internal.ads.t_2.a(splits[index0]);
                // With two to four tokens, the high half is xored with the low half and stored low
                // byte first: 0x12345678 gives 0x444C, stored as 0x4C then 0x44.
                int calc = hashCode >> 16 ^ (char) hashCode;
                byte[] chunkTwo = { (byte) calc, (byte) (calc >> 8) };

                int index2 = index0 + index0;
                bytes[index2] = chunkTwo[0];
                bytes[index2 + 1] = chunkTwo[1];

                ++index0;
            }

        }
        else {
            bytes = new byte[splits.length];

            int index = 0;
            while(index < splits.length) {
                int hashCode = com.google.android.gms.internal.ads.t_2.a(splits[index]);
                // With five or more tokens, each token gives one byte, the xor of all four bytes
                // of its int.
                bytes[index] = (byte) (hashCode >> 24 ^ (hashCode >> 16 & 255 ^ (hashCode >> 8 & 255 ^ hashCode & 255)));
                ++index;
            }
        }

        this.digest = this.a();
        synchronized(this.a) {
            MessageDigest md = this.digest;
            if(md == null) {
                // When no digest is available, an empty array is returned rather than an
                // exception.
                return new byte[0];
            }

            md.reset();
            this.digest.update(bytes);
            byte[] digestBytes = this.digest.digest();
            // Output is capped at four bytes; a shorter digest is returned whole.
            int size = digestBytes.length > 4 ? 4 : digestBytes.length;
            byte[] finalBytes = new byte[size];
            System.arraycopy(digestBytes, 0, finalBytes, 0, size);

            return finalBytes;
        }
    }
}
