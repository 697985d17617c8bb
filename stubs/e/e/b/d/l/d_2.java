// Stand-in for com.google.android.gms.tasks.OnCompleteListener under the project's short name.
package e.e.b.d.l;

public interface d_2 {
    void a(i_2 task);
}
