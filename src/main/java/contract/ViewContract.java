package contract;

import d8.i_2;

/**
 * Contract for a view that supplies titles and accepts a callback.
 */
public interface ViewContract {
    interface Callback {}

    i_2<String> getTitles();
    void setCallback(Callback callback);
    String getTitle();
}
