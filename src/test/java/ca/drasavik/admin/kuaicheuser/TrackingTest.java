/*
 * Follows one order per test through MapsActivity, with the test acting as the driver. openOnOrder
 * places an order for a new passenger mobile by sending create-order through Unirest to the
 * backend replacement. It then changes the order's live Record with drive, under the store's lock,
 * and builds the map, whose polls pick each change up. Tests wait in real time until the views
 * match. click, text, shown and assertShown all read the maps field, and payAway and the
 * continued-trip test use controller, so openOnOrder or a direct build must set them first.
 * stopPolling clears the map's timer after every test.
 */
package ca.drasavik.admin.kuaicheuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import backend.Backend;
import backend.Record;

import ca.drasavik.admin.kuaicheuser.modelView.MainMV;

import com.google.gson.JsonObject;
import com.here.sdk.mapviewlite.MapMarker;
import com.here.sdk.mapviewlite.MapViewLite;
import com.mashape.unirest.http.Unirest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/**
 * Following an order on the map: the test acts as the driver by changing the order in
 * the backend's store; the map's 5 s polls of get-user-order and get-order bring each change.
 */
@RunWith(AppTestRunner.class)
public class TrackingTest {
    /**
     * Static, so each call to nextMobile in this class gives a new number and each test starts
     * with a passenger who has no orders.
     */
    private static int passengers = 0;
    /**
     * Kept so tests can pause, stop, restart and resume the map as if the user left it and came
     * back.
     */
    private ActivityController<MapsActivity> controller;
    private MapsActivity maps;

    @After
    public void stopPolling() {
        // Guarded because a test that fails before building the map leaves maps null.
        if (maps != null) maps.clearTimer();
    }

    @Test
    public void mapFollowsTheOrderFromWaitingToComplete() throws Exception {
        Record order = openOnOrder();
        Screens.waitFor(() -> text(R.id.createOrder).equals("Waiting for a driver"));
        assertShown(true, R.id.spinner, R.id.clickAddPrice);

        // Accepting with a driver ID makes the next poll show that driver's name, photo and plate
        // and hide the waiting spinner and add-price button.
        drive(order, "orderStatus", "Accepted", "driverId", "11");
        Screens.waitFor(() -> text(R.id.nickName).equals("Wang")
                && ((ImageView) maps.findViewById(R.id.coverImageUrl)).getDrawable() != null);
        assertEquals("BC 318 KCA", text(R.id.carPlate));
        assertShown(true, R.id.driverView, R.id.contactButtons, R.id.clickCall, R.id.clickChat);
        assertShown(false, R.id.spinner, R.id.clickAddPrice);
        // pinAt compares exact doubles, so a pin must sit exactly on the order's stored
        // coordinates.
        assertTrue(pinAt(order.num("latitude"), order.num("longitude")));

        // The driver's new position must move a pin to exactly 49.3, -123.14.
        drive(order, "orderStatus", "Picked Up", "latitude", "49.3", "longitude", "-123.14");
        Screens.waitFor(() -> text(R.id.createOrder).equals("On the trip"));
        assertShown(false, R.id.contactButtons, R.id.cancelOrder);
        assertTrue(pinAt(49.3, -123.14));

        drive(order, "orderStatus", "Complete");
        Screens.waitFor(() -> shown(R.id.unpaidButton));
        assertShown(false, R.id.backButton, R.id.contactButtons);
    }

    @Test
    public void addedPriceRaisesTheWaitingOrderUntilItIsDeclined() throws Exception {
        Record order = openOnOrder();
        Screens.waitFor(() -> shown(R.id.clickAddPrice) && shown(R.id.spinner));
        click(R.id.clickAddPrice);
        click(R.id.addPriceFive);
        // The five-dollar choice sets the label before anything is sent; only OK sends it.
        assertEquals("Add to fare $5", text(R.id.addPriceLabel));
        click(R.id.addPriceOK);
        // The store changes first; Global.totalMoney follows at a later poll, so each is waited
        // for in turn.
        Screens.waitFor(() -> order.str("totalMoney").equals("29.43"));
        assertEquals("5", order.str("addPrice"));
        Screens.waitFor(() -> Global.totalMoney.equals("29.43"));
        assertEquals("$29.43", text(R.id.totalMoneyText));

        // A declined order clears Global.orderId and returns the map to an empty destination.
        drive(order, "orderStatus", "Declined");
        Screens.waitFor(() -> Global.orderId.isEmpty());
        assertEquals("Where to?", text(R.id.clickTo));
        assertShown(false, R.id.createOrder, R.id.spinner, R.id.cancelOrder);
    }

