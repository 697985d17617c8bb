// Stand-in for androidx.work.WorkManager under the project's short name: d() is
// getWorkInfosByTagLiveData and e() pruneWork.
package d.j0;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import java.util.ArrayList;
import java.util.List;

public class t {
    public final WorkManager manager;
    public t(WorkManager manager) { this.manager = manager; }

    public LiveData<List<s>> d(String tag) {
        return Transformations.map(manager.getWorkInfosByTagLiveData(tag), infos -> {
            List<s> list = new ArrayList<>();
            for (WorkInfo info : infos) list.add(new s(info));
            return list;
        });
    }

    public void e() { manager.pruneWork(); }
}
