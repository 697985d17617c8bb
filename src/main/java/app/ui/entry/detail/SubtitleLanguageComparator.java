/*
 * Orders subtitles by language, ignoring case, and places entries whose language is null or empty
 * before named ones.
 */
package app.ui.entry.detail;

import android.text.TextUtils;

import com.alnetro.app.model.XSubtitle;

import java.util.Comparator;

public final class SubtitleLanguageComparator implements Comparator {
    public static final SubtitleLanguageComparator INSTANCE = new SubtitleLanguageComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        XSubtitle subtitle = (XSubtitle) obj;
        // When both sides are empty, Boolean.compare(false, false) gives 0. For "" against "en",
        // compare(false, true) gives -1, so the empty one sorts first.
        XSubtitle other = (XSubtitle) obj2;
        // Case-insensitive. An empty language sorts before any named one.
        return (TextUtils.isEmpty(subtitle.subLanguage) || TextUtils.isEmpty(other.subLanguage)) ? Boolean.compare(!TextUtils.isEmpty(subtitle.subLanguage), !TextUtils.isEmpty(other.subLanguage)) : subtitle.subLanguage.compareToIgnoreCase(other.subLanguage);
    }
}