    @Test
    public void callTheDriverNeedsThePhonePermission() throws Exception {
        Record order = openOnOrder("orderStatus", "Accepted", "driverId", "11");
        Screens.waitFor(() -> shown(R.id.contactButtons));
        click(R.id.clickCall);
        // Without the phone permission, the press shows only a toast and counts no call.
        assertEquals("APP需要打电话权限", ShadowToast.getTextOfLatestToast());
        assertEquals("", order.str("calls"));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(R.id.clickCall);
        // Once permission is granted, the press starts a call to the driver's number and the
        // backend counts one call.
        Intent call = shadowOf(maps).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:6045550111", call.getDataString());
        Screens.waitFor(() -> order.str("calls").equals("1"));
    }

    @Test
    public void driverAsksToCancelThePassengerKeepsThenCancelsOnce() throws Exception {
        // pendingCancel set to "1" asks the passenger; reason code 4 chooses the text shown in
        // cancelReason.
        Record order = openOnOrder("orderStatus", "Accepted", "driverId", "12", "pendingCancel", "1", "pendingCancelReason", "4");
        Screens.waitFor(() -> shown(R.id.cancelView));
        assertEquals("The driver says they cannot reach you", text(R.id.cancelReason));
        // The store stays locked while the press and 500 ms of app time run, so a reply cannot
        // arrive yet; the press must not block the main thread waiting for it.
        Screens.whileBackendBusy(() -> {
            click(R.id.doNotCancel);
            Screens.advance(500);
        });
        Screens.waitForLoading();
        // After the reply, another 2.5 s lets the map hide the cancel view.
        Screens.advance(2500);
        assertEquals("0", order.str("pendingCancel"));
        assertShown(false, R.id.cancelView);

        drive(order, "pendingCancel", "1", "pendingCancelReason", "2");
        Screens.waitFor(() -> shown(R.id.cancelView));
        assertEquals("The driver says you want to cancel", text(R.id.cancelReason));
        Screens.whileBackendBusy(() -> {
            click(R.id.doCancel);
            Screens.advance(500);
        });
        Screens.waitForLoading();
        // Cancelling writes the status, the reason text and its number, here "2", to the order.
        assertEquals("Canceled", order.str("orderStatus"));
        assertEquals("The driver says you want to cancel", order.str("cancelReason"));
        assertEquals("2", order.str("reasonNum"));
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("Order canceled", ((TextView) done.findViewById(R.id.txt_msg)).getText().toString());
        // Its OK only closes it: the backend is asked nothing more.
        Screens.whileBackendBusy(() -> done.findViewById(R.id.btn_pos).performClick());
        // The same dialog is still the latest one, so pressing OK opened nothing new.
        assertSame(done, ShadowDialog.getLatestDialog());
        assertFalse(done.isShowing());

        // After 2 s a later poll finds no current order and clears Global.orderId.
        Screens.advance(2000);
        Screens.waitFor(() -> Global.orderId.isEmpty());
        assertShown(false, R.id.cancelOrder, R.id.driverView);
    }

    @Test
    public void redPocketIsOpenedIntoRideCashOnce() throws Exception {
        // A completed order carrying a red pocket of 3.50 shows its amount on the map.
        Record order = openOnOrder("orderStatus", "Complete", "driverId", "13", "redpocket", "3.50");
        Screens.waitFor(() -> shown(R.id.redpocketView));
        assertEquals("$3.50", text(R.id.redpocketAmount));
        click(R.id.openRedpocket);
        Screens.waitFor(() -> shown(R.id.redpocketOpenView));
        Record passenger = Backend.store.passenger(Global.passengerMobile);
        assertEquals("3.50", passenger.str("ridecash"));

        // A second open must fail with error "1" and change nothing: ride cash stays at 3.50 and
        // the order's red pocket stays at 0.
        click(R.id.openRedpocket);
        Screens.waitFor(() -> maps.getViewModel().getmClickOpenRedpocketResponse().getValue().get("error").getAsString().equals("1"));
        assertEquals("3.50", passenger.str("ridecash"));
        assertEquals("0", order.str("redpocket"));
    }

