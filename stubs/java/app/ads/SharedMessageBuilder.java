// Stand-in for a library type used only by app/ads/ProtoMessage.java (its builder).
package app.ads;

public final class SharedMessageBuilder extends ProtoLiteBuilder implements ProtoLiteView {
    public SharedMessageBuilder(int kind) {
        super(ProtoMessage.getDefaultInstance());
    }
}
