// Stand-in for androidx.work.WorkRequest under the project's short name: r is the real request,
// and u.a the builder, whose b holds the input data (e_4) and constraints (j), and c the tags.
package d.j0;

import androidx.work.WorkRequest;

import java.util.LinkedHashSet;
import java.util.Set;

public class u {
    public final WorkRequest r;
    public u(WorkRequest r) { this.r = r; }

    public abstract static class a {
        public final Spec b = new Spec();
        public final Set<String> c = new LinkedHashSet<>();
        public a a(String tag) { c.add(tag); return this; }
        public abstract u b();

        protected <B extends WorkRequest.Builder<?, ?>> B fill(B builder) {
            if (b.e_4 != null) builder.setInputData(b.e_4.data);
            if (b.j != null) builder.setConstraints(b.j.constraints);
            for (String tag : c) builder.addTag(tag);
            return builder;
        }
    }

    public static class Spec {
        public e_2 e_4;
        public c_2 j;
    }
}
