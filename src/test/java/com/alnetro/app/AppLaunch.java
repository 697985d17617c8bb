/*
 * Runs one Robolectric test on a 360x640dp xhdpi screen with native graphics: after AppRun.start()
 * it builds the launcher activity, polls for started intents until a deadline, replacing the
 * current screen with each newly started activity, then walks the visible view tree for text and
 * renders the decor view into a PNG.
 */
package com.alnetro.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Plays the launcher's part: starts the manifest's launcher activity in the app's own process,
 * against the local server, follows the screens it opens for launch.seconds (default 3), then
 * prints the visible screen's text and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLaunch {
    @Test
    public void launch() throws Exception {
        AppRun.start();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.alnetro.app");
        Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        // The deadline comes from the launch.seconds system property in whole seconds, e.g.
        // -Dlaunch.seconds=5 gives 5000 ms; unset gives 3000 ms.
        long end = System.currentTimeMillis() + 1000L * Integer.getInteger("launch.seconds", 3);
        while (System.currentTimeMillis() < end) {
            AppRun.waitUntil("a moment", () -> true);
            // getNextStartedActivity takes one recorded intent per pass, so a chain of launches is
            // followed one step per pass; earlier screens are not finished.
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            Thread.sleep(100);
        }
        View root = screen.getWindow().getDecorView();
        StringBuilder text = new StringBuilder(screen.getClass().getSimpleName()).append(':');
        collect(root, text);
        System.out.println(text);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // try-with-resources closes the stream; the path is relative to the working directory,
        // whose target folder must exist.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collect(View view, StringBuilder text) {
        // A view that is not VISIBLE ends the walk for its whole subtree, so text under hidden
        // parents is left out; the rest is collected depth first in child order.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) text.append("\n  ").append(((TextView) view).getText());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), text);
        }
    }
}
