// Stand-in for org.jsoup.select.Elements as the project's code reaches it: a list of wrapped
// elements whose t() removes them and j() sets an attribute on each.
package j.a.h;

import org.jsoup.nodes.Element;

import java.util.ArrayList;

public class Elements extends ArrayList<h_2> {
    public final org.jsoup.select.Elements elements;
    public Elements(org.jsoup.select.Elements elements) {
        this.elements = elements;
        for (Element element : elements) add(h_2.of(element));
    }
    public Elements t() { elements.remove(); return this; }
    public Elements j(String key, String value) { elements.attr(key, value); return this; }
}
