// Stand-in for org.jsoup.Connection under the project's short name: c() is ignoreContentType, d()
// timeout, e() userAgent and b() get.
package j.a.f;

import org.jsoup.Connection;

import java.io.IOException;

public class c_2 {
    public final Connection connection;
    public c_2(Connection connection) { this.connection = connection; }
    public c_2 c(boolean ignore) { connection.ignoreContentType(ignore); return this; }
    public c_2 d(int millis) { connection.timeout(millis); return this; }
    public c_2 e(String userAgent) { connection.userAgent(userAgent); return this; }
    public j.a.h.f_2 b() throws IOException { return new j.a.h.f_2(connection.get()); }
}
