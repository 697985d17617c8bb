// Stand-in for org.jsoup.parser.Parser under the project's short name: a() is htmlParser, and the
// field a parses a reader into a document with d().
package j.a.i;

import org.jsoup.parser.Parser;

import java.io.IOException;
import java.io.Reader;

public class g_2 {
    public final Parser parser;
    public final TreeBuilder a = new TreeBuilder();

    public g_2(Parser parser) { this.parser = parser; }

    public static g_2 a() { return new g_2(Parser.htmlParser()); }

    public static class TreeBuilder {
        public j.a.h.f_2 d(Reader reader, String baseUri, g_2 parser) {
            StringBuilder text = new StringBuilder();
            char[] buffer = new char[4096];
            try {
                for (int n; (n = reader.read(buffer)) > 0; ) text.append(buffer, 0, n);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return new j.a.h.f_2(parser.parser.parseInput(text.toString(), baseUri));
        }
    }
}
