package support.outline.common.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Small builders shared by the work requests: input maps, their Data, and tag or name strings.
 */
public final class Outlines {

    private Outlines() {
    }

    public static HashMap<String, Object> hashMapOf(String key1, Object value1, String key2, Object value2) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(key1, value1);
        map.put(key2, value2);
        return map;
    }

    /** Puts key and value into map, then builds the work input from data. */
    public static d.j0.e_2 putAndBuildData(Map<String, Object> map, String key, Object value, Map<String, Object> data) {
        map.put(key, value);
        return new d.j0.e_2(data);
    }

    /** Tags a work request with prefix and id run together, e.g. "work" and 3 as "work3". */
    public static d.j0.u.a addIndexedTag(String prefix, int id, d.j0.u.a builder) {
        return builder.a(concat(prefix, id));
    }

    public static String concat(String prefix, int id) {
        return prefix + id;
    }
}
