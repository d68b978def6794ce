// Stand-in for a library type used only by app/ads/AdNotifier.java (a loaded native ad).
package app.ads;

public interface AppInstallAd {
}
