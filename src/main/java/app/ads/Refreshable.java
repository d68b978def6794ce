/*
 * Single-method callback for objects that can be told to refresh.
 */
package app.ads;

public interface Refreshable {

    void refresh();

}
