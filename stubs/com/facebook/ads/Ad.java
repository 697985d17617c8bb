// Stand-in for the Facebook Audience Network SDK (not served): the ad type its callbacks name.
package com.facebook.ads;

public interface Ad {
    String getPlacementId();

    void destroy();
}
