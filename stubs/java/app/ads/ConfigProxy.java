// Stand-in for a library type used only by app/ads/ExecutorConfig.java (a configuration proxy).
package app.ads;

public interface ConfigProxy {
}
