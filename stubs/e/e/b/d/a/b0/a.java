// Stand-in for the Google Mobile Ads SDK (not served): the rewarded ad's reward item.
package e.e.b.d.a.b0;

public class a {
    public final String type;
    public final int amount;
    public a(String type, int amount) { this.type = type; this.amount = amount; }
    public String getType() { return type; }
    public int getAmount() { return amount; }
}
