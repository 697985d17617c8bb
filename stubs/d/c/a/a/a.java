// Stand-in for androidx.arch.core.executor.ArchTaskExecutor under the project's short name: d_5 is
// its main-thread executor.
package d.c.a.a;

import androidx.arch.core.executor.ArchTaskExecutor;

import java.util.concurrent.Executor;

public class a {
    public static final Executor d_5 = ArchTaskExecutor.getMainThreadExecutor();
}
