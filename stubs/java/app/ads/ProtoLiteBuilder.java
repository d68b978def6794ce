// Stand-in for a library type used only by app/ads/ConfigBuilder.java, VariantMessage.java (a message builder).
package app.ads;

public abstract class ProtoLiteBuilder {
    public ProtoLiteMessage instance;
    public boolean isBuilt;

    public ProtoLiteBuilder(ProtoLiteMessage defaultInstance) {
        this.instance = (ProtoLiteMessage) defaultInstance.dynamicMethod(4, null, null);
    }

    /** Gives the builder its own message before a change, once the current one was built. */
    public void copyOnWriteInternal() {
        throw new UnsupportedOperationException("stand-in: no protocol-buffer runtime");
    }
}
