// Stand-in for androidx.work.impl.WorkContinuationImpl under the project's short name: a() enqueues
// the requests as unique work under name.
package d.j0.x;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;

import java.util.ArrayList;
import java.util.List;

public class g_2 {
    public final l workManager;
    public final String name;
    public final d.j0.f_2 policy;
    public final List<? extends d.j0.u> requests;

    public g_2(l workManager, String name, d.j0.f_2 policy, List<? extends d.j0.u> requests) {
        this.workManager = workManager;
        this.name = name;
        this.policy = policy;
        this.requests = requests;
    }

    public void a() {
        if (requests.size() == 1 && requests.get(0).r instanceof PeriodicWorkRequest) {
            // Unlike the real continuation, which takes only one-time work, a single periodic
            // request goes in as unique periodic work; KEEP stays KEEP, while REPLACE and APPEND
            // both become REPLACE.
            ExistingPeriodicWorkPolicy periodicPolicy = policy == d.j0.f_2.KEEP ? ExistingPeriodicWorkPolicy.KEEP : ExistingPeriodicWorkPolicy.REPLACE;
            workManager.manager.enqueueUniquePeriodicWork(name, periodicPolicy, (PeriodicWorkRequest) requests.get(0).r);
            return;
        }
        List<OneTimeWorkRequest> work = new ArrayList<>();
        for (d.j0.u request : requests) work.add((OneTimeWorkRequest) request.r);
        workManager.manager.enqueueUniqueWork(name, ExistingWorkPolicy.valueOf(policy.name()), work);
    }
}
