package app.ui.home.screen;

import android.text.TextUtils;

import com.alnetro.app.model.XSubtitle;

import java.util.Comparator;

/**
 * Orders subtitles by language name, ignoring case, so "English" and "english" tie; a null or
 * empty language ties with anything.
 */
public final class SubtitleLanguageComparator implements Comparator {

    public static final SubtitleLanguageComparator instance = new SubtitleLanguageComparator();

    @Override
    public final int compare(Object o1, Object o2) {
        // Both arguments must be XSubtitle; anything else throws ClassCastException.
        XSubtitle first = (XSubtitle) o1;
        XSubtitle second = (XSubtitle) o2;
        // Subtitles without a language compare as equal
        return !TextUtils.isEmpty(first.subLanguage) && !TextUtils.isEmpty(second.subLanguage)
                ? first.subLanguage.compareToIgnoreCase(second.subLanguage) : 0;
    }
}
