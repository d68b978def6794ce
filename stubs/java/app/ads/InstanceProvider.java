// Stand-in for a library type used only by app/ads/ProviderSwitch.java, AdNotifier.java (a provider).
package app.ads;

public interface InstanceProvider {
    Object get();
}
