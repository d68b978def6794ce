// Stand-in for a library type used only by app/ads/PolicyOverlayHandler.java (a handler of ad web view events).
package app.ads;

import java.util.Map;

public interface EventHandler {
    void showPolicyOverlay(Object object, Map map);
}
