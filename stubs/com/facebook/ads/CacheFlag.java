// Stand-in for the Facebook Audience Network SDK (not served): what to cache with an ad.
package com.facebook.ads;

public enum CacheFlag {
    NONE, VIDEO
}
