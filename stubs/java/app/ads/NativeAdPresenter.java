// Stand-in for a library type used only by app/ads/AdNotifier.java (a native ad's presenter).
package app.ads;

public abstract class NativeAdPresenter {
    public NativeAdAssets assets;
    public NativeAdListeners listeners;
    public NativeAdRenderer renderer;
    public InstanceProvider appInstallAd;
    public InstanceProvider contentAd;
    public InstanceProvider customTemplateAd;
    public InstanceProvider unifiedNativeAd;
    public InstanceProvider instreamAd;

    /** Marks where the ad came from. */
    public abstract void setAttributionSource(String source, boolean fromNetwork);
}
