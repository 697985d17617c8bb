// Stand-in for retrofit2.Retrofit under the project's short name: b() is create, and the builder
// b takes the base URL in a(), converter factories in c, and builds with b().
package k;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class b0 {
    public final Retrofit retrofit;
    public b0(Retrofit retrofit) { this.retrofit = retrofit; }
    public <T> T b(Class<T> service) { return retrofit.create(service); }

    public static class b {
        private final Retrofit.Builder builder = new Retrofit.Builder();
        public final List<Converter.Factory> c = new ArrayList<>();
        public b a(String baseUrl) { builder.baseUrl(baseUrl); return this; }
        public b0 b() {
            for (Converter.Factory factory : c) builder.addConverterFactory(factory);
            return new b0(builder.build());
        }
    }
}
