// Stand-in for a library type used only by app/ads/VariantMessage.java (a message).
package app.ads;

public final class ParamsMessage extends ProtoLiteMessage {
    private static final ParamsMessage DEFAULT_INSTANCE = new ParamsMessage();

    public static ParamsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public Object dynamicMethod(int methodToInvoke, Object arg0, Object arg1) {
        // Codes other than 4 and 6, such as 5 (a builder), give null, unlike generated messages.
        switch (methodToInvoke) {
            case 4:
                return new ParamsMessage();
            case 6:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
