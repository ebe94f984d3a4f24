/*
 * Exercises the start-up screens against the backend replacement, reading and checking its data
 * through Backend.store: sign-in by texted code, invite codes, the splash skip, push-token and
 * API-key registration, the location permission and service, and the help screen. Each test builds
 * an activity with Robolectric, fills fields through type and presses views with performClick.
 * Screens then either runs the main looper in real time until a backend reply has landed, or moves
 * the app clock on so timers fire. A saved passengerMobile preference, or Global.passengerMobile,
 * sets which passenger the screens act for.
 */
package ca.drasavik.admin.kuaicheuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import backend.Backend;
import backend.Record;

import ca.drasavik.admin.kuaicheuser.repository.local.prefs.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Start-up jobs: sign-in by SMS code, invite code, splash, push token, location, help. */
@RunWith(AppTestRunner.class)
public class SignInTest {

    @Test
    public void newPassengerSignsInWithTheTextedCode() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // areaCode is filled only once the area-code list has come back, so the test waits for the
        // default "1" before typing a number.
        Screens.waitFor(() -> "1".equals(main.areaCode));

        type(main, R.id.enterPhone, "7785504001");
        Button send = main.findViewById(R.id.btnSendSMS);
        send.performClick();
        // The wait needs both a code recorded in the store under the area code plus the number,
        // and the send button showing its resend-after countdown text.
        Screens.advance(100);
        Screens.waitFor(() -> !Backend.store.lastCodeSentTo("17785504001").isEmpty()
                && send.getText().toString().startsWith(main.getString(R.string.resend_after) + " "));
        assertFalse(send.isEnabled());
        assertEquals(View.VISIBLE, main.findViewById(R.id.enterCode).getVisibility());

        String sent = Backend.store.lastCodeSentTo("17785504001");
        // The wrong code is chosen so that it always differs from the sent one: "4321" if the
        // backend sent "6688", otherwise "6688".
        type(main, R.id.enterCode, sent.equals("6688") ? "4321" : "6688");
        main.findViewById(R.id.submitCode).performClick();
        assertEquals(main.getString(R.string.verification_code_is_wrong), ShadowToast.getTextOfLatestToast());
        // A refused code must leave the user on this screen, so no screen may have been started.
        assertNull(Screens.nextScreen(main));

