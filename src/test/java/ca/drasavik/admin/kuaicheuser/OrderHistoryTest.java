/*
 * Robolectric tests for the passenger's order list and order detail screens, run against the
 * backend whose records the tests read and edit in Backend.store. Each test first resets the
 * shared Global fields through signIn and creates orders with real create-order requests. It then
 * edits the stored order Record directly to play the driver's part, and only after that opens a
 * screen. Screens built through open are recorded so closeScreens can tear them down after the
 * test, while screens reached by a tap are opened with Screens.open. Checks go through
 * Screens.waitFor because the screens fill themselves from backend polls rather than on creation.
 */
package ca.drasavik.admin.kuaicheuser;

import static ca.drasavik.admin.kuaicheuser.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import backend.Backend;
import backend.Record;

import ca.drasavik.admin.kuaicheuser.Bean.Order;

import com.mashape.unirest.http.Unirest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

@RunWith(AppTestRunner.class)
public class OrderHistoryTest {
    /**
     * Controllers built by open, in build order; only these are paused, stopped and destroyed
     * after each test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Stops the screens' 5 s polls, so they do not run on into later tests. */
    @After
    public void closeScreens() {
        for (ActivityController<?> screen : opened) screen.pause().stop().destroy();
    }

    /**
     * The completed immediate order is the only history row, while the booking only raises the
     * map's booking count to 1, which the order screen then shows in bookCount.
     */
    @Test
    public void theMenuListsPastOrdersWithTheBookingBadgeAndATapOpensTheOrder() throws Exception {
        String mobile = signIn("6045559101");
        String done = order(mobile, "0", "Stanley%20Park");
        // Acting as the driver: marks the first order finished, with a driver and paid, so it
        // lists as complete.
        driver(done).set("orderStatus", "Complete").set("driverId", "11").set("paid", "1");
        order(mobile, "1", "Stanley%20Park");

        MapsActivity maps = open(MapsActivity.class);
        // The map counts the passenger's bookings into Global.bookOrders; waiting for "1" keeps
        // the later bookCount check from racing that count.
        Screens.waitFor(() -> "1".equals(Global.bookOrders));
        maps.findViewById(R.id.viewHistory).performClick();
        maps.findViewById(R.id.clickMenu1).performClick();
        OrderActivity orders = Screens.open(Screens.nextScreen(maps));

        assertEquals("1", ((TextView) orders.findViewById(R.id.bookCount)).getText().toString());
        ListView list = orders.findViewById(R.id.orderList);
        Screens.waitFor(() -> list.getCount() == 1);
        assertEquals(done, row(list, 0).getOrderId());
        assertEquals("Trip complete", row(list, 0).getOrderStatusText());
        // The tap opens the detail only after a delay on the app's clock: at 1900 ms nothing has
        // started, and at 2000 ms OrderDetailActivity has.
        shadowOf(list).performItemClick(0);
        Screens.advance(1900);
        assertEquals(null, Screens.nextScreen(orders));
        Screens.advance(100);
        assertEquals(OrderDetailActivity.class.getName(), Screens.nextScreen(orders).getComponent().getClassName());
        assertEquals(done, Global.viewOrderId);
    }

    /**
     * History holds only this passenger's immediate orders, newest first, whether finished or
     * canceled, and the Book tab holds only the booking; the other passenger's order appears on
     * neither tab.
     */
    @Test
    public void historyListsImmediateOrdersNewestFirstAndBookListsBookings() throws Exception {
        String mobile = signIn("6045559102");
        String first = order(mobile, "0", "Stanley%20Park");
        driver(first).set("orderStatus", "Canceled");
        String booking = order(mobile, "1", "Stanley%20Park");
        String second = order(mobile, "0", "Waterfront%20Station");
        order("6045559199", "0", "Stanley%20Park");
        OrderActivity orders = open(OrderActivity.class);
        ListView list = orders.findViewById(R.id.orderList);

        Screens.waitFor(() -> list.getCount() == 2);
        assertEquals(second, row(list, 0).getOrderId());
        assertEquals(first, row(list, 1).getOrderId());
        // Switching tabs reloads the same ListView, so each new count is awaited instead of read
        // at once.
        orders.findViewById(R.id.clickBook).performClick();
        Screens.waitFor(() -> list.getCount() == 1);
        assertEquals(booking, row(list, 0).getOrderId());
        // underline1 marks the selected Book tab.
        assertEquals(View.VISIBLE, orders.findViewById(R.id.underline1).getVisibility());
        orders.findViewById(R.id.clickHistory).performClick();
        Screens.waitFor(() -> list.getCount() == 2);
    }

