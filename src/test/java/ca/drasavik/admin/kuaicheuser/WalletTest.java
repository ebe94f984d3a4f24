/*
 * Robolectric tests of the wallet screens, run against the in-process backend whose records live
 * in Backend.store. Each test seeds that store and the Global statics through passenger() and the
 * small helpers below, builds the screens, then waits for the replies to reach the views before
 * asserting. The store, the Global fields, Rides.config and Payments.billingPays are static, so
 * their state carries from one test to the next; each test therefore uses its own mobile number.
 * The list and row helpers wait for an adapter to hold a set number of rows and flatten a row's
 * texts into one string for comparison.
 */
package ca.drasavik.admin.kuaicheuser;

import static ca.drasavik.admin.kuaicheuser.Screens.click;
import static ca.drasavik.admin.kuaicheuser.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import backend.Backend;
import backend.Payments;
import backend.Record;
import backend.Rides;

import ca.drasavik.admin.kuaicheuser.Base.BaseActivity;
import ca.drasavik.admin.kuaicheuser.modelView.MainMV;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

/** The wallet: balance, coupons, top-up, balance and ride-cash history, points and gifts. */
@RunWith(AppTestRunner.class)
public class WalletTest {

    /**
     * billingPays is static and aPaidTopUp sets it true, so it is cleared after every test;
     * anUnpaidTopUp relies on its false default to make the card charge fail.
     */
    @After
    public void billingBackToUnpaid() {
        Payments.billingPays = false;
    }

    @Test
    public void walletFromTheMenuShowsTheBalanceOpensItsScreensAndHandsAPickedCouponToTheMap() {
        passenger("2365551101").set("balance", "12.50");
        coupon("2365551101", "WALLET5", "5.00", 30, "new");
        ActivityController<MapsActivity> map = Robolectric.buildActivity(MapsActivity.class).setup();
        click(map.get(), R.id.clickMenu5);
        // The wallet is built from the intent the map fired, so it receives whatever extras the
        // menu click put there.
        ActivityController<WalletActivity> wallet = Robolectric.buildActivity(WalletActivity.class, Screens.nextScreen(map.get())).setup();
        Screens.waitFor(() -> text(wallet.get(), R.id.balance).equals("$12.50"));

        // The two arrays run in step: button i must open screens[i]. Coupons comes last because
        // only the final intent is opened, and the coupon tap needs that screen.
        int[] buttons = {R.id.clickTopup, R.id.clickBalance, R.id.clickRideCash, R.id.clickPoints, R.id.clickCoupons};
        Class<?>[] screens = {TopUpActivity.class, BalanceActivity.class, RidecashActivity.class, PointsActivity.class, CouponsActivity.class};
        CouponsActivity coupons = null;
        for (int i = 0; i < buttons.length; i++) {
            click(wallet.get(), buttons[i]);
            Intent next = Screens.nextScreen(wallet.get());
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            if (i == buttons.length - 1) coupons = Screens.open(next);
        }
        // Tapping the one coupon row finishes the coupons screen. Pausing and resuming the wallet
        // then makes it finish as well, and the resumed map shows the picked code.
        tap(list(coupons, R.id.couponsList, 1), 0);
        assertTrue(coupons.isFinishing());
        wallet.pause().resume();
        assertTrue(wallet.get().isFinishing());
        map.pause().resume();
        assertEquals("WALLET5", text(map.get(), R.id.couponCode));
        // After 100 ms the label shows the coupon's discount, here "5.00" as "-$5.00".
        Screens.advance(100);
        Screens.waitFor(() -> text(map.get(), R.id.couponLabel).equals("-$5.00"));
    }

    @Test
    public void couponsShowDiscountExpiryStateAndCountsAndATapPicksOne() {
        passenger("2365551102");
        // The coupon expires 10 days from today. The returned date is part of both expected rows.
        String expires = coupon("2365551102", "NEW8", "8.00", 10, "new");
        coupon("2365551102", "USED3", "3.00", 10, "used");
        CouponsActivity coupons = turned(Robolectric.buildActivity(CouponsActivity.class).setup());
        ListView list = list(coupons, R.id.couponsList, 2);

        // The last word is the state: "Valid" for a new coupon that has not expired, "Not valid"
        // for a used one.
        assertEquals("$8.00 NEW8 Valid: " + expires + " Valid", row(list, 0));
        assertEquals("$3.00 USED3 Valid: " + expires + " Not valid", row(list, 1));
        // The counts are read in the order used, new, expired, which here is one used, one new and
        // none expired.
        assertEquals("1 1 0", text(coupons, R.id.usedCoupons) + " " + text(coupons, R.id.newCoupons) + " " + text(coupons, R.id.expiredCoupons));
        tap(list, 0);
        assertEquals("NEW8", Global.couponCode);
        assertEquals("1", Global.select_coupon);
        assertTrue(coupons.isFinishing());
    }

