/*
 * Interface exposing titles as an asynchronous Task, a direct title getter and a callback setter.
 */
package contract;

import com.google.android.gms.tasks.Task;

public interface ViewContract {
    interface Callback {}

    Task<String> getTitles();
    void setCallback(Callback callback);
    String getTitle();
}
