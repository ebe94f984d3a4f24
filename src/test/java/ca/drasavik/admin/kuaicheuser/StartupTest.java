/*
 * Checks MainActivity's two start paths, chosen by the saved passengerMobile preference. With
 * none, the register view shows and the area-code spinner fills from the backend's list, with "1"
 * selected. With a saved mobile, the splash shows; the map starts after more than 5 s and within 6
 * s, and the map then fills Global.fromAddress.
 */
package ca.drasavik.admin.kuaicheuser;

import static org.junit.Assert.assertEquals;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import ca.drasavik.admin.kuaicheuser.repository.local.prefs.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class StartupTest {

    @Test
    public void firstRunShowsSignInWithTheAreaCodes() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals(View.VISIBLE, main.findViewById(R.id.registerView).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.splashView).getVisibility());
        Spinner codes = main.findViewById(R.id.areaCodeSpinner);
        // The adapter is set only when the backend's reply arrives, so the test waits for it
        // before counting.
        Screens.waitFor(() -> codes.getAdapter() != null);
        assertEquals(backend.Accounts.AREA_CODES.size(), codes.getAdapter().getCount());
        assertEquals("1", codes.getSelectedItem());
    }

    @Test
    public void signedInStartShowsTheSplashThenTheMap() {
        SharedPrefs.save(RuntimeEnvironment.getApplication(), "passengerMobile", "6045550102");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals(View.VISIBLE, main.findViewById(R.id.splashView).getVisibility());
        Screens.advance(5000);
        // At 5 s the splash is still up; one more second starts the map.
        assertEquals(null, Screens.nextScreen(main));
        Screens.advance(1000);
        Intent next = Screens.nextScreen(main);
        assertEquals(MapsActivity.class.getName(), next.getComponent().getClassName());
        MapsActivity maps = Screens.open(next);
        Screens.waitFor(() -> !Global.fromAddress.isEmpty());
    }
}
