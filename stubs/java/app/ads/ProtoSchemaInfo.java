// Stand-in for a library type used only by app/ads/AdConfig.java, ProtoMessage.java (a message's schema).
package app.ads;

public final class ProtoSchemaInfo {
    public final ProtoLiteMessage defaultInstance;
    public final String info;
    public final Object[] objects;

    public ProtoSchemaInfo(ProtoLiteMessage defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}
