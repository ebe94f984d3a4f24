/*
 * Robolectric tests that drive the app's screens against backend settings held in Accounts.config.
 * Each test edits that map, sets Global fields such as passengerMobile and version, starts an
 * activity, then advances or waits until the expected views appear. A snapshot of the settings
 * taken before each test is written back after it.
 */
package ca.drasavik.admin.kuaicheuser;

import static ca.drasavik.admin.kuaicheuser.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import backend.Accounts;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The update check with its payment switches, push notifications and the "My" menu. */
@RunWith(AppTestRunner.class)
public class AppJobsTest {
    private final Map<String, String> config = new HashMap<>();

    @Before
    public void keepServerSettings() {
        config.putAll(Accounts.config);
    }

    @After
    public void restoreServerSettings() {
        // putAll rewrites the saved keys to their old values; a key added during a test that was
        // absent from the snapshot stays in place.
        Accounts.config.putAll(config);
    }

    @Test
    public void olderAppIsOfferedTheUpdate() {
        // A server version newer than the app's makes the update screen the next screen after the
        // map.
        Accounts.config.set("currentVersion", "1.1");
        Global.passengerMobile = "7785504030";
        MapsActivity maps = Robolectric.buildActivity(MapsActivity.class).setup().get();
        Screens.advance(2000);
        UpdateActivity update = Screens.open(SignInTest.next(maps));

        View button = update.findViewById(R.id.updateButton);
        Screens.waitFor(() -> button.getVisibility() == View.VISIBLE);
        assertEquals("新版本 1.1 已发布，欢迎更新", text(update, R.id.message));
        // Both buttons being visible means the user may postpone this update.
        assertEquals(View.VISIBLE, update.findViewById(R.id.laterButton).getVisibility());
        button.performClick();
        // Clicking update starts an activity whose data is the download address.
        assertEquals("https://www.rideapp.example/app/download.php",
                shadowOf(update).getNextStartedActivity().getDataString());
    }

    @Test
    public void versionBelowTheMinimumForcesTheUpdate() {
        // The app's 1.0 sits below the minimum 1.1, so the update cannot be postponed.
        Accounts.config.set("currentVersion", "1.2").set("minVersion", "1.1");
        Global.passengerMobile = "7785504031";
        Global.version = "1.0";
        UpdateActivity update = Robolectric.buildActivity(UpdateActivity.class).setup().get();
        // INVISIBLE rather than GONE is how the screen hides the later button.
        Screens.waitFor(() -> update.findViewById(R.id.laterButton).getVisibility() == View.INVISIBLE);
        assertEquals(View.VISIBLE, update.findViewById(R.id.updateButton).getVisibility());
    }

    @Test
    public void currentAppIsNotAskedAndTheSwitchesReachThePaymentSheet() {
        // Two switches are set: a card processor name, and showWechat "0", which must hide the
        // clickWechat row on the map while clickAlipay stays.
        Accounts.config.set("creditcardProcessor", "Moneris").set("showWechat", "0");
        Global.passengerMobile = "7785504032";
        MapsActivity maps = Robolectric.buildActivity(MapsActivity.class).setup().get();
        Screens.advance(2000);
        // Waits until the processor name reaches Global, so the settings are loaded before the
        // visibility checks run.
        Screens.waitFor(() -> "Moneris".equals(Global.creditcardProcessor));
        assertEquals(View.GONE, maps.findViewById(R.id.clickWechat).getVisibility());
        assertEquals(View.VISIBLE, maps.findViewById(R.id.clickAlipay).getVisibility());
        assertEquals("Version 1.0", text(maps, R.id.versionLabel));
        // No next screen means no update was offered for a current version.
        assertNull(Screens.nextScreen(maps));

        maps.findViewById(R.id.viewHistory).performClick();
        maps.findViewById(R.id.versionLabel).performClick();
        UpdateActivity update = Screens.open(Screens.nextScreen(maps));
        // The message becomes the latest-version string, and the update button stays hidden.
        Screens.waitFor(() -> text(update, R.id.message).equals(update.getString(R.string.you_have_the_lastest_version)));
        assertEquals(View.INVISIBLE, update.findViewById(R.id.updateButton).getVisibility());
    }

    @Test
    public void pushPostsANotificationThatOpensTheMap() {
        Application app = RuntimeEnvironment.getApplication();
        // setPackage limits the broadcast to this app's receivers; the message extra becomes the
        // notification text.
        app.sendBroadcast(new Intent("pushy.me").setPackage(app.getPackageName()).putExtra("message", "司机已到达"));
        // Delivery happens on the main looper, so the looper is drained before the notification
        // manager is read.
        shadowOf(Looper.getMainLooper()).idle();

        Notification posted = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("U滴快车", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("司机已到达", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Tapping the notification must open MapsActivity.
        assertEquals(MapsActivity.class.getName(),
                shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void myMenuListsTheServersTitlesAndOpensEachScreen() {
        Global.passengerMobile = "7785504033";
        MyActivity my = Robolectric.buildActivity(MyActivity.class).setup().get();
        Screens.whileBackendBusy(() -> Screens.advance(100));
        ListView menu = my.findViewById(R.id.menuList);
        // The list fills asynchronously, so the test waits until it has five entries.
        Screens.waitFor(() -> menu.getCount() == 5);
        assertEquals("我的订单", menu.getItemAtPosition(0));

        // Expected screens in menu order; index i of this array must match list position i.
        Class<?>[] screens = {OrderActivity.class, ReferCodeActivity.class, ReferralsActivity.class,
                QuestionsActivity.class, HelpActivity.class};
        for (int i = 0; i < screens.length; i++) {
            shadowOf(menu).performItemClick(i);
            assertEquals(screens[i].getName(), Screens.nextScreen(my).getComponent().getClassName());
        }
    }

}
