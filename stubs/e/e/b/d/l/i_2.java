// Stand-in for com.google.android.gms.tasks.Task (the real served package) under the project's
// short name: p() is isSuccessful, l() getResult, and b(), c(), d() and f() add the listeners.
package e.e.b.d.l;

import android.app.Activity;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

public class i_2 {
    public final Task<?> task;
    public i_2(Task<?> task) { this.task = task; }

    public boolean p() { return task.isSuccessful(); }
    public Object l() { return task.getResult(); }
    public i_2 b(Activity activity, d_2 listener) { task.addOnCompleteListener(activity, done -> listener.a(new i_2(done))); return this; }
    public i_2 c(Executor executor, d_2 listener) { task.addOnCompleteListener(executor, done -> listener.a(new i_2(done))); return this; }
    public i_2 d(Activity activity, e_2 listener) { task.addOnFailureListener(activity, listener::e); return this; }
    public i_2 f(Activity activity, f_2 listener) { task.addOnSuccessListener(activity, listener::b); return this; }
}
