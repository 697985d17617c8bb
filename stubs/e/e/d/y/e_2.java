// Stand-in for the task that applies Firebase Remote Config settings (not served), under the
// project's short name.
package e.e.d.y;

import java.util.concurrent.Callable;

public class e_2 implements Callable<Void> {
    public final g_2 remoteConfig;
    public final l settings;
    public e_2(g_2 remoteConfig, l settings) { this.remoteConfig = remoteConfig; this.settings = settings; }

    @Override
    public Void call() {
        remoteConfig.minimumFetchIntervalInSeconds = settings.minimumFetchIntervalInSeconds;
        return null;
    }
}