    /**
     * A booking accepted by driver 11 shows the matching status text, the driver's name and plate,
     * and keeps the driver, contact and cancel views visible.
     */
    @Test
    public void theDetailShowsTheOrderItsDriverAndTheButtonsItsStatusAllows() throws Exception {
        String mobile = signIn("6045559103");
        Global.viewOrderId = order(mobile, "1", "Stanley%20Park");
        driver(Global.viewOrderId).set("orderStatus", "Accepted").set("driverId", "11");
        OrderDetailActivity detail = detail();

        assertEquals("Driver on the way", text(detail, R.id.orderStatus));
        // The order number is generated by the backend, so it is read back from the stored record.
        assertEquals(Backend.store.orders.get(Global.viewOrderId).str("orderNumber"), text(detail, R.id.orderNumber));
        assertEquals("$27.43", text(detail, R.id.totalMoney));
        assertEquals("Oakridge Centre", text(detail, R.id.fromAddress));
        assertEquals("Stanley Park", text(detail, R.id.toAddress));
        // Matches the bookDay, bookHour=10 and bookMin=0 sent by order, shown as the ISO date
        // followed by 10:00.
        assertEquals("Book: " + LocalDate.now().plusDays(1) + " 10:00", text(detail, R.id.bookDatetime));
        assertEquals("Wang", text(detail, R.id.nickName));
        assertEquals("BC 318 KCA", text(detail, R.id.carPlate));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.driverView).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.contactButtons).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.cancelOrder).getVisibility());
    }

    /**
     * With no driver yet, driverView is GONE and takes no space, but contactButtons are only
     * INVISIBLE.
     */
    @Test
    public void aPendingOrderCanBeCanceledButHasNoDriverToContact() throws Exception {
        Global.viewOrderId = order(signIn("6045559104"), "0", "Stanley%20Park");
        OrderDetailActivity detail = detail();

        assertEquals("Waiting for a driver", text(detail, R.id.orderStatus));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.cancelOrder).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.driverView).getVisibility());
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.contactButtons).getVisibility());
    }

    /**
     * A finished, unrated ride shows the rating form and hides cancel; submitting without a star
     * is refused at once with a toast.
     */
    @Test
    public void aCompleteRideIsRatedFromItsDetail() throws Exception {
        Global.viewOrderId = order(signIn("6045559105"), "0", "Stanley%20Park");
        Record order = driver(Global.viewOrderId).set("orderStatus", "Complete").set("driverId", "12");
        OrderDetailActivity detail = detail();
        View form = detail.findViewById(R.id.ratingView);
        assertEquals(View.VISIBLE, form.getVisibility());
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.cancelOrder).getVisibility());

        detail.findViewById(R.id.submitComment).performClick();
        assertEquals(detail.getString(R.string.at_least_a_star), ShadowToast.getTextOfLatestToast());
        detail.findViewById(R.id.star4).performClick();
        ((EditText) detail.findViewById(R.id.ratingComment)).setText("Safe driver & clean car");
        // The click and a 100 ms advance run inside whileBackendBusy to start the submit request;
        // waitForLoading then waits for it to finish before the toast is read.
        Screens.whileBackendBusy(() -> {
            detail.findViewById(R.id.submitComment).performClick();
            Screens.advance(100);
        });
        Screens.waitForLoading();
        assertEquals(detail.getString(R.string.thankyou_feedback), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, form.getVisibility());
        // The rating and comment land on the stored record, the same object the test edited as
        // driver.
        assertEquals("4", order.str("rating"));
        assertEquals("Safe driver & clean car", order.str("ratingComment"));
    }

    /**
     * An order that already has a rating keeps the form INVISIBLE.
     */
    @Test
    public void aRatedRideShowsNoForm() throws Exception {
        Global.viewOrderId = order(signIn("6045559106"), "0", "Stanley%20Park");
        driver(Global.viewOrderId).set("orderStatus", "Complete").set("driverId", "13").set("rating", "5");
        OrderDetailActivity detail = detail();

        assertEquals(View.INVISIBLE, detail.findViewById(R.id.ratingView).getVisibility());
    }

    /**
     * Global is static and shared across tests, so the order ids and booking count are reset;
     * clearing bookOrders to null means a wait on it sees only a value the map sets in this test.
     */
    private static String signIn(String mobile) {
        Global.passengerMobile = mobile;
        Global.orderId = "";
        Global.viewOrderId = "";
        Global.bookOrders = null;
        return mobile;
    }

    /** An order from Oakridge Centre made through create-order (orderType 1: tomorrow 10:00); its id. */
    private static String order(String mobile, String type, String to) throws Exception {
        // The caller passes a URL-encoded destination; the reply JSON's orderId is the key into
        // Backend.store.orders.
        return Unirest.get("https://www.rideapp.example/app/create-order.php?passengerMobile=" + mobile
                + "&from=Oakridge%20Centre&to=" + to + "&orderType=" + type
                + "&bookDay=" + LocalDate.now().plusDays(1) + "&bookHour=10&bookMin=0")
                .asJson().getBody().getObject().getString("orderId");
    }

    /** The stored order, for the test to act as its driver. */
    private static Record driver(String orderId) {
        // Returns the stored Record itself, so set calls change what the backend serves next.
        return Backend.store.orders.get(orderId);
    }

    private <T extends Activity> T open(Class<T> type) {
        // setup runs create, start and resume; recording the controller lets closeScreens end it.
        opened.add(Robolectric.buildActivity(type).setup());
        // The controller was built from type, so the cast to T holds.
        return (T) opened.get(opened.size() - 1).get();
    }

    private OrderDetailActivity detail() {
        OrderDetailActivity detail = open(OrderDetailActivity.class);
        // orderView turns visible once the detail has loaded the order, so later checks read
        // filled fields.
        Screens.waitFor(() -> detail.findViewById(R.id.orderView).getVisibility() == View.VISIBLE);
        return detail;
    }

    private static Order row(ListView list, int position) {
        // History rows are Order beans, read straight from the adapter rather than from drawn
        // views.
        return (Order) list.getItemAtPosition(position);
    }

}