    @Test
    public void finishedRideIsRatedWithStarsTagsAndComment() throws Exception {
        Record order = openOnOrder("orderStatus", "Complete", "driverId", "14");
        Screens.waitFor(() -> shown(R.id.writeReviewButton));
        click(R.id.commentButton);
        // Sending with no star selected only shows a toast; nothing is sent.
        assertEquals("Please select at least one star", ShadowToast.getTextOfLatestToast());

        // Choosing a star reveals the rating view with its tags and comment field.
        click(R.id.star4);
        assertShown(true, R.id.ratingView);
        click(R.id.reviewSelected2);
        ((EditText) maps.findViewById(R.id.ratingComment)).setText("Kind and on time");
        Screens.whileBackendBusy(() -> {
            click(R.id.commentButton);
            Screens.advance(100);
        });
        Screens.waitForLoading();
        assertEquals("Thank you for your feedback", ShadowToast.getTextOfLatestToast());
        assertShown(false, R.id.ratingView, R.id.writeReviewButton);
        // The star count, comment and chosen tag reach the order: four stars as "4", tag two as
        // "1".
        assertEquals("4", order.str("rating"));
        assertEquals("Kind and on time", order.str("ratingComment"));
        assertEquals("1", order.str("reviewSelected2"));
    }

    @Test
    public void continuedTripStartsFromThePreviousDestination() throws Exception {
        Record order = openOnOrder("orderStatus", "Complete", "driverId", "15");
        Screens.waitFor(() -> shown(R.id.continueOrder));
        // The order is paid first, since the continue button is pressed only on a paid order.
        payAway(order);
        click(R.id.continueOrder);
        Screens.advance(3000);
        // The continued trip starts from the previous destination, and the pickup can no longer be
        // changed.
        assertEquals("续航", text(R.id.myStatus));
        assertEquals("Stanley Park", text(R.id.clickFrom));
        assertFalse(maps.findViewById(R.id.clickFrom).isEnabled());

        click(R.id.clickTo);
        AddressActivity address = Screens.open(Screens.nextScreen(maps));
        ListView places = address.findViewById(R.id.hotspots);
        Screens.waitFor(() -> places.getCount() > 0);
        // Picks the third hot spot; the map's pause and resume then stand for coming back from the
        // address screen, which was opened outside the map's own lifecycle.
        places.performItemClick(null, 2, 2);
        controller.pause().resume();
        Screens.waitFor(() -> shown(R.id.createOrder) && maps.findViewById(R.id.createOrder).isEnabled());
        click(R.id.createOrder);
        Screens.advance(100);
        // The new order must have an ID other than the finished one's before it is read from the
        // store.
        Screens.waitFor(() -> !Global.orderId.isEmpty() && !Global.orderId.equals(order.str("orderId")));
        Record next = Backend.store.orders.get(Global.orderId);
        assertEquals("Stanley Park", next.str("fromAddress"));
        // The new order asks for the previous order's driver.
        assertEquals("15", next.str("preferredDriverId"));
    }

    @Test
    public void finishedAndPaidOrderGoesBackToANewOrder() throws Exception {
        Record order = openOnOrder("orderStatus", "Complete", "driverId", "11");
        Screens.waitFor(() -> shown(R.id.unpaidButton));
        // Once the order is paid, the back button appears in place of the unpaid one.
        payAway(order);
        assertShown(true, R.id.backButton);
        click(R.id.backButton);
        // 3 s lets the map reset to a new order with an empty destination.
        Screens.advance(3000);
        assertTrue(Global.orderId.isEmpty());
        assertEquals("Where to?", text(R.id.clickTo));
        assertShown(false, R.id.createOrder, R.id.backButton, R.id.continueOrder, R.id.unpaidButton);
        assertShown(true, R.id.viewHistory);
    }

    @Test
    public void becomeADriverOpensTheSignUpPage() {
        Global.passengerMobile = nextMobile();
        maps = Robolectric.buildActivity(MapsActivity.class).setup().get();
        click(R.id.viewHistory);
        // The driver sign-up is opened as a web page, not as a screen of the app.
        click(R.id.becomeDriver);
        Intent page = shadowOf(maps).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://www.rideapp.example/driver/signup.php", page.getDataString());
    }

