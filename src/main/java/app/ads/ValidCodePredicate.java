/*
 * Accepts exactly 0, 1 and 2; every other int, including negatives, is out of range.
 */
package app.ads;

public final class ValidCodePredicate implements EnumValueVerifier {
    public static final EnumValueVerifier INSTANCE = new ValidCodePredicate();
    
    @Override
    public final boolean isInRange(int n) {
        if(n != 0 && n != 1 && n != 2) {
            return false;
        }
        return true;
    }
}
