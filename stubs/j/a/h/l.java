// Stand-in for org.jsoup.nodes.Node under the project's short name: c is the parent, y() hasParent
// and h() attr.
package j.a.h;

import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;

public class l {
    public final Node node;
    public final l c;

    public l(Node node) {
        this.node = node;
        Node parent = node.parentNode();
        c = parent instanceof Element ? h_2.of((Element) parent) : null;
    }

    public boolean y() { return node.hasParent(); }
    public String h(String key) { return node.attr(key); }
}
