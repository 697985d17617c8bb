/*
 * Compares two r0 streams by the digit strings in their b.h tags, with the same rule as
 * QualityComparator: 1080 against 360 returns 720, so a list sorted with it runs from low to high.
 * A non-String tag is treated as empty, and an empty or non-numeric side makes the result 0, so a
 * stable sort keeps those pairs in their current order.
 */
package app.ui.video;

import android.text.TextUtils;

import e.e.b.b.r0;

import java.util.Comparator;

public final class ResolutionComparator implements Comparator {
    public static final ResolutionComparator INSTANCE = new ResolutionComparator();

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        r0 stream = (r0) obj;
        r0 otherStream = (r0) obj2;
        Object tag = stream.b.h;
        boolean isString = tag instanceof String;
        String otherResolution = "";
        String resolution;
        if (isString) {
            resolution = (String) tag;
        } else {
            resolution = "";
        }
        Object otherTag = otherStream.b.h;
        if (otherTag instanceof String) {
            otherResolution = (String) otherTag;
        }
        return !TextUtils.isEmpty(resolution) && !TextUtils.isEmpty(otherResolution)
                && TextUtils.isDigitsOnly(resolution) && TextUtils.isDigitsOnly(otherResolution)
                ? Integer.parseInt(resolution) - Integer.parseInt(otherResolution) : 0;
    }
}
