package ca.drasavik.admin.kuaicheuser;

/**
 * App-wide state shared between screens. Screens pass values to each other through these fields
 * instead of Intent extras.
 */
public class Global {
    /**
     * Base of the booking API, the same folder the Retrofit client uses.
     */
    public static final String server = "https://www.rideapp.example/app/";
    public static final String appId = "wxkuaicheuser";
    public static final String partnerId = "kuaicheuser";
    public static final String googleAPI = "kuaicheuser";

    public static String passengerMobile;
    public static String apikey;
    public static String version;
    public static String latitude;
    public static String longitude;
    public static String country = "";

    public static String orderId = "";
    public static String orderNumber = "";
    public static String viewOrderId = "";
    public static String bookOrders;
    public static String chatId;
    public static String questionId;

    public static String getAddress = "";
    public static String fromAddress = "";
    /**
     * "0" means no coordinates (as in the server's address rows): a Places pick or typed text sets
     * only the address, and the map parses these when it comes back.
     */
    public static String from_lat = "0";
    public static String from_long = "0";
    public static String toAddress = "";
    public static String to_lat = "0";
    public static String to_long = "0";
    public static String customAddress = "";

    public static String couponCode = "";
    public static String select_coupon = "";

    public static String totalMoney;
    public static String payTotal;
    public static String paymentMethod = "";
    public static String topup = "0";
    public static String last4 = "";
    public static String creditcardProcessor = "";
    public static String noWechatPay = "";
    public static String noAlipay = "";

    public static String webview_title;
    public static String webview_url;
}
