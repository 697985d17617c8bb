// Stand-in for androidx.work.Data under the project's short name: it holds the real Data in data;
// b() is getBoolean, d() getString and e() the serialised form.
package d.j0;

import androidx.work.Data;

import java.util.Map;

public class e_2 {
    public final Data data;
    @SuppressWarnings("unchecked")
    public e_2(Map<String, ?> values) { data = new Data.Builder().putAll((Map<String, Object>) values).build(); }
    public e_2(Data data) { this.data = data; }
    public boolean b(String key, boolean defaultValue) { return data.getBoolean(key, defaultValue); }
    public String d(String key) { return data.getString(key); }
    public static byte[] e(e_2 value) { return Data.toByteArrayInternal(value.data); }
}
