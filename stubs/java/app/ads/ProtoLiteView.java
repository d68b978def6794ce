// Stand-in for a library type used only by app/ads/AdConfig.java, ProtoMessage.java, ConfigBuilder.java,
// VariantMessage.java (a message or builder view).
package app.ads;

public interface ProtoLiteView {
}
