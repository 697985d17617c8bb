// Stand-in for org.jsoup.Jsoup under the project's short name: p() is connect, N() parse and l()
// clean; results come back in the j.a.* wrappers.
package g;

import org.jsoup.Jsoup;

public class a {
    public static j.a.f.c_2 p(String url) { return new j.a.f.c_2(Jsoup.connect(url)); }
    public static j.a.h.f_2 N(String html) { return new j.a.h.f_2(Jsoup.parse(html)); }
    public static String l(String html, j.a.j.b safelist) { return Jsoup.clean(html, safelist.safelist); }
}
