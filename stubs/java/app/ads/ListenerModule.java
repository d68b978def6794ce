// Stand-in for a library type used only by app/ads/ProviderSwitch.java (sets of ad event listeners).
package app.ads;

import java.util.Set;

public final class ListenerModule {
    public Set<Object> clickListeners;
    public Set<Object> eventListeners;
    public Set<Object> impressionListeners;
    public Set<Object> loadListeners;
    public Set<Object> videoListeners;
    public Set<Object> appEventListeners;
    public Set<Object> metadataListeners;
    public Set<Object> failureListeners;
}
