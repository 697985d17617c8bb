// Stand-in for com.google.android.gms.tasks.OnFailureListener under the project's short name.
package e.e.b.d.l;

public interface e_2 {
    void e(Exception e);
}
