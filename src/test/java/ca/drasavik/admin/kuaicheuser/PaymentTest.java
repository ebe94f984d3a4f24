/*
 * Robolectric tests for paying for a ride: the map's payment sheet, PaymentActivity for each
 * method, and the web pages that screen opens. Each test makes an order through create-order with
 * the passenger's balance and ride cash preset, and has the driver accept it by editing the stored
 * Record. It then sets the Global fields the sheet would set and opens PaymentActivity through
 * pay. charge taps pay while the backend is held busy. Results are read from the latest dialog,
 * the latest toast, the WebView's last URL or the stored records. Backend switches changed for one
 * test are set back in finally blocks, so later tests see the defaults.
 */
package ca.drasavik.admin.kuaicheuser;

import static ca.drasavik.admin.kuaicheuser.Screens.click;
import static ca.drasavik.admin.kuaicheuser.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import backend.Accounts;
import backend.Backend;
import backend.Payments;
import backend.Record;
import backend.Rides;

import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Timer;
import java.util.TimerTask;

/** Paying for a ride: the map's payment sheet, the payment screen and the pages it opens. */
@RunWith(AppTestRunner.class)
public class PaymentTest {

    /**
     * With balance 10.00 against the 24.43 fare, the sheet refuses the balance but opens ride cash
     * at 30.00; before a driver accepts, a method is refused with pay_after_driver.
     */
    @Test
    public void sheetOffersTheMethodsAlertSwitchesOnAndChecksStatusAndFunds() {
        Record order = order("2365550801", "10.00", "30.00");
        final MapsActivity map;
        // showPaypal is read when the map loads its config, so it is off only while the map starts
        // and is restored in finally even if the wait fails.
        Accounts.config.set("showPaypal", "0");
        try {
            map = map(order).get();
            Screens.advance(2000);
            // map cleared Global.creditcardProcessor, so its turning to the configured value shows
            // the config fetch has finished.
            Screens.waitFor(() -> Global.creditcardProcessor.equals("Stripe"));
        } finally {
            Accounts.config.set("showPaypal", "1");
        }
        assertEquals(View.GONE, map.findViewById(R.id.clickPaypal).getVisibility());
        assertEquals(View.VISIBLE, map.findViewById(R.id.clickWechat).getVisibility());
        click(map, R.id.buttonPayment);
        assertEquals(View.VISIBLE, map.findViewById(R.id.paymentView).getVisibility());
        click(map, R.id.clickAlipay);
        assertEquals(map.getString(R.string.pay_after_driver), ShadowToast.getTextOfLatestToast());

        // Acceptance reaches the map through its poll, shown by driverView appearing.
        accept(order);
        Screens.waitFor(() -> map.findViewById(R.id.driverView).getVisibility() == View.VISIBLE);
        click(map, R.id.clickBalance);
        assertEquals(map.getString(R.string.balance_not_enough), ShadowToast.getTextOfLatestToast());
        click(map, R.id.clickRidecash);
        PaymentActivity pay = next(map);
        assertEquals("$24.43", text(pay, R.id.amount));
        assertEquals(View.VISIBLE, pay.findViewById(R.id.ridecashView).getVisibility());
        // A 10% tip on 24.43 is 2.443, shown as $2.44, and the amount becomes 24.43 + 2.44 =
        // 26.87.
        click(pay, R.id.addTip10);
        assertEquals("$2.44", text(pay, R.id.tipLabel));
        assertEquals("$26.87", text(pay, R.id.amount));
    }

