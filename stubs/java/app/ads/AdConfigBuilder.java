// Stand-in for a library type used only by app/ads/AdConfig.java (its builder).
package app.ads;

public final class AdConfigBuilder extends ProtoLiteBuilder implements ProtoLiteView {
    public AdConfigBuilder(com.google.android.gms.internal.ads.u_2 handler) {
        super(AdConfig.getDefaultInstance());
    }
}
