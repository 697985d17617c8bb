// Stand-in for androidx.work.NetworkType under the project's short name.
package d.j0;

public enum m {
    NOT_REQUIRED, CONNECTED, UNMETERED, NOT_ROAMING, METERED
}
