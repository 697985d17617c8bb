package app.ui.home.screen;

import android.text.TextUtils;

import com.alnetro.app.model.XSubtitle;

import java.util.Comparator;

/**
 * Orders subtitles by language name, ignoring case, so "English" and "english" tie; a null or
 * empty language sorts after every named language and ties with other null or empty languages.
 */
public final class SubtitleLanguageComparator implements Comparator {

    public static final SubtitleLanguageComparator instance = new SubtitleLanguageComparator();

    @Override
    public final int compare(Object o1, Object o2) {
        // Both arguments must be XSubtitle; anything else throws ClassCastException.
        XSubtitle first = (XSubtitle) o1;
        XSubtitle second = (XSubtitle) o2;
        // Subtitles without a language compare as equal to each other and sort last
        boolean firstEmpty = TextUtils.isEmpty(first.subLanguage);
        boolean secondEmpty = TextUtils.isEmpty(second.subLanguage);
        if (firstEmpty || secondEmpty) {
            return firstEmpty == secondEmpty ? 0 : (firstEmpty ? 1 : -1);
        }
        return first.subLanguage.compareToIgnoreCase(second.subLanguage);
    }
}
