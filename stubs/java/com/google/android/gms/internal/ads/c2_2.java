// Stand-in for a library type used only by app/ads/AdNotifier.java, PolicyOverlayHandler.java (an ad web view).
package com.google.android.gms.internal.ads;

import android.view.View;

public interface c2_2 {
    void destroy();

    /** The view the ad web view draws in. */
    View N();
}
