// Stand-in for a library type used only by app/ads/AdNotifier.java (a native ad's renderer).
package app.ads;

public interface NativeAdRenderer {
    void release();
}
