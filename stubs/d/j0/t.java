// Stand-in for androidx.work.WorkManager under the project's short name: d() is
// getWorkInfosByTagLiveData (as wrapped WorkInfos) and e() pruneWork. The project reads every
// WorkInfo as s, so the unique-work form hands them on wrapped too.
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
        return wrap(manager.getWorkInfosByTagLiveData(tag));
    }

    static d.q.q<List<s>> wrap(LiveData<List<WorkInfo>> source) {
        d.q.q<List<s>> result = new d.q.q<>();
        result.k(source, infos -> {
            List<s> list = new ArrayList<>();
            for (WorkInfo info : infos) list.add(new s(info));
            result.h(list);
        });
        return result;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public LiveData<List<WorkInfo>> getWorkInfosForUniqueWorkLiveData(String name) {
        return (LiveData) wrap(manager.getWorkInfosForUniqueWorkLiveData(name));
    }

    public void e() { manager.pruneWork(); }
}
