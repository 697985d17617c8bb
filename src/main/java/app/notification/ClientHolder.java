package app.notification;

import h.e0;

public class ClientHolder {
    public static ClientHolder instance;
    public final e0 client;

    public ClientHolder() {
        client = new e0();
    }

    /**
     * Lazily creates one shared instance, so every caller uses the same client.
     */
    public static synchronized ClientHolder getInstance() {
        if (instance == null) {
            synchronized(ClientHolder.class) {
                if (instance == null) instance = new ClientHolder();
            }
        }
        return instance;
    }
}
