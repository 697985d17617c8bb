// Stand-in for a Facebook SDK feature callback (the SDK is not served): a() receives whether the
// feature is enabled.
package com.facebook.internal;

public interface p {
    void a(boolean enabled);
}
