/*
 * Shared handler whose showPolicyOverlay casts the event object to c2_2, logs, and sets the view
 * returned by N() to visibility 0 (visible). The map argument is ignored.
 */
package app.ads;

import java.util.Map;

public final class PolicyOverlayHandler implements EventHandler {
    public static final PolicyOverlayHandler INSTANCE = new PolicyOverlayHandler();
    
    @Override
    public final void showPolicyOverlay(Object object, Map map) {
        com.google.android.gms.internal.ads.c2_2 webView = (com.google.android.gms.internal.ads.c2_2) object;
        AdLogger.debug("Show native ad policy validator overlay.");
        webView.N().setVisibility(0);
    }

}
