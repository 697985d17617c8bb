// Stand-in for org.jsoup.safety.Whitelist under the project's short name: d() is basic, c() addTags
// and h() removeTags.
package j.a.j;

import org.jsoup.safety.Whitelist;

public class b {
    public final Whitelist safelist;
    public b(Whitelist safelist) { this.safelist = safelist; }
    public static b d() { return new b(Whitelist.basic()); }
    public b c(String... tags) { safelist.addTags(tags); return this; }
    public b h(String... tags) { safelist.removeTags(tags); return this; }
}
