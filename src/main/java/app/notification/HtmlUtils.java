package app.notification;

import android.text.TextUtils;
import android.text.format.DateUtils;

import org.jsoup.Jsoup;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Date and text helpers for posts and feed items.
 */
public final class HtmlUtils {

    /** The date forms feeds and APIs send: ISO 8601 with and without zone, RSS (RFC 822), plain. */
    private static final String[] DATE_PATTERNS = {
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss.SSS", "yyyy-MM-dd'T'HH:mm:ss",
            "EEE, dd MMM yyyy HH:mm:ss Z", "EEE, dd MMM yyyy HH:mm:ss zzz", "dd MMM yyyy HH:mm:ss Z", "EEE, dd MMM yyyy HH:mm Z",
            "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"};

    private static final Pattern DURATION = Pattern.compile("P(?:(\\d+)D)?T?(?:(\\d+)H)?(?:(\\d+)M)?(?:(\\d+)S)?");

    private HtmlUtils() {
    }

    /**
     * Milliseconds since the epoch of a date string, or 0 when it can't be read. A date without a
     * zone is taken as UTC when utc is true, else as local time (WordPress "date" is local).
     */
    public static long toMillis(String date, boolean utc) {
        if (TextUtils.isEmpty(date)) return 0L;
        String text = date.trim().replaceAll("Z$", "+00:00");
        for (String pattern : DATE_PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setLenient(false);
            format.setTimeZone(utc ? TimeZone.getTimeZone("UTC") : TimeZone.getDefault());
            try {
                return format.parse(text).getTime();
            } catch (ParseException ignored) {
                // try the next form
            }
        }
        return 0L;
    }

    /** A date for display, relative to now ("3 hours ago"), or the text as given when unreadable. */
    public static String formatDate(String date) {
        long millis = toMillis(date, false);
        if (millis == 0L) return date == null ? "" : date;
        return DateUtils.getRelativeTimeSpanString(millis, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString();
    }

    /** An ISO 8601 duration such as "PT1H2M3S" as "01:02:03"; "PT4M5S" gives "04:05". */
    public static String formatDuration(String duration) {
        Matcher matcher = DURATION.matcher(duration == null ? "" : duration.trim());
        if (!matcher.matches()) return "";
        long days = number(matcher.group(1));
        long hours = number(matcher.group(2)) + days * 24;
        long minutes = number(matcher.group(3));
        long seconds = number(matcher.group(4));
        return hours > 0 ? String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    private static long number(String digits) {
        return digits == null ? 0 : Long.parseLong(digits);
    }

    /** The text of an HTML fragment, with the markup removed. */
    public static String stripHtml(String html) {
        return html == null ? "" : Jsoup.parse(html).text();
    }
}
