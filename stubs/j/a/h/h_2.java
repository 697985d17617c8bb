// Stand-in for org.jsoup.nodes.Element under the project's short name: e.c is the tag name, n0()
// select, o0() selectFirst, q0() text, R() before, K() remove, i() attr, X() classNames and s0()
// body.
package j.a.h;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import java.util.Set;

public class h_2 extends l {
    public final Element element;
    public final Tag e;

    public h_2(Element element) {
        super(element);
        this.element = element;
        e = new Tag(element.tagName());
    }

    static h_2 of(Element element) { return element instanceof Document ? new f_2((Document) element) : new h_2(element); }

    public Elements n0(String css) { return new Elements(element.select(css)); }
    public h_2 o0(String css) { Element found = element.selectFirst(css); return found == null ? null : of(found); }
    public String q0() { return element.text(); }
    public h_2 R(String html) { element.before(html); return this; }
    public void K() { element.remove(); }
    public h_2 i(String key, String value) { element.attr(key, value); return this; }
    public Set<String> X() { return element.classNames(); }
    public h_2 s0() { Element body = element.ownerDocument() == null ? null : element.ownerDocument().body(); return body == null ? null : of(body); }

    public static class Tag {
        public final String c;
        Tag(String c) { this.c = c; }
    }
}
