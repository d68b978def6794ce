/*
 * Holds a message with an int flags value, an optional AdConfigParams and a version, built on
 * ProtoLiteMessage. One shared DEFAULT_INSTANCE is created and registered when the class loads.
 * parseFrom and newBuilder both start from that instance. The static setters write fields of a
 * given message directly.
 */
package app.ads;

import java.util.Objects;

public final class AdConfig extends ProtoLiteMessage implements ProtoLiteView {

    public static AdConfig getDefaultInstance() {
        return AdConfig.DEFAULT_INSTANCE;
    }

    public static AdConfig getDefaultInstanceRef() {
        return AdConfig.DEFAULT_INSTANCE;
    }


    public static AdConfig parseFrom(ProtoBytes source, ProtoExtensionRegistry registry) {
        return (AdConfig) ProtoLiteMessage.parseFrom(AdConfig.DEFAULT_INSTANCE, source, registry);
    }

    /**
     * Never returns null: when config was never set, the AdConfigParams default instance is
     * returned instead.
     */
    public final AdConfigParams getConfig() {
        AdConfigParams instance = this.config;
        return instance == null ? AdConfigParams.getDefaultInstance() : instance;
    }

    private int flags;

    private AdConfigParams config;

    private int version;

    @Override // app.ads.ProtoLiteMessage
    public final Object dynamicMethod(int methodToInvoke, Object arg0, Object arg1) {
        // The selector is shifted down by one: 1 yields Byte 1, 2 yields null, 3 yields schema
        // info, 4 a fresh empty message, 5 a new builder and 6 the default instance. Any other
        // value yields null.
        switch(methodToInvoke - 1)
        {
            case 0:
                return Byte.valueOf((byte) 1);
            case 1:
                break;
            case 2:
                return new ProtoSchemaInfo(AdConfig.DEFAULT_INSTANCE, "", new Object[] {"", "", ""});
            case 3:
                return new AdConfig();
            case 4:
                return new AdConfigBuilder(null);
            case 5:
                return AdConfig.DEFAULT_INSTANCE;
            default:
                return null;
        }

        return null;
    }

    public static AdConfigBuilder newBuilder() {
        // The cast needs createBuilder to produce an AdConfigBuilder, the type the builder branch
        // of dynamicMethod creates.
        return (AdConfigBuilder) AdConfig.DEFAULT_INSTANCE.createBuilder();
    }

    private static final AdConfig DEFAULT_INSTANCE = new AdConfig();

    static {
        // DEFAULT_INSTANCE is declared above this block, so it is already assigned when
        // registration runs.
        ProtoLiteMessage.registerDefaultInstance(AdConfig.class, DEFAULT_INSTANCE);
    }

    public static void setFlags(AdConfig msg, int flags) {
        msg.flags = flags;
    }

    public static void setConfig(AdConfig ncmsg, AdConfigParams configMsg) {
        // A null configMsg throws NullPointerException before the field changes, so the existing
        // config is kept.
        Objects.requireNonNull(configMsg);
        ncmsg.config = configMsg;
    }


    public final int getFlags() {
        return this.flags;
    }

}
