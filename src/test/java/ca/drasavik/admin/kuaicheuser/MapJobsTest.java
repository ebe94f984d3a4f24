/*
 * Checks the map screen from end to end against the in-process backend. Each test starts with
 * open: it sets static Global state for a new passenger, starts MyService, sends a simulated GPS
 * fix and builds MapsActivity. It then waits until the pickup address has been resolved. Helpers
 * walk the address and coupon screens and call back to bring the map through pause and resume so
 * it reads what they chose. Tests read the results from the views, the map markers, the dialogs
 * and Backend.store. closeMap puts the shared backend setting back and destroys the map after each
 * test.
 */
package ca.drasavik.admin.kuaicheuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import backend.Backend;
import backend.Record;
import backend.Rides;

import ca.drasavik.admin.kuaicheuser.Bean.HotspotsAddress;

import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.here.sdk.mapviewlite.MapMarker;
import com.here.sdk.mapviewlite.MapViewLite;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** The map, addresses, fare quotes, booking and coupons, from the screens to the backend and back. */
@RunWith(AppTestRunner.class)
public class MapJobsTest {
    /**
     * Latitude and longitude pairs of three places used as GPS fixes and as hotspot pins.
     */
    private static final double[] OAKRIDGE = {49.2330, -123.1167}, STANLEY = {49.3017, -123.1417}, WATERFRONT = {49.2859, -123.1116};
    private ActivityController<MapsActivity> map;
    private MapsActivity maps;

    @After
    public void closeMap() {
        // Rides.config is shared between tests, and the places test changes customAddress to "0".
        // Setting it back to "3" gives the next test free-text address entry again.
        Rides.config.put("customAddress", "3");
        // Every test calls open, so map is always set by the time this runs.
        map.pause().stop().destroy();
    }

    @Test
    public void gpsFixGivesPickupPinAndCarsNearbyAndGpsButtonRelocates() {
        open("7785120001", STANLEY);
        assertEquals("Stanley Park, Stanley Park Dr, Vancouver", text(R.id.clickFrom));
        assertTrue(pinned(STANLEY));
        // Cars only count once there are at least two markers other than the pin, all within range
        // of it.
        Screens.waitFor(() -> carsAround(STANLEY));

        // The second fix is given 10 s of clock time after the first. The GPS button then has to
        // move the pickup, its pin and the cars to the new place.
        Screens.advance(10_000);
        fix(WATERFRONT);
        click(R.id.clickGPS);
        Screens.waitFor(() -> text(R.id.clickFrom).startsWith("Waterfront Station") && carsAround(WATERFRONT));
        // The old pickup pin must be gone, not just joined by a new one.
        assertTrue(pinned(WATERFRONT) && !pinned(STANLEY));
    }

    @Test
    public void hotspotsSetPickupAndDestinationPinsAndTheDistanceCheck() {
        open("7785120002", OAKRIDGE);
        pick(R.id.clickFrom, R.id.hotspot1, "Oakridge Centre");
        assertEquals("650 W 41st Ave, Vancouver", text(R.id.clickFrom));
        pick(R.id.clickTo, R.id.hotspot5, "Stanley Park");
        assertEquals("Stanley Park Dr, Vancouver", text(R.id.clickTo));
        assertTrue(pinned(OAKRIDGE) && pinned(STANLEY));
        // $24.43 is the base quote from Oakridge to Stanley Park that later tests compare against.
        assertEquals("$24.43", quote());
        assertEquals(View.INVISIBLE, maps.findViewById(R.id.toastView).getVisibility());

        // The airport is far from the GPS fix at Oakridge, so picking it as the pickup brings up
        // the distance warning.
        pick(R.id.clickFrom, R.id.hotspot0, "Vancouver International Airport (YVR)");
        Screens.waitFor(() -> maps.findViewById(R.id.toastView).getVisibility() == View.VISIBLE);
        assertEquals(maps.getString(R.string.address_entered_different_from_gps), text(R.id.toastView));
    }

