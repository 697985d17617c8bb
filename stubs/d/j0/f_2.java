// Stand-in for androidx.work.ExistingWorkPolicy under the project's short name.
package d.j0;

public enum f_2 {
    REPLACE, KEEP, APPEND
}
