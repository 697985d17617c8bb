/*
 * Sorts XSubtitle entries by subLanguage alphabetically, ignoring case, so en comes before FR; if
 * either language is null or empty, the two compare as equal.
 */
package app.ui.video;

import android.text.TextUtils;

import com.alnetro.app.model.XSubtitle;

import java.util.Comparator;

public final class SubtitleLanguageComparator implements Comparator {
    public static final SubtitleLanguageComparator INSTANCE = new SubtitleLanguageComparator();

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        XSubtitle subtitle = (XSubtitle) obj;
        XSubtitle otherSubtitle = (XSubtitle) obj2;
        return !TextUtils.isEmpty(subtitle.subLanguage) && !TextUtils.isEmpty(otherSubtitle.subLanguage)
                ? subtitle.subLanguage.compareToIgnoreCase(otherSubtitle.subLanguage) : 0;
    }
}
