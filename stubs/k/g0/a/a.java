// Stand-in for retrofit2.converter.gson.GsonConverterFactory under the project's short name: c()
// is create.
package k.g0.a;

import retrofit2.converter.gson.GsonConverterFactory;

public class a {
    public static GsonConverterFactory c() { return GsonConverterFactory.create(); }
}
