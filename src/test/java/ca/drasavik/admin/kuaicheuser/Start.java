/*
 * Runs the app from its launcher screen and follows it through the screens it opens, as a manual
 * preview rather than a check. The first screen is saved at once; then for start.seconds seconds
 * of app time (10 by default), in 500 ms steps, each activity the application starts is built and
 * saved. save draws the window's decor view into a bitmap, writes it as a PNG named by order and
 * class, and prints the texts of every shown TextView found by collectTexts. Native graphics mode
 * makes the drawing produce real pixels.
 */
package ca.drasavik.admin.kuaicheuser;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as a user would, with Robolectric as its host: the backend replacement runs,
 * the launcher activity opens, and each screen reached is saved as a PNG under target/screens
 * with its visible texts printed. Not part of the test run; see the README for the command.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        File folder = new File("target/screens");
        folder.mkdirs();
        Activity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        int shown = 0;
        save(screen, new File(folder, (shown++) + "-" + screen.getClass().getSimpleName() + ".png"));
        // Two 500 ms steps a second: the default of 10 gives 20 steps, or 10 s of app time.
        long seconds = Long.getLong("start.seconds", 10);
        for (int step = 0; step < seconds * 2; step++) {
            Screens.advance(500);
            // The real-time pause gives backend replies on other threads time to arrive before the
            // next check.
            Thread.sleep(100);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Started intents with no component, such as permission requests, do not count as a
            // new screen.
            boolean opened = next != null && next.getComponent() != null;
            if (opened) {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                screen = Robolectric.buildActivity(type, next).setup().get();
            }
            // The last step is always saved, so the final state is kept even when no new screen
            // opened.
            if (opened || step == seconds * 2 - 1) {
                save(screen, new File(folder, (shown++) + "-" + screen.getClass().getSimpleName() + ".png"));
            }
        }
    }

    private static void save(Activity screen, File file) throws Exception {
        Screens.advance(100);
        View root = screen.getWindow().getDecorView();
        // Width and height are at least 1, since a bitmap cannot be 0 pixels wide or high, as
        // before layout.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("== " + file + "\n" + texts);
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // isShown is false when the view or any ancestor is hidden, so the whole subtree is
        // skipped.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
