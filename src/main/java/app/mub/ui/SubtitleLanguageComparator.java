package app.mub.ui;

import android.text.TextUtils;

import com.alnetro.app.model.XSubtitle;

import java.util.Comparator;

public final class SubtitleLanguageComparator implements Comparator<XSubtitle> {

    /**
     * The comparator has no state, so one shared instance serves every caller.
     */
    public final static SubtitleLanguageComparator INSTANCE = new SubtitleLanguageComparator();

    @Override
    public int compare(final XSubtitle lhs, final XSubtitle rhs) {
        // Case is ignored, so "en" and "EN" tie. A null or empty language sorts before any named
        // one.
        return (!TextUtils.isEmpty(lhs.subLanguage) && !TextUtils.isEmpty(rhs.subLanguage))
                ? lhs.subLanguage.compareToIgnoreCase(rhs.subLanguage)
                : Boolean.compare(!TextUtils.isEmpty(lhs.subLanguage), !TextUtils.isEmpty(rhs.subLanguage));
    }

}
