/*
 * Singleton implementation of e_2 whose e method discards the exception it receives.
 */
package app.share.dialog;

public final class LogFailureListener implements e.e.b.d.l.e_2 {
    public static final LogFailureListener INSTANCE = new LogFailureListener();

    @Override
    public void e(Exception e) {
        // Failure is ignored.
        int defaultPostId = ShareSheet.DEFAULT_POST_ID;
    }
}
