// Stand-in for androidx.work.OneTimeWorkRequest under the project's short name, with its builder a.
package d.j0;

import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;

public class n extends u {
    public n(OneTimeWorkRequest r) { super(r); }

    public static class a extends u.a {
        public final Class<? extends ListenableWorker> worker;
        public a(Class<? extends ListenableWorker> worker) { this.worker = worker; }
        @Override public u b() { return new n(fill(new OneTimeWorkRequest.Builder(worker)).build()); }
    }
}
