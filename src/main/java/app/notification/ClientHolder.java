/*
 * Lazily creates one shared holder whose OkHttpClient is built once, so every caller of
 * getInstance reuses the same HTTP client.
 */
package app.notification;

import okhttp3.OkHttpClient;

public class ClientHolder {
    public static ClientHolder instance;
    public final OkHttpClient client;

    public ClientHolder() {
        client = new OkHttpClient();
    }

    public static synchronized ClientHolder getInstance() {
        if (instance == null) {
            synchronized(ClientHolder.class) {
                if (instance == null) instance = new ClientHolder();
            }
        }
        return instance;
    }
}
