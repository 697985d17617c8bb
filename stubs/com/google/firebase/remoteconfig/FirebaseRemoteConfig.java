// Stand-in for Firebase Remote Config (not served) under its real name and method names; it is the
// same object as the short-named e.e.d.y.g_2.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfig extends e.e.d.y.g_2 {
    public static FirebaseRemoteConfig getInstance() { return (FirebaseRemoteConfig) c(); }
    public boolean getBoolean(String key) { return b(key); }
    public String getString(String key) { return e(key); }
    public long getLong(String key) { return d(key); }
}
