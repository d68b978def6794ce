// Stand-in for a library type used only by app/ads/AdNotifier.java (a native ad's assets).
package app.ads;

import android.os.Bundle;
import android.view.View;

import androidx.collection.SimpleArrayMap;

import java.util.List;

public abstract class NativeAdAssets {
    public com.google.android.gms.internal.ads.c2_2 videoWebView;
    public com.google.android.gms.internal.ads.c2_2 omidVideoWebView;
    public com.google.android.gms.internal.ads.c2_2 omidDisplayWebView;
    public Object omidSession;
    public final SimpleArrayMap<String, Object> imageAssets = new SimpleArrayMap<>();
    public final SimpleArrayMap<String, String> stringAssets = new SimpleArrayMap<>();
    public Object videoController;
    public Object mediaContent;
    public View mediaView;
    public List<Object> images;
    public View adChoicesView;
    public View headlineView;
    public View bodyView;
    public View iconView;
    public View advertiserView;
    public View callToActionView;
    public Bundle extras;

    public abstract int getTemplateId();

    public abstract String getCustomTemplateId();

    public abstract Object getAdChoicesInfo();
}
