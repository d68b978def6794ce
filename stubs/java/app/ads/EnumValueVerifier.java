// Stand-in for a library type used only by app/ads/ValidCodePredicate.java (an enum value check).
package app.ads;

public interface EnumValueVerifier {
    boolean isInRange(int number);
}
