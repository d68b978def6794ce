/*
 * Message type on ProtoLiteMessage holding major, minor and revision ints, with one shared default
 * instance registered at class load.
 */
package app.ads;

public final class ProtoMessage extends ProtoLiteMessage implements ProtoLiteView {

    public static ProtoMessage getDefaultInstance() {
        return ProtoMessage.DEFAULT_INSTANCE;
    }

    private int versionMajor;

    private int versionMinor;

    private int revision;

    @Override // app.ads.ProtoLiteMessage
    public final Object dynamicMethod(int methodToInvoke, Object arg0, Object arg1) {
        // The selector is shifted down by one: 1 gives Byte 1, 3 schema info, 4 a new message, 5 a
        // SharedMessageBuilder created with 1 and 6 the default instance. 2 and unknown values
        // give null.
        switch(methodToInvoke - 1)
        {
            case 0:
                return Byte.valueOf((byte) 1);
            case 1:
                break;
            case 2:
                return new ProtoSchemaInfo(ProtoMessage.DEFAULT_INSTANCE, "", new Object[] {"", "", ""});
            case 3:
                return new ProtoMessage();
            case 4:
                return new SharedMessageBuilder(1);
            case 5:
                return ProtoMessage.DEFAULT_INSTANCE;
            default:
                return null;
        }

        return null;
    }

    private static final ProtoMessage DEFAULT_INSTANCE = new ProtoMessage();

    static {
        // DEFAULT_INSTANCE is assigned above this block, so registration never sees null.
        ProtoLiteMessage.registerDefaultInstance(ProtoMessage.class, DEFAULT_INSTANCE);
    }
}
