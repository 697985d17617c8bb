package app.ui.relatedvideos;

import android.text.TextUtils;

import com.alnetro.app.model.XSubtitle;

import java.util.Comparator;

/**
 * Orders subtitles by language, ignoring case: "en" sorts before "FR". An empty or null language
 * sorts before any non-empty language.
 */
public final class SubtitleLanguageComparator implements Comparator {
    public static final SubtitleLanguageComparator INSTANCE = new SubtitleLanguageComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        XSubtitle subtitle = (XSubtitle) obj;

        XSubtitle subtitle2 = (XSubtitle) obj2;

        int sortMode = VideoContextSheet.defaultIndex;

        if (TextUtils.isEmpty(subtitle.subLanguage) || TextUtils.isEmpty(subtitle2.subLanguage)) {
            return Boolean.compare(!TextUtils.isEmpty(subtitle.subLanguage), !TextUtils.isEmpty(subtitle2.subLanguage));
        }

        return subtitle.subLanguage.compareToIgnoreCase(subtitle2.subLanguage);
    }
}
