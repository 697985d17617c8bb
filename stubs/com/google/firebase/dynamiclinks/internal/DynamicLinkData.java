// Stand-in for Firebase Dynamic Links' link data (the service is shut down; not served): d is the deep
// link.
package com.google.firebase.dynamiclinks.internal;

public class DynamicLinkData {
    public final String d;
    public DynamicLinkData(String d) { this.d = d; }
}