    /**
     * A saved card must be chosen before charging; the charge then fails and leaves the order
     * unpaid, and adding a card opens the card page in a WebviewActivity.
     */
    @Test
    public void savedCardIsChargedThroughTheUnpaidStandIn() {
        Record order = accept(order("2365550802", "0.00", "0.00"));
        // Cards are matched by passengerMobile, so this one card fills the list.
        Backend.store.cards.add(new Record("passengerMobile", "2365550802", "last4", "4242"));
        PaymentActivity pay = pay(order, "Credit Card");
        ListView cards = pay.findViewById(R.id.card_list);
        Screens.waitFor(() -> cards.getAdapter() != null && cards.getAdapter().getCount() == 1);

        charge(pay);
        // pay left Global.last4 empty, so the first charge asks for a card instead of charging.
        assertEquals("请选择信用卡", dialogText());
        // Selecting the row copies its last4 into Global.last4.
        cards.performItemClick(cards.getAdapter().getView(0, null, cards), 0, 0);
        assertEquals("4242", Global.last4);
        charge(pay);
        // With Payments.billingPays false, the card charge reports failure, so paid stays "0".
        Screens.waitFor(() -> dialogText().equals(pay.getString(R.string.payment_failed)));
        assertEquals("0", order.str("paid"));

        click(pay, R.id.clickNewCard);
        WebviewActivity web = next(pay);
        assertEquals(pay.getString(R.string.add_card), text(web, R.id.webviewTitle));
        assertEquals("https://www.rideapp.example/checkout/card.php?passengerMobile=2365550802", loaded(web));
    }

    /**
     * PayPal, and the credit-card charge with the processor set to Moneris, both open the hosted
     * buy page in a WebView with the same plan, price, mobile and orderNumber query.
     */
    @Test
    public void hostedCardPageAndPaypalOpenBuyPage() {
        Record order = accept(order("2365550803", "0.00", "0.00"));
        String query = "&plan=Ride&price=24.43&mobile=2365550803&orderNumber=" + order.str("orderNumber");
        PaymentActivity pay = pay(order, "PayPal");
        charge(pay);
        WebviewActivity web = next(pay);
        assertEquals("PayPal", text(web, R.id.webviewTitle));
        assertEquals("https://www.payments.example/buy.php?processor=PayPal" + query, loaded(web));

        pay = pay(order, "Credit Card");
        // Set after the screen is built and still used, so charge reads Global.creditcardProcessor
        // at tap time.
        Global.creditcardProcessor = "Moneris";
        charge(pay);
        web = next(pay);
        assertEquals(pay.getString(R.string.payment), text(web, R.id.webviewTitle));
        assertEquals("https://www.payments.example/buy.php?processor=Moneris" + query, loaded(web));
    }

