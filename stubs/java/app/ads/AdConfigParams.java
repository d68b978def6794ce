// Stand-in for a library type used only by app/ads/AdConfig.java (a message).
package app.ads;

public final class AdConfigParams extends ProtoLiteMessage {
    private static final AdConfigParams DEFAULT_INSTANCE = new AdConfigParams();

    public static AdConfigParams getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Object dynamicMethod(int methodToInvoke, Object arg0, Object arg1) {
        // Codes other than 4 and 6, such as 5 (a builder), give null, unlike generated messages.
        switch (methodToInvoke) {
            case 4:
                return new AdConfigParams();
            case 6:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