    /** get-user-order: an order waiting, under way, unpaid or a booking due within 30 min; never a finished one. */
    @Test
    public void onlyUnfinishedOrdersAreResumed() throws Exception {
        Global.passengerMobile = nextMobile();
        // The booking time is 20 minutes ahead, in the yyyy-MM-dd HH:mm form, for the rows that
        // set orderType to 1.
        Record order = drive(placeOrder(), "bookDatetime", LocalDateTime.now().plusMinutes(20).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        MainMV model = new MainMV(RuntimeEnvironment.getApplication());
        String id = order.str("orderId");
        // Each row holds status, paid, orderType and the expected orderId, with "0" meaning none:
        // an unpaid Complete order is resumed, a paid one is not.
        String[][] cases = {{"Pending", "0", "0", id}, {"Accepted", "0", "0", id}, {"Picked Up", "0", "0", id},
                {"Complete", "0", "0", id}, {"Complete", "1", "0", "0"}, {"Canceled", "0", "0", "0"}, {"Declined", "0", "0", "0"},
                {"Pending", "0", "1", "0"}, {"Accepted", "0", "1", id}};
        for (String[] c : cases) {
            drive(order, "orderStatus", c[0], "paid", c[1], "orderType", c[2]);
            // checkOrder posts a new object even when its content is unchanged, so comparing
            // identity with the previous value detects each reply.
            JsonObject before = model.getmCheckOrderResponse().getValue();
            model.checkOrder();
            Screens.waitFor(() -> model.getmCheckOrderResponse().getValue() != before);
            // The row joined by spaces is the failure message, naming the case that failed.
            assertEquals(String.join(" ", c), c[3], model.getmCheckOrderResponse().getValue().get("orderId").getAsString());
        }
    }

    /** A new passenger's order (Oakridge Centre to Stanley Park) placed through create-order, set as given, and the map opened as after a restart. */
    private Record openOnOrder(String... fields) throws Exception {
        Global.passengerMobile = nextMobile();
        // The fields given are applied before the map opens, so its first poll already sees that
        // state.
        Record order = drive(placeOrder(), fields);
        // Both the controller and the activity are kept for the lifecycle steps and the view
        // helpers.
        maps = (controller = Robolectric.buildActivity(MapsActivity.class)).setup().get();
        return order;
    }

    /** The passenger pays away from the map (billing is not rebuilt: the store is set paid) and comes back to it. */
    private void payAway(Record order) {
        controller.pause().stop();
        // Payment is recorded directly in the store while the map is stopped, and the money
        // received is set equal to the total.
        drive(order, "paid", "1", "moneyReceived", order.str("totalMoney"));
        controller.restart().resume();
        // Once paid, get-user-order no longer returns the order, so its last response is "not
        // found" and the map shows it as already paid.
        Screens.waitFor(() -> shown(R.id.alreadyPaid) && "not found".equals(
                maps.getViewModel().getmCheckOrderResponse().getValue().get("error").getAsString()));
    }

    private static Record placeOrder() throws Exception {
        // The backend replacement answers the request; its orderId locates the live Record, so
        // later drive calls change what the backend serves.
        String id = Unirest.get("https://www.rideapp.example/app/create-order.php?orderType=0&passengerMobile="
                + Global.passengerMobile + "&from=Oakridge%20Centre&to=Stanley%20Park").asJson().getBody().getObject().getString("orderId");
        return Backend.store.orders.get(id);
    }

    /** Acting as the driver: changes the order in the store. */
    private static Record drive(Record order, String... fields) {
        // Takes the same lock that whileBackendBusy holds, so a change never interleaves with a
        // request being handled.
        synchronized (Backend.store) {
            // The fields are read as name and value pairs, as in "orderStatus", "Accepted".
            order.putAll(new Record(fields));
        }
        return order;
    }

    private static String nextMobile() {
        // The counter fills the last two digits: the third call ends in 03.
        return String.format("77861306%02d", ++passengers);
    }

    private boolean pinAt(double latitude, double longitude) {
        // Scans every marker on the map scene and returns true only for an exact match of both
        // coordinates.
        for (MapMarker pin : ((MapViewLite) maps.findViewById(R.id.map_view)).getMapScene().getMapMarkers()) {
            if (pin.getCoordinates().latitude == latitude && pin.getCoordinates().longitude == longitude) return true;
        }
        return false;
    }

    private void click(int id) {
        maps.findViewById(id).performClick();
    }

    private String text(int id) {
        return ((TextView) maps.findViewById(id)).getText().toString();
    }

    private boolean shown(int id) {
        return maps.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private void assertShown(boolean shown, int... ids) {
        // The view's resource name is the failure message, showing which view had the wrong
        // visibility.
        for (int id : ids) assertEquals(maps.getResources().getResourceEntryName(id), shown, shown(id));
    }
}
