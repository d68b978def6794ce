// Stand-in for a library type used only by app/ads/ConfigBuilder.java (a message).
package app.ads;

public final class ConfigMessage extends ProtoLiteMessage {
    private static final ConfigMessage DEFAULT_INSTANCE = new ConfigMessage();

    public static ConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public boolean finished;

    public static void markFinished(ConfigMessage message) {
        message.finished = true;
    }

    @Override
    public Object dynamicMethod(int methodToInvoke, Object arg0, Object arg1) {
        // Codes other than 4 and 6, such as 5 (a builder), give null, unlike generated messages.
        switch (methodToInvoke) {
            case 4:
                return new ConfigMessage();
            case 6:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
