// Stand-in for the Google Mobile Ads SDK (not served): the banner view under its real name, with
// the real method names; it never fills.
package com.google.android.gms.ads;

import android.content.Context;

public class AdView extends e.e.b.d.a.h_2 {
    public AdView(Context context) { super(context); }
    public void destroy() { a(); }
    public void pause() { c(); }
    public void resume() { d(); }
}