    /**
     * With noWechatPay at 0 the charge takes the app SDK path; the expected toast shows the SDK
     * found no app, and the order stays unpaid.
     */
    @Test
    public void wechatPayPrepayReachesTheSdkWhichFindsNoWechat() {
        Record order = accept(order("2365550804", "0.00", "0.00"));
        Rides.config.put("noWechatPay", "0");
        try {
            charge(pay(order, "Wechat"));
        } finally {
            // Restored right after the tap, since the charge has already read it; the toast is
            // awaited afterwards.
            Rides.config.put("noWechatPay", "1");
        }
        Screens.waitFor(() -> "手机没有安装微信".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", order.str("paid"));
    }

    /**
     * With noWechatPay back at 1, the charge finishes PaymentActivity and opens PayActivity, whose
     * timer polls the status of the web payment.
     */
    @Test
    public void webWechatPageIsWatchedThroughCheckPayment() throws IOException {
        Record order = accept(order("2365550805", "0.00", "0.00"));
        PaymentActivity pay = pay(order, "Wechat");
        charge(pay);
        assertTrue(pay.isFinishing());
        // PayActivity is built from the intent PaymentActivity started, so it gets the same
        // extras.
        ActivityController<PayActivity> page = Robolectric.buildActivity(PayActivity.class, Screens.nextScreen(pay)).setup();
        PayActivity web = page.get();
        // checktimer is a static Timer; after pause and resume the first one must be cancelled,
        // which Timer.schedule reports with IllegalStateException, so a resume never leaves two
        // timers polling.
        Timer firstWatch = ReflectionHelpers.getStaticField(PayActivity.class, "checktimer");
        page.pause().resume();
        assertThrows(IllegalStateException.class, () -> firstWatch.schedule(new TimerTask() {
            public void run() {
            }
        }, 0));
        String url = loaded(web);
        assertEquals("https://www.rides.example/order/wechat.php?orderId=" + order.str("orderId")
                + "&amount=24.43&topup=0&passengerMobile=2365550805", url);
        Screens.waitFor(() -> text(web, R.id.paymentStatus).equals("还没有付款"));
        // Fetching the page moves the payment to its next state, which the next status poll shows,
        // while paidIcon stays GONE.
        fetch(url);
        Screens.waitFor(() -> text(web, R.id.paymentStatus).equals("等待付款 Wechat $24.43"));
        assertEquals(View.GONE, web.findViewById(R.id.paidIcon).getVisibility());
        web.onBackPressed();
    }

    /**
     * Paying 24.43 from a 30.00 balance leaves 30.00 − 24.43 = 5.57; the restarted map then shows
     * the order paid and disables its pay button.
     */
    @Test
    public void balancePaysTheOrderAndTheMapShowsItPaid() {
        Record order = accept(order("2365550806", "30.00", "0.00"));
        ActivityController<MapsActivity> maps = map(order);
        MapsActivity map = maps.get();
        click(map, R.id.buttonPayment);
        click(map, R.id.clickBalance);
        PaymentActivity pay = next(map);
        // The map is stopped while the payment screen is in front and restarted later, so it sees
        // the change through its poll.
        maps.pause().stop();
        charge(pay);
        Screens.waitFor(() -> dialogText().equals(pay.getString(R.string.payment_successful)));
        assertEquals("5.57", Backend.store.passenger("2365550806").str("balance"));
        // After the success dialog the screen closes itself within 2000 ms of app time.
        Screens.advance(2000);
        assertTrue(pay.isFinishing());

        maps.restart().start().resume();
        Screens.waitFor(() -> map.findViewById(R.id.alreadyPaid).getVisibility() == View.VISIBLE);
        assertEquals(false, map.findViewById(R.id.buttonPayment).isEnabled());
        maps.pause().stop();
    }

    /**
     * A 10.00 balance is short of 24.43, so the charge fails and neither the balance nor paid
     * changes.
     */
    @Test
    public void balanceShortOfThePriceIsRefused() {
        Record order = accept(order("2365550807", "10.00", "0.00"));
        PaymentActivity pay = pay(order, "Balance");
        charge(pay);
        Screens.waitFor(() -> dialogText().equals(pay.getString(R.string.payment_failed)));
        assertEquals("10.00", Backend.store.passenger("2365550807").str("balance"));
        assertEquals("0", order.str("paid"));
    }

    /**
     * Ride cash of 30.00 pays the order and leaves 5.57; a second screen for the same order is
     * refused as already paid, closes, and takes nothing more.
     */
    @Test
    public void rideCashPaysOnceAndASecondPaymentIsRefused() {
        Record order = accept(order("2365550808", "0.00", "30.00"));
        PaymentActivity pay = pay(order, "Ride Cash");
        charge(pay);
        Screens.waitFor(() -> dialogText().equals(pay.getString(R.string.payment_successful)));

        PaymentActivity again = charge(pay(order, "Ride Cash"));
        Screens.waitFor(() -> dialogText().equals(pay.getString(R.string.payment_failed)));
        Screens.waitFor(again::isFinishing);
        assertEquals(again.getString(R.string.already_paid), ShadowToast.getTextOfLatestToast());
        assertEquals("5.57", Backend.store.passenger("2365550808").str("ridecash"));
    }

    /**
     * With Payments.billingPays true, the billing services report success: a saved-card charge
     * records moneyReceived, and a web payment page marks its order paid.
     */
    @Test
    public void billingServicesThatPayMarkTheOrderPaid() throws IOException {
        Record card = accept(order("2365550809", "0.00", "0.00"));
        Record web = accept(order("2365550810", "0.00", "0.00"));
        Backend.store.cards.add(new Record("passengerMobile", "2365550809", "last4", "4242"));
        Payments.billingPays = true;
        try {
            PaymentActivity pay = pay(card, "Credit Card");
            // Set directly instead of tapping the list row.
            Global.last4 = "4242";
            charge(pay);
            Screens.waitFor(() -> dialogText().equals(pay.getString(R.string.payment_successful)));
            assertEquals("24.43", card.str("moneyReceived"));

            PayActivity page = next(charge(pay(web, "Alipay")));
            // Fetching the loaded URL does what the passenger's browser would; the page's status
            // poll then shows the paid icon.
            fetch(loaded(page));
            Screens.waitFor(() -> page.findViewById(R.id.paidIcon).getVisibility() == View.VISIBLE);
            assertEquals("已付款 Alipay $24.43", text(page, R.id.paymentStatus));
            assertEquals("1", web.str("paid"));
            page.onBackPressed();
        } finally {
            // Reset even on failure, so later tests see failing billing again.
            Payments.billingPays = false;
        }
    }

    /** A now-order Oakridge Centre to Stanley Park ($24.43) made through create-order; the passenger's purses set. */
    private static Record order(String mobile, String balance, String ridecash) {
        // The purses are set before the order is made, so each test starts from known amounts.
        Backend.store.passenger(mobile).set("balance", balance).set("ridecash", ridecash);
        try {
            // Spaces are encoded as + here; the reply's orderId is the key to the stored order.
            String reply = fetch("https://www.rideapp.example/app/create-order.php?orderType=0&passengerMobile=" + mobile
                    + "&from=Oakridge+Centre&to=Stanley+Park");
            return Backend.store.orders.get(JsonParser.parseString(reply).getAsJsonObject().get("orderId").getAsString());
        } catch (IOException e) {
            // IOException becomes AssertionError, so tests need not declare it.
            throw new AssertionError(e);
        }
    }

    /** The driver (fleet driver 11) accepts the order. */
    private static Record accept(Record order) {
        synchronized (Backend.store) {
            return order.set("orderStatus", "Accepted").set("driverId", "11");
        }
    }

    /** The map, resumed, following the passenger's order. */
    private static ActivityController<MapsActivity> map(Record order) {
        Global.passengerMobile = order.str("passengerMobile");
        Global.orderId = order.str("orderId");
        // Cleared so that a wait on the processor sees only the value this map fetches.
        Global.creditcardProcessor = "";
        ActivityController<MapsActivity> maps = Robolectric.buildActivity(MapsActivity.class).setup();
        // The total text matches the order's totalMoney only once the map has loaded this order.
        Screens.waitFor(() -> text(maps.get(), R.id.totalMoneyText).equals("$" + order.str("totalMoney")));
        return maps;
    }

    /**
     * The payment screen as the map's sheet opens it for this method (the alert's processor, the
     * server's web-pay flags); like the sheet, it first stops the map's polling (a map an earlier
     * test left open would otherwise keep resetting Global.orderId and the flags).
     */
    private static PaymentActivity pay(Record order, String method) {
        // An instance that was never set up is enough to call clearTimer here.
        new MapsActivity().clearTimer();
        Global.passengerMobile = order.str("passengerMobile");
        Global.orderId = order.str("orderId");
        Global.orderNumber = order.str("orderNumber");
        Global.totalMoney = order.str("totalMoney");
        Global.paymentMethod = method;
        // An empty last4 means no card is chosen; the processor and the web-pay flags are copied
        // from backend config as the sheet would have them.
        Global.topup = "0";
        Global.last4 = "";
        Global.creditcardProcessor = Accounts.config.str("creditcardProcessor");
        Global.noWechatPay = Rides.config.str("noWechatPay");
        Global.noAlipay = Rides.config.str("noAlipay");
        return Robolectric.buildActivity(PaymentActivity.class).setup().get();
    }

    /** Taps pay and lets the chosen method's request start, while the backend is busy. */
    private static PaymentActivity charge(PaymentActivity pay) {
        // The click and a 100 ms advance run inside whileBackendBusy; returning pay lets calls
        // chain, as in next(charge(...)).
        Screens.whileBackendBusy(() -> {
            click(pay, R.id.doCharge);
            Screens.advance(100);
        });
        return pay;
    }

    private static <T extends Activity> T next(Activity from) {
        // T is inferred from the type the caller assigns the result to.
        return Screens.open(Screens.nextScreen(from));
    }

    private static String loaded(Activity screen) {
        // Robolectric's WebView records the last URL passed to it without fetching anything.
        return shadowOf((android.webkit.WebView) screen.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    /** The message of the latest dialog (utils.AlertDialog), or "". */
    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Gives "" when there is no dialog or it has no txt_msg view, so waitFor predicates can
        // call equals on the result at once.
        TextView message = dialog == null ? null : dialog.findViewById(R.id.txt_msg);
        return message == null ? "" : message.getText().toString();
    }

    /** Fetches a page as a browser would (the WebView here fetches nothing). */
    private static String fetch(String url) throws IOException {
        // Reads the whole body as UTF-8; try-with-resources closes the stream even on error.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
