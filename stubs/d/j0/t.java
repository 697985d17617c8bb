// Stand-in for androidx.work.WorkManager under the project's short name: d() is
// getWorkInfosByTagLiveData (as wrapped WorkInfos) and e() pruneWork.
package d.j0;

import androidx.lifecycle.LiveData;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import java.util.ArrayList;
import java.util.List;

public class t {
    public final WorkManager manager;
    public t(WorkManager manager) { this.manager = manager; }

    public d.q.q<List<s>> d(String tag) {
        d.q.q<List<s>> result = new d.q.q<>();
        result.k(manager.getWorkInfosByTagLiveData(tag), infos -> {
            List<s> list = new ArrayList<>();
            for (WorkInfo info : infos) list.add(new s(info));
            result.h(list);
        });
        return result;
    }

    public LiveData<List<WorkInfo>> getWorkInfosForUniqueWorkLiveData(String name) {
        return manager.getWorkInfosForUniqueWorkLiveData(name);
    }

    public void e() { manager.pruneWork(); }
}
