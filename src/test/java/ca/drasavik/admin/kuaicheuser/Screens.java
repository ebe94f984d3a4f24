package ca.drasavik.admin.kuaicheuser;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import backend.Backend;

import com.mumu.loading.MMLoading;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** What a test does while the app talks to the backend: let the main thread run until done. */
final class Screens {

    /** Runs the main looper, in real time, until the condition holds (10 s at most). */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Does what the user does while the backend holds its replies, as on a slow network: the
     * screen must not wait for them on the main thread (a device would stop answering, or refuse).
     */
    static void whileBackendBusy(Runnable userAction) {
        long start = System.currentTimeMillis();
        synchronized (Backend.store) {
            userAction.run();
        }
        if (System.currentTimeMillis() - start > 5_000) throw new AssertionError("the main thread waited for the backend");
    }

    /** Waits until the loading dialog is gone: the request it stood for is answered and handed back. */
    static void waitForLoading() {
        waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(dialog -> dialog instanceof MMLoading && dialog.isShowing()));
    }

    /** Moves the app's clock on, running what falls due. */
    static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The next screen the app started, skipping the system's permission requests; null if none. */
    static Intent nextScreen(Activity from) {
        Intent next;
        do {
            next = shadowOf(from).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        return next;
    }

    /** Opens the screen an intent names, as the system would. */
    static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps a view of the screen; it must react. */
    static void click(Activity screen, int id) {
        if (!screen.findViewById(id).performClick()) throw new AssertionError("nothing reacts to the click");
    }

    /** The text a view of the screen shows. */
    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
