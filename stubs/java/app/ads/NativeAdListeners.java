// Stand-in for a library type used only by app/ads/AdNotifier.java (a native ad's listeners).
package app.ads;

import androidx.collection.SimpleArrayMap;

public final class NativeAdListeners {
    public AppInstallAdListener appInstallAdListener;
    public ContentAdListener contentAdListener;
    public final SimpleArrayMap<String, CustomTemplateAdListener> customTemplateListeners = new SimpleArrayMap<>();
    public UnifiedNativeAdListener unifiedNativeAdListener;
    public InstreamAdListener instreamAdListener;
}