        type(main, R.id.enterCode, sent);
        main.findViewById(R.id.submitCode).performClick();
        // Stops the resend countdown's timer before the test leaves the screen.
        main.mTimer.cancel();
        assertEquals("7785504001", SharedPrefs.getString(main, "passengerMobile", null));
        Intent next = Screens.nextScreen(main);
        assertEquals(InviteActivity.class.getName(), next.getComponent().getClassName());
        Screens.open(next); // ends the loading shown since the code was accepted
    }

    @Test
    public void emptyPhoneIsRefused() {
        // With no number typed, the only results are the toast and a still-hidden code field.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btnSendSMS).performClick();
        assertEquals(main.getString(R.string.please_enter_phone), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, main.findViewById(R.id.enterCode).getVisibility());
    }

    @Test
    public void helpShowsTheContactsOnceTheCountdownEnds() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        type(main, R.id.enterPhone, "7785504002");
        // With the countdown this near its end, a few ticks end it, so the test needs no full
        // minute.
        main.count = 3; // the last two seconds of the minute
        main.findViewById(R.id.btnSendSMS).performClick();
        Screens.advance(100);
        Button help = main.findViewById(R.id.clickHelp);
        // When the countdown ends, the help button appears, the send button goes back to its
        // resend label and the code field is hidden again.
        Screens.waitFor(() -> help.getVisibility() == View.VISIBLE);
        assertEquals(main.getString(R.string.resend_verification), ((Button) main.findViewById(R.id.btnSendSMS)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.enterCode).getVisibility());

        help.performClick();
        Intent next = Screens.nextScreen(main);
        // The same intent is opened twice, giving two separate help screens: one is closed by its
        // back button, the other by a swipe.
        HelpActivity contacts = Screens.open(next);
        TextView phone = contacts.findViewById(R.id.phone);
        Screens.waitFor(() -> phone.getText().length() > 0);
        assertEquals("6045550100", phone.getText().toString());
        assertEquals("help@rideapp.example", ((TextView) contacts.findViewById(R.id.email)).getText().toString());
        contacts.findViewById(R.id.btn_back).performClick();
        assertTrue(contacts.isFinishing());

        HelpActivity swiped = Screens.open(next);
        View page = swiped.findViewById(R.id.mainView);
        // A press at x 600 and a release at x 100 on the same row, 90 ms later, make a
        // right-to-left swipe of 500 pixels.
        page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 600, 400, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(0, 90, MotionEvent.ACTION_UP, 100, 400, 0));
        assertTrue(swiped.isFinishing());
    }

    @Test
    public void inviteCodeOfAFriendLinksTheNewPassenger() {
        // The friend's record is created in the store; its referCode is typed in lower case, so
        // the invite check must ignore case.
        Record friend = Backend.store.passenger("7785504011");
        Global.passengerMobile = "7785504010";
        InviteActivity invite = Robolectric.buildActivity(InviteActivity.class).setup().get();
        type(invite, R.id.inviteCode, friend.str("referCode").toLowerCase());
        invite.findViewById(R.id.submitInvite).performClick();

        // The invite check is a backend round trip, so next waits for the map, after which the new
        // passenger's referrer holds the friend's mobile.
        assertEquals(MapsActivity.class.getName(), next(invite).getComponent().getClassName());
        assertEquals("7785504011", Backend.store.passenger("7785504010").str("referrer"));
    }

    @Test
    public void unknownInviteCodeIsRefusedAndAnEmptyOneGoesOn() {
        Global.passengerMobile = "7785504012";
        InviteActivity invite = Robolectric.buildActivity(InviteActivity.class).setup().get();
        type(invite, R.id.inviteCode, "NOSUCH");
        invite.findViewById(R.id.submitInvite).performClick();
        // The refusal toast only shows after the reply, so the test waits for it before checking
        // that no screen started.
        Screens.waitFor(() -> "邀请码不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(Screens.nextScreen(invite));

        // An empty code skips the check: the map starts at once, without waiting.
        type(invite, R.id.inviteCode, "");
        invite.findViewById(R.id.submitInvite).performClick();
        assertEquals(MapsActivity.class.getName(), Screens.nextScreen(invite).getComponent().getClassName());
    }

    @Test
    public void skipSplashOpensTheMapOnce() {
        SharedPrefs.save(RuntimeEnvironment.getApplication(), "passengerMobile", "7785504020");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Skipping opens the map at once; moving the clock 6 s on, past the splash time, must not
        // start a second map.
        main.findViewById(R.id.skipSplash).performClick();
        assertEquals(MapsActivity.class.getName(), Screens.nextScreen(main).getComponent().getClassName());
        Screens.advance(6000);
        assertNull(Screens.nextScreen(main));
    }

    @Test
    public void startSavesThePushTokenAndGetsTheApiKey() {
        // apikey is cleared so the wait proves the start-up call fetched it again.
        Global.apikey = null;
        SharedPrefs.save(RuntimeEnvironment.getApplication(), "passengerMobile", "7785504021");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Record passenger = Backend.store.passenger("7785504021");
        // The test takes the token the app registered at start and waits until the store holds it
        // and Global.apikey equals the passenger's stored key.
        String token = me.pushy.sdk.Pushy.register(main);
        Screens.waitFor(() -> token.equals(passenger.str("token")) && passenger.str("apikey").equals(Global.apikey));
        // The model's Application: Robolectric's view-model factory may keep an earlier test's one.
        assertEquals(token, SharedPrefs.getString(main.getViewModel().getApplication(), "token", null));
    }

    @Test
    public void grantedLocationRunsTheServiceWhoseFixTheMapUses() {
        LocationManager locations = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        // The last known GPS fix is set before MainActivity starts, so the service has a fix to
        // read.
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(49.2643, -123.1001));
        Global.passengerMobile = "7785504022";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The grant is given both to the shadow application and through the result callback, as a
        // device would after the user agrees.
        main.onRequestPermissionsResult(MainActivity.MY_PERMISSIONS_REQUEST_LOCATION,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        // The grant makes the activity start MyService; the test builds it from that intent and
        // runs its start command, which writes the fix's latitude as text into the default
        // preferences.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(MyService.class, service).create().startCommand(0, 1);
        assertEquals("49.2643", PreferenceManager.getDefaultSharedPreferences(main).getString("latitude", ""));

        // A newer fix is sent; the map must use it and name its pickup after the nearby place.
        shadowOf(locations).simulateLocation(fix(49.3017, -123.1417));
        MapsActivity maps = Robolectric.buildActivity(MapsActivity.class).setup().get();
        Button pickup = maps.findViewById(R.id.clickFrom);
        Screens.waitFor(() -> pickup.getText().toString().startsWith("Stanley Park"));
    }

    /**
     * The fix is stamped with the current time, so it is a fresh GPS location.
     */
    private static Location fix(double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        return fix;
    }

    /**
     * Sets the text directly, without key events.
     */
    private static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    /** Waits for the next screen the app starts. */
    static Intent next(Activity from) {
        // A lambda cannot assign a local variable, so the intent found is kept in a one-element
        // array.
        Intent[] next = {null};
        Screens.waitFor(() -> (next[0] = Screens.nextScreen(from)) != null);
        return next[0];
    }
}
