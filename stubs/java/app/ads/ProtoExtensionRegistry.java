// Stand-in for a library type used only by app/ads/AdConfig.java (an extension registry).
package app.ads;

public final class ProtoExtensionRegistry {
}
