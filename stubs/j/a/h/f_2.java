// Stand-in for org.jsoup.nodes.Document under the project's short name: s0() is body and f0()
// outerHtml.
package j.a.h;

import org.jsoup.nodes.Document;

public class f_2 extends h_2 {
    public final Document document;
    public f_2(Document document) { super(document); this.document = document; }
    @Override public h_2 s0() { return new h_2(document.body()); }
    public String f0() { return document.outerHtml(); }
}