    @Test
    public void typedSearchListsMatchesAndGeocodesARowWithoutCoordinates() throws InterruptedException {
        open("7785120003", OAKRIDGE);
        // "3" is the value closeMap restores. With it, the address screen shows its free-text
        // search rather than places search.
        Screens.waitFor(() -> "3".equals(Global.customAddress));
        AddressActivity address = address(R.id.clickTo);
        assertEquals(View.VISIBLE, address.findViewById(R.id.addressView).getVisibility());
        ListView rows = type(address, "granville market");
        assertEquals("Granville Island Public Market, 1669 Johnston St, Vancouver", row(rows, 0).getAddress());
        rows = type(address, "1234 Main St, Vancouver");
        // A street address that is typed in comes back with latitude "0", meaning it has no
        // coordinates yet.
        assertEquals("0", row(rows, 0).getLatitude());
        rows.performItemClick(null, 0, 0);
        back(address);
        assertEquals("1234 Main St, Vancouver", text(R.id.clickTo));
        // Choosing that row geocodes it, so the destination gets real coordinates and a pin there.
        assertFalse(Global.to_lat.equals("0"));
        assertTrue(pinned(new double[]{Double.parseDouble(Global.to_lat), Double.parseDouble(Global.to_long)}));
    }

    @Test
    public void placesSearchSetsTheAddressWhenTheServerOffersNoFreeText() {
        Rides.config.put("customAddress", "0");
        open("7785120004", OAKRIDGE);
        // The map reads customAddress from the backend; "0" switches the address screen to places
        // search.
        Screens.waitFor(() -> "0".equals(Global.customAddress));
        click(R.id.clickTo);
        Intent next = Screens.nextScreen(maps);
        AddressActivity address = Screens.open(next);
        assertEquals(View.VISIBLE, address.findViewById(R.id.googleAddressView).getVisibility());
        address.findViewById(R.id.clickAutoComplete).performClick();
        Intent request = shadowOf(address).getNextStartedActivityForResult().intent;
        AutocompleteActivity places = Screens.open(request);
        // The places screen's content view holds the text field as child 0 and the search button
        // as child 1.
        ViewGroup search = (ViewGroup) ((ViewGroup) places.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) search.getChildAt(0)).setText("Langara College");
        search.getChildAt(1).performClick();
        // The places result is handed back by hand to the address screen, which then opens the
        // map.
        shadowOf(address).receiveResult(request, shadowOf(places).getResultCode(), shadowOf(places).getResultIntent());
        assertEquals(MapsActivity.class.getName(), Screens.nextScreen(address).getComponent().getClassName());
        // Pausing and resuming the map makes it read the new destination and ask for a quote.
        map.pause().resume();
        assertEquals("Langara College", text(R.id.clickTo));
        assertEquals("$8.0", quote());
    }

    @Test
    public void serviceTypesAskForANewQuote() {
        toStanleyFromOakridge("7785120005");
        click(R.id.driveForButton);
        assertEquals("$34.32", quote());
        // Drive-for service disables the car type button.
        assertFalse(maps.findViewById(R.id.buttonCarType).isEnabled());
        click(R.id.movingButton);
        // Moving service switches the car to a van and shows an alert as well as giving a new
        // quote.
        assertEquals("$83.43", quote());
        assertEquals(maps.getString(R.string.van), text(R.id.carTypeLabel));
        assertEquals(maps.getString(R.string.moving_alert), dialog());
    }

    @Test
    public void fareFollowsCarTypeAndOptions() {
        toStanleyFromOakridge("7785120006");
        click(R.id.buttonCarType);
        assertEquals(View.VISIBLE, maps.findViewById(R.id.carTypeView).getVisibility());
        click(R.id.clickSuv);
        // SUV raises the base $24.43 to $30.54.
        assertEquals("$30.54", quote());
        click(R.id.buttonCarType);
        click(R.id.clickLuxCar);
        click(R.id.clickCarseat);
        click(R.id.clickChinese);
        click(R.id.closeCarType);
        // Luxury car with the car seat and Chinese-speaking options quotes $53.81.
        assertEquals("$53.81", quote());
    }

    @Test
    public void bookNowCreatesAPendingOrder() {
        toStanleyFromOakridge("7785120007");
        click(R.id.createOrder);
        Screens.advance(100);
        String[] shown = new String[1];
        // shown is a one-element array because the lambda can only capture effectively final
        // locals. It keeps the button's text from the moment the order id appears.
        Screens.waitFor(() -> !Global.orderId.isEmpty() && (shown[0] = text(R.id.createOrder)) != null);
        assertEquals(maps.getString(R.string.searching_driver), shown[0]);
        Screens.waitFor(() -> maps.findViewById(R.id.spinner).getVisibility() == View.VISIBLE);
        Record order = Backend.store.orders.get(Global.orderId);
        // The stored order carries the passenger, the "Pending" status, type 0 (ride now) and the
        // quoted $24.43 as totalMoney.
        assertEquals("7785120007 Pending 0 24.43", order.str("passengerMobile") + " " + order.str("orderStatus") + " "
                + order.str("orderType") + " " + order.str("totalMoney"));
        assertEquals("Oakridge Centre, 650 W 41st Ave, Vancouver > Stanley Park Dr, Vancouver", order.str("fromAddress") + " > " + order.str("toAddress"));
        // The order number ends in "-" plus the order id.
        assertTrue(order.str("orderNumber").endsWith("-" + Global.orderId));
    }

    @Test
    public void theOrderKeepsThePinsTheRideWasQuotedFor() {
        // The address shown is that of the nearest place, but the fix itself is about 500 m away.
        open("7785120015", new double[]{49.2375, -123.1167}); // 500 m north of Oakridge Centre, its nearest address
        assertEquals("Oakridge Centre, 650 W 41st Ave, Vancouver", text(R.id.clickFrom));
        pick(R.id.clickTo, R.id.hotspot5, "Stanley Park");
        quote();
        click(R.id.createOrder);
        Screens.advance(100);
        Screens.waitFor(() -> !Global.orderId.isEmpty());
        Record order = Backend.store.orders.get(Global.orderId);
        // The order keeps the raw GPS fix, written to six decimals, not the coordinates of the
        // address shown. The destination is Stanley Park's pin.
        assertEquals("49.237500,-123.116700 > 49.301700,-123.141700",
                order.str("from_lat") + "," + order.str("from_long") + " > " + order.str("to_lat") + "," + order.str("to_long"));
    }

    @Test
    public void sameFromAndToIsNotOrdered() {
        open("7785120008", OAKRIDGE);
        pick(R.id.clickFrom, R.id.hotspot3, "Langara College");
        pick(R.id.clickTo, R.id.hotspot3, "Langara College");
        // A toast already appears when the destination equals the pickup.
        assertEquals("Address cannot be same", ShadowToast.getTextOfLatestToast());
        quote();
        click(R.id.createOrder);
        assertEquals(maps.getString(R.string.address_cannot_same), ShadowToast.getTextOfLatestToast());
        Screens.advance(100);
        // Even a tap on book does not create an order, so the order id stays "".
        assertEquals("", Global.orderId);
    }

    @Test
    public void scheduledRideIsKeptAsABooking() {
        toStanleyFromOakridge("7785120009");
        String day = LocalDate.now().plusDays(6).toString();
        // Day 6 is six days ahead, which matches day, at 10:30.
        book(6, "10", "30");
        assertEquals(maps.getString(R.string.book) + ": " + day + " 10:30", text(R.id.bookDatetimeLabel));
        // The booking quotes $27.43, $3.00 above the $24.43 for a ride now.
        assertEquals("$27.43", quote());
        click(R.id.createOrder);
        Screens.advance(100);
        Screens.waitFor(() -> !Global.orderId.isEmpty());
        assertEquals("Booking received for " + day + " 10:30", dialog());
        Record order = Backend.store.orders.get(Global.orderId);
        // Type "1" marks the order as a booking, kept as "Pending" with its date and time.
        assertEquals("1 Pending " + day + " 10:30", order.str("orderType") + " " + order.str("orderStatus") + " " + order.str("bookDatetime"));
    }

    @Test
    public void bookingAtNightCostsMoreAndMustBeHalfAnHourAhead() {
        toStanleyFromOakridge("7785120010");
        // Day 0 at 00:15 gives hour index 23 and minute index 1.
        book(0, "00", "15");
        // The night booking quotes $32.92, against $24.43 for a ride now.
        assertEquals("$32.92", quote());
        click(R.id.createOrder);
        Screens.advance(100);
        Screens.waitFor(() -> !dialog().isEmpty());
        assertEquals("Bookings must be at least 30 minutes ahead", dialog());
        // After the refusal the button is back to its confirm text and no order id is set.
        assertEquals(maps.getString(R.string.confirm_order), text(R.id.createOrder));
        assertEquals("", Global.orderId);
    }

    @Test
    public void typedCouponIsCheckedAndTheNextQuoteTakesItOff() {
        toStanleyFromOakridge("7785120011");
        // Three coupons are set up: valid for 10 more days, expired yesterday, and already used.
        coupon("C11NEW", "4.00", 10, "new");
        coupon("C11OLD", "4.00", -1, "new");
        coupon("C11USED", "4.00", 10, "used");
        String[][] tries = {{"NOPE", "Coupon not found"}, {"C11OLD", "Coupon expired"}, {"C11USED", "Coupon already used"},
                {"c11new", maps.getString(R.string.coupon_can_be_used) + " -$4.00"}};
        for (String[] attempt : tries) {
            // The coupon entry is opened again for each try.
            click(R.id.buttonCoupon);
            ((EditText) maps.findViewById(R.id.couponCode)).setText(attempt[0]);
            click(R.id.clickUseCoupon);
            Screens.advance(100);
            Screens.waitFor(() -> attempt[1].equals(dialog()));
        }
        assertEquals("-$4.00", text(R.id.couponLabel));
        click(R.id.buttonCarType);
        click(R.id.clickSuv);
        // With the $4.00 coupon, the SUV's $30.54 becomes $26.54. The price line shows $30.54 as
        // the market price.
        assertEquals("$26.54", quote());
        assertEquals("$30.54", text(R.id.marketTotalMoneyText));
        assertEquals(View.VISIBLE, maps.findViewById(R.id.marketPriceLine).getVisibility());
    }

    @Test
    public void couponPickedFromTheListIsApplied() {
        open("7785120012", OAKRIDGE);
        // The coupon is added after open, since coupon() files it under the Global.passengerMobile
        // that open sets.
        coupon("C12PICK", "6.00", 5, "new");
        click(R.id.selectCoupon);
        CouponsActivity list = Screens.open(Screens.nextScreen(maps));
        ListView rows = list.findViewById(R.id.couponsList);
        // The list must hold exactly this passenger's one coupon.
        Screens.waitFor(() -> rows.getAdapter() != null && rows.getCount() == 1);
        rows.performItemClick(null, 0, 0);
        back(list);
        Screens.advance(300);
        Screens.waitFor(() -> "-$6.00".equals(text(R.id.couponLabel)));
        assertEquals("C12PICK", text(R.id.couponCode));
    }

    @Test
    public void welcomeCouponsShowAfterThreeSecondsAndTheFirstIsApplied() {
        toStanleyFromOakridge("7785120013");
        // The welcome coupons appear only after three seconds on the map.
        Screens.advance(3000);
        Screens.waitFor(() -> maps.findViewById(R.id.welcomeCouponView).getVisibility() == View.VISIBLE);
        assertEquals("$5.00 $3.00", text(R.id.discount1) + " " + text(R.id.discount2));
        // The first welcome coupon's code, starting with "W", is filled in already.
        assertTrue(text(R.id.couponCode).startsWith("W"));
        click(R.id.useWelcomeCoupon);
        Screens.advance(100);
        Screens.waitFor(() -> "-$5.00".equals(text(R.id.couponLabel)));
        // Two seconds after being used, the welcome view is gone.
        Screens.advance(2000);
        assertEquals(View.GONE, maps.findViewById(R.id.welcomeCouponView).getVisibility());
        click(R.id.errandsButton);
        assertEquals("$24.43", quote());
        // With errands and the $5.00 coupon, $29.43 becomes $24.43, and the market total shows the
        // full $29.43.
        assertEquals("$29.43", text(R.id.marketTotalMoneyText));
    }

    /** A new passenger opens the map at a GPS fix (kept by MyService); waits for the pickup address. */
    private void open(String mobile, double[] at) {
        // Global fields are static and outlive each test, so the current order, both addresses and
        // the coupon are cleared. The waiting below then depends only on this test's fix.
        Global.passengerMobile = mobile;
        Global.orderId = "";
        Global.fromAddress = "";
        Global.toAddress = "";
        Global.couponCode = "";
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The service is started before the fix is sent and before the map is built.
        Robolectric.buildService(MyService.class).create().startCommand(0, 1);
        fix(at);
        map = Robolectric.buildActivity(MapsActivity.class).setup();
        maps = map.get();
        Screens.waitFor(() -> !Global.fromAddress.isEmpty());
    }

    private void toStanleyFromOakridge(String mobile) {
        open(mobile, OAKRIDGE);
        pick(R.id.clickTo, R.id.hotspot5, "Stanley Park");
        assertEquals("$24.43", quote());
    }

    private static void fix(double[] at) {
        // Time and elapsed-realtime are stamped on the fix so that it carries the moment it is
        // sent.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(at[0]);
        fix.setLongitude(at[1]);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(fix);
        // Advancing by zero runs the work already queued on the main thread, so the fix is
        // delivered at once.
        Screens.advance(0);
    }

    private AddressActivity address(int field) {
        click(field);
        return Screens.open(Screens.nextScreen(maps));
    }

    /** Taps the pickup or destination, then (once the first tab is listed) a hotspot tab and the place of that name. */
    private void pick(int field, int tab, String place) {
        AddressActivity address = address(field);
        ListView rows = address.findViewById(R.id.hotspots);
        // The rows of the first tab are awaited before the other tab is tapped.
        Screens.waitFor(() -> rows.getCount() > 0);
        address.findViewById(tab).performClick();
        Screens.waitFor(() -> indexOf(rows, place) >= 0);
        // The index is looked up again because the rows may have changed while waiting.
        rows.performItemClick(null, indexOf(rows, place), 0);
        back(address);
    }

    private void back(Activity screen) {
        Screens.waitFor(screen::isFinishing);
        // The map is paused and resumed, as returning to it would do, so it reads the place just
        // chosen.
        map.pause().resume();
    }

    private static int indexOf(ListView rows, String name) {
        // Rows are matched by their name, not by the address they show.
        for (int i = 0; i < rows.getCount(); i++) if (row(rows, i).getName().equals(name)) return i;
        return -1;
    }

    private static HotspotsAddress row(ListView rows, int i) {
        return (HotspotsAddress) rows.getItemAtPosition(i);
    }

    /** Types into the address field and pauses; the search runs a second after the last key. */
    private static ListView type(AddressActivity address, String text) throws InterruptedException {
        ListView rows = address.findViewById(R.id.hotspots);
        Screens.waitFor(() -> rows.getCount() > 0);
        ((EditText) address.findViewById(R.id.enterAddress)).setText(text);
        // Both a real 600 ms pause and 1000 ms of main-thread time pass before the rows are read.
        // The rows are then awaited again for the new search.
        Thread.sleep(600);
        Screens.advance(1000);
        Screens.waitFor(() -> rows.getCount() > 0);
        return rows;
    }

    private void book(int day, String hour, String min) {
        // Time is moved on 2000 ms, and the date spinner must have its adapter before its
        // selection is set.
        Screens.advance(2000);
        Spinner days = maps.findViewById(R.id.bookDate);
        Screens.waitFor(() -> days.getAdapter() != null);
        click(R.id.buttonBook);
        days.setSelection(day);
        ((Spinner) maps.findViewById(R.id.bookHour)).setSelection(hour.equals("00") ? 23 : Integer.parseInt(hour) - 1);
        ((Spinner) maps.findViewById(R.id.bookMin)).setSelection(Integer.parseInt(min) / 15);
        Screens.advance(100);
        click(R.id.confirmBook);
    }

    private static void coupon(String code, String discount, int days, String status) {
        Backend.store.coupons.add(new Record("passengerMobile", Global.passengerMobile, "couponCode", code, "name", code,
                "discount", discount, "expDate", LocalDate.now().plusDays(days).toString(), "status", status));
    }

    /** The quote shown once the app has its answer. */
    private String quote() {
        // The book button is enabled only once a quote has arrived, so its state marks the quote
        // shown.
        Screens.waitFor(() -> maps.findViewById(R.id.createOrder).isEnabled());
        return text(R.id.totalMoneyText);
    }

    private boolean pinned(double[] at) {
        for (MapMarker m : markers()) {
            // A marker counts as a pin when both its latitude and longitude are within 1e-5
            // degrees of the place.
            if (Math.abs(m.getCoordinates().latitude - at[0]) < 1e-5 && Math.abs(m.getCoordinates().longitude - at[1]) < 1e-5) return true;
        }
        return false;
    }

    /** Cars (markers besides the pins) are shown, all 300-900 m from there. */
    private boolean carsAround(double[] at) {
        List<MapMarker> cars = new ArrayList<>(markers());
        // Markers at the place's latitude are taken to be its pin and are removed, leaving the
        // cars.
        cars.removeIf(m -> Math.abs(m.getCoordinates().latitude - at[0]) < 1e-5);
        float[] metres = new float[1];
        for (MapMarker car : cars) {
            Location.distanceBetween(at[0], at[1], car.getCoordinates().latitude, car.getCoordinates().longitude, metres);
            // A 10 m margin on each side allows for rounding in the distance calculation.
            if (metres[0] < 290 || metres[0] > 910) return false;
        }
        return cars.size() > 1;
    }

    private List<MapMarker> markers() {
        return ((MapViewLite) maps.findViewById(R.id.map_view)).getMapScene().getMapMarkers();
    }

    private void click(int id) {
        maps.findViewById(id).performClick();
    }

    private String text(int id) {
        return ((TextView) maps.findViewById(id)).getText().toString();
    }

    /** The message of the app's latest AlertDialog, or "". */
    private static String dialog() {
        Dialog latest = ShadowDialog.getLatestDialog();
        TextView message = latest == null ? null : latest.findViewById(R.id.txt_msg);
        // Returns "" when there is no dialog yet or the dialog has no message view, so waitFor can
        // poll it safely.
        return message == null ? "" : message.getText().toString();
    }
}
