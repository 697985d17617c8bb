// Stand-in for the Facebook SDK's crash-report order (the SDK is not served): oldest first.
package com.facebook.internal.k0.f;

import java.util.Comparator;

public final class b implements Comparator<a> {
    @Override
    public int compare(a first, a second) {
        return first.c.compareTo(second.c);
    }
}