    @Test
    public void anExpiredCouponIsCountedAsExpiredAndTheMapRefusesIt() {
        passenger("2365551103");
        // A days value of -1 gives yesterday's date. The coupon is then "Not valid" and counted as
        // expired although its status is "new".
        String expired = coupon("2365551103", "OLD5", "5.00", -1, "new");
        ActivityController<MapsActivity> map = Robolectric.buildActivity(MapsActivity.class).setup();
        click(map.get(), R.id.selectCoupon);
        CouponsActivity coupons = Screens.open(Screens.nextScreen(map.get()));
        ListView list = list(coupons, R.id.couponsList, 1);

        assertEquals("$5.00 OLD5 Valid: " + expired + " Not valid", row(list, 0));
        assertEquals("1", text(coupons, R.id.expiredCoupons));
        tap(list, 0);
        map.pause().resume();
        Screens.advance(100);
        Screens.waitFor(() -> dialogText().equals("Coupon expired"));
        // The map refuses the coupon with a dialog and keeps the label's default text.
        assertEquals(map.get().getString(R.string.coupon), text(map.get(), R.id.couponLabel));
    }

    @Test
    public void topUpShowsTheOffersAndStartsWechatAndAlipay() {
        // passenger() copies noWechatPay into Global while it is "0". The server config is then
        // set to "1", so the screen's Global copy and the server's setting differ.
        Rides.config.put("noWechatPay", "0");
        passenger("2365551104");
        Rides.config.put("noWechatPay", "1");
        TopUpActivity topup = Robolectric.buildActivity(TopUpActivity.class).setup().get();
        // The offer labels come from the server. The test waits for the $100 label, and once it
        // appears the $500 label can be read directly.
        Screens.waitFor(() -> text(topup, R.id.label100).equals("送$5.00"));
        assertEquals("送$60.00", text(topup, R.id.label500));
        assertEquals("充值金额存入余额，可以支付车费，不能提现。", text(topup, R.id.notes));

        // With no amount chosen, the top-up button only raises an alert asking for one.
        click(topup, R.id.clickTopup);
        assertEquals(topup.getString(R.string.please_select_topup_amount),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        click(topup, R.id.click200);
        Screens.whileBackendBusy(() -> {
            click(topup, R.id.clickTopup);
            Screens.advance(100);
        });
        Screens.waitFor(() -> "手机没有安装微信".equals(ShadowToast.getTextOfLatestToast()));
        // The newest payment record is the prepay this request created. It traces to "2365551104
        // 200.00 Wechat 0", with paid still "0".
        Record prepay = Backend.store.payments.get(Backend.store.payments.size() - 1);
        assertEquals("2365551104 200.00 Wechat 0", prepay.str("passengerMobile") + " " + prepay.str("amount") + " "
                + prepay.str("paymentMethod") + " " + prepay.str("paid"));

        // Once Alipay is chosen, the same button opens PayActivity, sets Global.topup to "1" and
        // finishes the top-up screen.
        click(topup, R.id.clickAlipayIcon);
        click(topup, R.id.clickTopup);
        Screens.advance(100);
        assertEquals(PayActivity.class.getName(), Screens.nextScreen(topup).getComponent().getClassName());
        assertEquals("1", Global.topup);
        assertTrue(topup.isFinishing());
    }

    @Test
    public void anUnpaidTopUpLeavesTheBalanceUnchanged() {
        passenger("2365551105").set("balance", "7.00");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.payment_failed), topUpByCard("2365551105"));
        assertEquals("$7.00", balanceShown(wallet()));
        assertEquals(0, Backend.store.balanceLedger.stream().filter(r -> r.str("passengerMobile").equals("2365551105")).count());
    }

    @Test
    public void aPaidTopUpGrowsTheBalanceAndTheHistoryShowsIt() {
        passenger("2365551106");
        Payments.billingPays = true;
        // A paid $100 top-up raises a zero balance to $105.00: the $100 plus the $5 bonus the $100
        // offer shows, and the history lists both.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.payment_successful), topUpByCard("2365551106"));
        WalletActivity wallet = wallet();
        assertEquals("$105.00", balanceShown(wallet));

        click(wallet, R.id.clickBalance);
        BalanceActivity history = Screens.open(Screens.nextScreen(wallet));
        ListView list = list(history, R.id.listView, 2);
        String today = LocalDate.now().toString();
        // The pattern fixes today's date but accepts any HH:mm, since the booking time isn't
        // fixed. The row text is the failure message.
        assertTrue(row(list, 0), row(list, 0).matches("充值赠送 " + today + " \\d\\d:\\d\\d \\$5.00"));
        assertTrue(row(list, 1), row(list, 1).matches("充值 Credit Card " + today + " \\d\\d:\\d\\d \\$100.00"));
    }

    @Test
    public void rideCashShowsItsRowsTheTotalAndTheNotes() {
        passenger("2365551107").set("ridecash", "8.50");
        // The total of 3.50 plus 5.00 matches the passenger's ridecash of 8.50. The screen lists
        // the later row first.
        for (String[] row : new String[][] {{"2025-11-02 09:30", "Red pocket", "3.50"}, {"2025-11-20 18:05", "推荐奖励", "5.00"}}) {
            Backend.store.ridecashLedger.add(new Record("passengerMobile", "2365551107", "dateText", row[0], "cashType", row[1], "amount", row[2]));
        }
        RidecashActivity screen = turned(Robolectric.buildActivity(RidecashActivity.class).setup());
        ListView list = list(screen, R.id.listView, 2);

        assertEquals("推荐奖励 2025-11-20 18:05 $5.00", row(list, 0));
        assertEquals("Red pocket 2025-11-02 09:30 $3.50", row(list, 1));
        assertEquals("$8.50", text(screen, R.id.balance));
        assertTrue(text(screen, R.id.notes).startsWith("乘车金来自红包"));
    }

    @Test
    public void pointsBuyTheGiftShownInTheConfirmView() {
        // With 1200 points, the 1000-point gift in row 1 leaves 200 points and 12.00 ridecash.
        passenger("2365551108").set("points", "1200");
        PointsActivity points = points("1200积分");
        assertTrue(text(points, R.id.notes).startsWith("每支付$1车费得1积分"));
        assertEquals(View.VISIBLE, points.findViewById(R.id.giftView).getVisibility());
        assertEquals(View.GONE, points.findViewById(R.id.comingSoon).getVisibility());
        ListView gifts = list(points, R.id.listView, 3);
        assertEquals("$12乘车金 1000 points", row(gifts, 1));

        tap(gifts, 1);
        assertEquals(View.VISIBLE, points.findViewById(R.id.confirmView).getVisibility());
        // row() also collects button labels, since buttons are TextViews, so the confirm view's "
        // Exchange Cancel" is stripped before comparing.
        assertEquals("$12乘车金 12元乘车金，直接存入乘车金账户 1000 points", row(points.findViewById(R.id.confirmView)).replace(" Exchange Cancel", ""));
        click(points, R.id.confirmExchange);
        assertEquals(View.INVISIBLE, points.findViewById(R.id.confirmView).getVisibility());
        Screens.waitFor(() -> "兑换成功：$12乘车金".equals(ShadowToast.getTextOfLatestToast()));
        points("200积分");
        assertEquals("12.00", Backend.store.passenger("2365551108").str("ridecash"));
    }

    @Test
    public void tooFewPointsAreRefusedWithTheServersMessage() {
        // With 300 points, the first gift needs 500 according to the server's message, so the
        // points and ridecash stay unchanged.
        passenger("2365551109").set("points", "300");
        PointsActivity points = points("300积分");
        tap(list(points, R.id.listView, 3), 0);
        click(points, R.id.confirmExchange);
        Screens.waitFor(() -> "积分不足：兑换$5乘车金需要500积分".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("300积分", text(points, R.id.totalPoints));
        assertEquals("0.00", Backend.store.passenger("2365551109").str("ridecash"));
    }

    /** This test's passenger, signed in with no current order, with the server's pay switches. */
    private static Record passenger(String mobile) {
        Global.passengerMobile = mobile;
        // The order and coupon fields are cleared because Global keeps them across tests.
        Global.orderId = Global.orderNumber = Global.couponCode = Global.select_coupon = Global.last4 = "";
        // The pay switches are copied from the server config as it stands at this call.
        Global.noWechatPay = Rides.config.str("noWechatPay");
        Global.noAlipay = Rides.config.str("noAlipay");
        Global.topup = "0";
        return Backend.store.passenger(mobile);
    }

    /** Gives the passenger a coupon expiring in that many days; returns its expDate. */
    private static String coupon(String mobile, String code, String discount, int days, String status) {
        // A negative number of days gives a date in the past.
        String expDate = LocalDate.now().plusDays(days).toString();
        Backend.store.coupons.add(new Record("passengerMobile", mobile, "couponCode", code, "name", code,
                "discount", discount, "expDate", expDate, "status", status));
        return expDate;
    }

    /** Tops up $100 with the passenger's saved card: top-up screen, then the payment screen; returns its answer. */
    private static String topUpByCard(String mobile) {
        // A saved card lets the payment screen list one row to pick.
        Backend.store.cards.add(new Record("passengerMobile", mobile, "last4", "4242"));
        Global.creditcardProcessor = "Stripe";
        TopUpActivity topup = Robolectric.buildActivity(TopUpActivity.class).setup().get();
        click(topup, R.id.click100);
        click(topup, R.id.radioCreditCard);
        click(topup, R.id.clickTopup);
        Screens.advance(100);
        PaymentActivity pay = Screens.open(Screens.nextScreen(topup));
        // The top-up amount shows without cents, and the tips view is hidden.
        assertEquals("$100", text(pay, R.id.amount));
        assertEquals(View.GONE, pay.findViewById(R.id.tipsView).getVisibility());
        tap(list(pay, R.id.card_list, 1), 0);
        click(pay, R.id.doCharge);
        Screens.advance(100);
        // The helper waits for any message in the app's dialog and returns it, whether success or
        // failure.
        Screens.waitFor(() -> !dialogText().isEmpty());
        return dialogText();
    }

    private static WalletActivity wallet() {
        return Robolectric.buildActivity(WalletActivity.class).setup().get();
    }

    private static String balanceShown(WalletActivity wallet) {
        // The balance shows "$0" until the reply arrives, so the helper waits for another value.
        // It therefore only suits a nonzero balance.
        Screens.waitFor(() -> !text(wallet, R.id.balance).equals("$0"));
        return text(wallet, R.id.balance);
    }

    /** Opens the points screen and waits for it to show these points. */
    private static PointsActivity points(String shown) {
        PointsActivity points = Robolectric.buildActivity(PointsActivity.class).setup().get();
        Screens.waitFor(() -> text(points, R.id.totalPoints).equals(shown));
        return points;
    }

    /**
     * The screen once it has shown its first reply and been turned, as a device does: the view
     * model, and its reply, stay; the new screen asks again. Returns it when that answer is in.
     */
    private static <T extends BaseActivity<?, MainMV>> T turned(ActivityController<T> screen) {
        // The view model outlives recreate(), so its first reply is still held afterwards.
        MainMV model = screen.get().getViewModel();
        Screens.waitFor(() -> model.mgetDataResponse.getValue() != null);
        JsonObject first = model.mgetDataResponse.getValue();
        screen.recreate();
        // The comparison is by reference, so any newly delivered reply counts even if it equals
        // the first.
        Screens.waitFor(() -> model.mgetDataResponse.getValue() != first);
        return screen.get();
    }

    /** The list once it has its rows. */
    private static ListView list(Activity screen, int id, int rows) {
        ListView list = screen.findViewById(id);
        // The helper waits until an adapter exists with exactly this many rows; any other count
        // keeps it waiting.
        Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows);
        return list;
    }

    private static void tap(ListView list, int position) {
        // A null convertView builds a fresh row view, and the position doubles as the item id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** The texts a list row shows, in order, space-separated. */
    private static String row(ListView list, int position) {
        return row(list.getAdapter().getView(position, null, list));
    }

    private static String row(View view) {
        // A TextView gives its text, and a group gives its non-empty descendants' texts depth
        // first, joined by single spaces. Any other view gives "".
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        StringBuilder texts = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = row(((ViewGroup) view).getChildAt(i));
            if (!text.isEmpty()) texts.append(texts.length() > 0 ? " " : "").append(text);
        }
        return texts.toString();
    }

    /** The message of the app's own dialog (utils.AlertDialog) last shown, or "". */
    private static String dialogText() {
        // The app's dialog holds its message in txt_msg. The helper gives "" when no dialog exists
        // or it lacks that view.
        View message = ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().findViewById(R.id.txt_msg);
        return message == null ? "" : ((TextView) message).getText().toString();
    }
}
