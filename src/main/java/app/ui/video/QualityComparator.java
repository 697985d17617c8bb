/*
 * Orders r0 streams by the numeric value of their String tag b.h, ascending in a sort: tags 720
 * and 480 compare as 720 - 480 = 240, so 480 comes first. When either tag is missing, not a
 * String, empty or not all digits, the pair counts as equal. Field b must be non-null on both
 * arguments.
 */
package app.ui.video;

import android.text.TextUtils;

import e.e.b.b.r0;

import java.util.Comparator;

public final class QualityComparator implements Comparator {
    public static final QualityComparator INSTANCE = new QualityComparator();

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        r0 stream = (r0) obj;
        r0 otherStream = (r0) obj2;
        Object tag = stream.b.h;
        boolean isString = tag instanceof String;
        String otherQuality = "";
        String quality;
        if (isString) {
            quality = (String) tag;
        } else {
            quality = "";
        }
        Object otherTag = otherStream.b.h;
        if (otherTag instanceof String) {
            otherQuality = (String) otherTag;
        }
        return !TextUtils.isEmpty(quality) && !TextUtils.isEmpty(otherQuality)
                && TextUtils.isDigitsOnly(quality) && TextUtils.isDigitsOnly(otherQuality)
                ? Integer.parseInt(quality) - Integer.parseInt(otherQuality) : 0;
    }
}
