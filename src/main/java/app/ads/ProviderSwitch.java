/*
 * Returns one of the listener sets of a ListenerModule, chosen by the id fixed at construction.
 * Ids 1 to 8 map to click, event, impression, load, video, app-event, metadata and failure
 * listeners. Any other id, including 9, yields an immutable empty set.
 */
package app.ads;

import java.util.Collections;
import java.util.Objects;
import java.util.Set;

public final class ProviderSwitch implements InstanceProvider {

    public ProviderSwitch(ListenerModule source, int id) {
        // Both branches store source the same way; only id changes what get returns.
        switch (id) {
            case 9:
            case 8:
            case 7:
            case 6:
            case 5:
            case 4:
                this.source = source;
                break;
            case 3:
            case 2:
            case 1:
            default:
                this.source = source;
                break;
        }
        this.id = id;
    }

    @Override
    public final Object get() {
        switch (id) {
            case 8:
                return source.failureListeners;
            case 7:
                return source.metadataListeners;
            case 6:
                return source.appEventListeners;
            case 5:
                return source.videoListeners;
            case 4:
                return source.loadListeners;
            case 3:
                return source.impressionListeners;
            case 2:
                return source.eventListeners;
            case 1:
                return source.clickListeners;
            default:
                break;
        }
        Set emptySet = Collections.emptySet();

        // This check cannot fail for Collections.emptySet; it keeps the non-null result that the
        // message text requires.
        Objects.requireNonNull(emptySet, "Cannot return null from a non-@Nullable @Provides method");
        return emptySet;
    }

    public final int id;
    public final ListenerModule source;
}
