// Stand-in for the Google Mobile Ads SDK (not served): the interstitial's remote delegate, which has
// no remote ad (e_4) in this stand-in.
package e.e.b.d.h.a;

public class tl2 {
    public bk2 e_4;
}
