// Stand-in for a library type used only by app/ads/AdConfig.java (a byte string).
package app.ads;

public final class ProtoBytes {
}
