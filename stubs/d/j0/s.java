// Stand-in for androidx.work.WorkInfo under the project's short name: b is the state, whose g() is
// isFinished, and c the output data.
package d.j0;

import androidx.work.WorkInfo;

public class s {
    public final a b;
    public final e_2 c;
    public s(WorkInfo info) { b = new a(info.getState()); c = new e_2(info.getOutputData()); }

    public static class a {
        public final WorkInfo.State state;
        public a(WorkInfo.State state) { this.state = state; }
        public boolean g() { return state.isFinished(); }
    }
}
