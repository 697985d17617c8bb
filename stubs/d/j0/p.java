// Stand-in for androidx.work.PeriodicWorkRequest under the project's short name, with its builder a.
package d.j0;

import androidx.work.ListenableWorker;
import androidx.work.PeriodicWorkRequest;

import java.util.concurrent.TimeUnit;

public class p extends u {
    public p(PeriodicWorkRequest r) { super(r); }

    public static class a extends u.a {
        public final Class<? extends ListenableWorker> worker;
        public final long interval;
        public final TimeUnit unit;
        public a(Class<? extends ListenableWorker> worker, long interval, TimeUnit unit) {
            this.worker = worker;
            this.interval = interval;
            this.unit = unit;
        }
        @Override public u b() { return new p(fill(new PeriodicWorkRequest.Builder(worker, interval, unit)).build()); }
    }
}
