// Stand-in for com.google.android.gms.tasks.OnSuccessListener under the project's short name.
package e.e.b.d.l;

public interface f_2 {
    void b(Object result);
}
