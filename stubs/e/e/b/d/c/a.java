// Stand-in for two Google Play services helpers the project's code reaches under this short name:
// d() runs a callable as a task (com.google.android.gms.tasks.Tasks.call, the real served package)
// and h3() logs an ads error.
package e.e.b.d.c;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public class a {
    public static <T> Task<T> d(Executor executor, Callable<T> callable) { return Tasks.call(executor, callable); }

    public static void h3(String message, Throwable error) { Log.w("Ads", message, error); }
}
