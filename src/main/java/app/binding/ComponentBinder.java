/*
 * Contract for binding a service component for a job id, failing with BindingException, and for
 * listing the binder's names.
 */
package app.binding;

import android.content.ComponentName;
import android.content.Context;

import java.util.List;

public interface ComponentBinder {
    void bindService(Context context, ComponentName componentName, int jobId) throws BindingException;
    List<String> getNames();
}
