/*
 * Builder for ConfigMessage that starts from its default instance. finish marks the current
 * message finished and returns this for chaining.
 */
package app.ads;

public final class ConfigBuilder extends
    ProtoLiteBuilder
    implements
    ProtoLiteView {

    public ConfigBuilder() {
        super(ConfigMessage.getDefaultInstance());
    }

    public ConfigBuilder(com.google.android.gms.internal.ads.u_2 handler) {
        super(ConfigMessage.getDefaultInstance());
    }

    public final ConfigBuilder finish() {
        // An already built instance goes through copyOnWriteInternal before markFinished changes
        // it.
        if (this.isBuilt) {
            this.copyOnWriteInternal();
            this.isBuilt = false;
        }

        ConfigMessage.markFinished((ConfigMessage) this.instance);
        return this;
    }
}
