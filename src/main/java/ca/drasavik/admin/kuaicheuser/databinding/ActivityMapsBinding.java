/*
 * Holds typed references to the views of the activity_maps layout as public final fields, so
 * activity code can reach each view directly without lookups. Instances come only through the
 * static inflate and bind methods. inflate builds a new view tree from the layout, and bind
 * attaches to a view tree that already exists. Every overload passes the same layout id to
 * ViewDataBinding's inflateInternal or bind, using either an explicit component or
 * DataBindingUtil's default one. The class is abstract and its constructor is protected, so a
 * concrete subclass supplies the finished views, and each field is assigned exactly once, in that
 * constructor.
 */
package ca.drasavik.admin.kuaicheuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.drasavik.admin.kuaicheuser.R;

import com.here.sdk.mapviewlite.MapViewLite;

/**
 * Abstract holder that adds view fields to ViewDataBinding. Being abstract with a protected
 * constructor, it is never built with new by outside callers; the static factories at the end of
 * the class return instances typed as this class. Because the fields are public final, any code
 * holding the binding can change a view's state, but it can never swap one view for another.
 */
public abstract class ActivityMapsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addPriceCancel;

  @NonNull
  public final Button addPriceFive;

  @NonNull
  public final TextView addPriceLabel;

  @NonNull
  public final ImageView addPriceOK;

  @NonNull
  public final Button addPriceOne;

  @NonNull
  public final Button addPriceTen;

  /**
   * Groups such as addPriceView, with its add-price buttons and labels above, are separate fields
   * with no grouping in code. Showing or hiding a panel only affects children that sit inside it
   * in the layout, and that nesting is not visible in this class.
   */
  @NonNull
  public final LinearLayout addPriceView;

  @NonNull
  public final LinearLayout addressView;

  @NonNull
  public final TextView alreadyPaid;

  @NonNull
  public final Button backButton;

  @NonNull
  public final TextView balanceLabel;

  @NonNull
  public final RelativeLayout becomeDriver;

  @NonNull
  public final RelativeLayout blurView;

  @NonNull
  public final LinearLayout bookButtons;

  @NonNull
  public final TextView bookCount;

  @NonNull
  public final TextView bookCountMenu;

  /**
   * bookDate, bookHour and bookMin are three independent Spinner fields. This class does not
   * combine them; any date-time value built from them is put together by the code that reads their
   * selected items.
   */
  @NonNull
  public final Spinner bookDate;

  @NonNull
  public final TextView bookDatetimeLabel;

  @NonNull
  public final LinearLayout bookForm;

  @NonNull
  public final RelativeLayout bookHead;

  @NonNull
  public final Spinner bookHour;

  @NonNull
  public final Spinner bookMin;

  @NonNull
  public final TextView bookText;

  @NonNull
  public final LinearLayout bookView;

  /**
   * buttonBook and the other button-prefixed fields that follow are RelativeLayouts, not Buttons.
   * Click listeners still attach to them because setOnClickListener is defined on View, but
   * Button-only APIs are not available on these fields.
   */
  @NonNull
  public final RelativeLayout buttonBook;

  @NonNull
  public final ImageView buttonBookView;

  @NonNull
  public final RelativeLayout buttonCarType;

  @NonNull
  public final RelativeLayout buttonCoupon;

  @NonNull
  public final RelativeLayout buttonPayment;

  @NonNull
  public final RelativeLayout buttonPrice;

  @NonNull
  public final Button cancelBook;

  @NonNull
  public final Button cancelOrder;

  @NonNull
  public final TextView cancelReason;

  @NonNull
  public final LinearLayout cancelView;

  @NonNull
  public final TextView carPlate;

  @NonNull
  public final RelativeLayout carTypeHead;

  @NonNull
  public final ImageView carTypeIcon;

  @NonNull
  public final TextView carTypeLabel;

  @NonNull
  public final LinearLayout carTypeView;

  @NonNull
  public final RelativeLayout cashHead;

  @NonNull
  public final ImageView cashIcon;

  @NonNull
  public final TextView cashLabel;

  @NonNull
  public final Button charterButton;

  @NonNull
  public final RelativeLayout charterHead;

  @NonNull
  public final ImageView charterLine;

  @NonNull
  public final ImageView charterVanIcon;

  @NonNull
  public final LinearLayout charterView;

  @NonNull
  public final TextView chineseIcon;

  @NonNull
  public final Button clickAddPrice;

  /**
   * The click-prefixed payment fields are RelativeLayouts, while clickCall, clickChat and similar
   * names are Buttons or ImageButtons. Check the declared type before calling a type-specific
   * method, because the prefix alone does not tell you the type.
   */
  @NonNull
  public final RelativeLayout clickAlipay;

  @NonNull
  public final RelativeLayout clickBalance;

  @NonNull
  public final Button clickCall;

  @NonNull
  public final ImageButton clickCallIcon;

  /**
   * clickCarseat is a Switch even though its name begins with click. Its on or off state is read
   * through the CompoundButton checked-state methods, and a plain click listener alone does not
   * report which state the user picked.
   */
  @NonNull
  public final Switch clickCarseat;

  @NonNull
  public final RelativeLayout clickCash;

  @NonNull
  public final LinearLayout clickCharterSedan;

  @NonNull
  public final LinearLayout clickCharterVan;

  @NonNull
  public final Button clickChat;

  @NonNull
  public final ImageButton clickChatIcon;

  /**
   * clickChinese is another Switch. Its checked state is kept by the widget itself, not by this
   * binding.
   */
  @NonNull
  public final Switch clickChinese;

  @NonNull
  public final Button clickCloseReview;

  @NonNull
  public final RelativeLayout clickCreditCard;

  @NonNull
  public final Button clickExt;

  @NonNull
  public final Button clickFrom;

  @NonNull
  public final Button clickGPS;

  /**
   * clickLuxCar is the third Switch in this class. Like the others, it holds its own checked
   * state.
   */
  @NonNull
  public final Switch clickLuxCar;

  /**
   * clickMenu1 to clickMenu5 are five separate Button fields with no array or list behind them.
   * Code that treats them as a set has to name each one.
   */
  @NonNull
  public final Button clickMenu1;

  @NonNull
  public final Button clickMenu2;

  @NonNull
  public final Button clickMenu3;

  @NonNull
  public final Button clickMenu4;

  @NonNull
  public final Button clickMenu5;

  @NonNull
  public final LinearLayout clickMovingPickup;

  @NonNull
  public final LinearLayout clickMovingVan;

  @NonNull
  public final RelativeLayout clickPaypal;

  @NonNull
  public final LinearLayout clickPickup;

  @NonNull
  public final RelativeLayout clickRidecash;

  @NonNull
  public final LinearLayout clickSedan;

  @NonNull
  public final LinearLayout clickSuv;

  @NonNull
  public final Button clickTo;

  @NonNull
  public final Button clickUseCoupon;

  @NonNull
  public final LinearLayout clickVan;

  @NonNull
  public final RelativeLayout clickWechat;

  @NonNull
  public final Button closeBook;

  @NonNull
  public final Button closeCancel;

  @NonNull
  public final Button closeCarType;

  @NonNull
  public final Button closeCharter;

  @NonNull
  public final Button closeCoupon;

  @NonNull
  public final Button closeMoving;

  @NonNull
  public final Button closeOpenRedpocket;

  @NonNull
  public final Button closePayment;

  @NonNull
  public final Button closeRedpocket;

  @NonNull
  public final Button closeWelcomeCoupon;

  @NonNull
  public final Button commentButton;

  @NonNull
  public final ImageView commentLine;

  @NonNull
  public final Button confirmBook;

  @NonNull
  public final LinearLayout contactButtons;

  @NonNull
  public final LinearLayout containerAll;

  @NonNull
  public final Button continueOrder;

  /**
   * couponCode is an EditText, so the text the user typed is read from the widget at the moment it
   * is needed. This binding keeps no copy of the text.
   */
  @NonNull
  public final EditText couponCode;

  @NonNull
  public final RelativeLayout couponHead;

  @NonNull
  public final ImageView couponIcon;

  @NonNull
  public final TextView couponLabel;

  @NonNull
  public final LinearLayout couponView;

  /**
   * coverImageUrl is an ImageView, not a string, despite its name. Any URL that is loaded into it
   * lives outside this class.
   */
  @NonNull
  public final ImageView coverImageUrl;

  @NonNull
  public final Button createOrder;

  @NonNull
  public final RelativeLayout createOrderView;

  /**
   * discount1 and discount2, along with expDate1 and expDate2 further down, are plain TextViews.
   * The numbered pairs are separate widgets and nothing here keeps them in step.
   */
  @NonNull
  public final TextView discount1;

  @NonNull
  public final TextView discount2;

  @NonNull
  public final Button doCancel;

  @NonNull
  public final Button doNotCancel;

  @NonNull
  public final Button driveForButton;

  @NonNull
  public final ImageView driveForLine;

  @NonNull
  public final TextView driverText;

  @NonNull
  public final LinearLayout driverView;

  @NonNull
  public final Button errandsButton;

  @NonNull
  public final ImageView errandsLine;

  @NonNull
  public final TextView expDate1;

  @NonNull
  public final TextView expDate2;

  @NonNull
  public final TextView expiredCoupons;

  @NonNull
  public final LinearLayout extView;

  @NonNull
  public final LinearLayout fromView;

  @NonNull
  public final TextView goldMember;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final Button hideExtView;

  /**
   * icon, icon1 and the numbered imageView fields that follow are ImageViews whose names carry no
   * meaning in this class. The numbers are part of the names only and say nothing about order or
   * count.
   */
  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final ImageView imageView13;

  @NonNull
  public final ImageView imageView131;

  @NonNull
  public final ImageView imageView16;

  @NonNull
  public final ImageView imageView17;

  @NonNull
  public final ImageView imageView18;

  @NonNull
  public final ImageView imageView22;

  @NonNull
  public final ImageView imageView23;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView30;

  @NonNull
  public final ImageView imageView31;

  @NonNull
  public final ImageView imageView31212;

  @NonNull
  public final ImageView imageView312121;

  @NonNull
  public final ImageView imageView321;

  @NonNull
  public final ImageView imageView33;

  @NonNull
  public final ImageView imageView35;

  @NonNull
  public final ImageView imageView37;

  @NonNull
  public final ImageView imageView44;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView imageView61;

  @NonNull
  public final ImageView imageView612;

  @NonNull
  public final ImageView imageView6121;

  @NonNull
  public final ImageView imageView63;

  @NonNull
  public final ImageView imageView64;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final LinearLayout mainButtons;

  /**
   * mapView is a RelativeLayout and is not the map widget. Calls that need the map itself must go
   * through mapView1.
   */
  @NonNull
  public final RelativeLayout mapView;

  /**
   * mapView1 is the only field whose type comes from outside the Android platform, and it is why
   * the map SDK import is here. Map operations such as camera and marker calls belong on this
   * field.
   */
  @NonNull
  public final MapViewLite mapView1;

  @NonNull
  public final ImageView marketPriceLine;

  @NonNull
  public final TextView marketTotalMoneyText;

  @NonNull
  public final RelativeLayout menuView;

  @NonNull
  public final TextView message;

  @NonNull
  public final RelativeLayout messageView;

  @NonNull
  public final Button movingButton;

  @NonNull
  public final RelativeLayout movingHead;

  @NonNull
  public final ImageView movingLine;

  @NonNull
  public final LinearLayout movingView;

  @NonNull
  public final TextView myStatus;

  @NonNull
  public final TextView name1;

  @NonNull
  public final TextView name2;

  @NonNull
  public final TextView newMessage;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final RelativeLayout noMap;

  @NonNull
  public final TextView noMapText;

  @NonNull
  public final TextView notPaid;

  @NonNull
  public final Button openRedpocket;

  @NonNull
  public final LinearLayout paymentView;

  @NonNull
  public final TextView phoneLabel;

  @NonNull
  public final Button photo;

  @NonNull
  public final ImageView pickupIcon;

  /**
   * ratingComment is an EditText whose text is read straight from the widget, just as with
   * couponCode.
   */
  @NonNull
  public final EditText ratingComment;

  @NonNull
  public final LinearLayout ratingView;

  @NonNull
  public final TextView redpocketAmount;

  @NonNull
  public final LinearLayout redpocketOpenView;

  @NonNull
  public final TextView redpocketText;

  @NonNull
  public final LinearLayout redpocketView;

  /**
   * reviewSelected1 to reviewSelected6 are six separate Buttons. Any selected or unselected state
   * among them is tracked by the caller, not by this binding.
   */
  @NonNull
  public final Button reviewSelected1;

  @NonNull
  public final Button reviewSelected2;

  @NonNull
  public final Button reviewSelected3;

  @NonNull
  public final Button reviewSelected4;

  @NonNull
  public final Button reviewSelected5;

  @NonNull
  public final Button reviewSelected6;

  @NonNull
  public final Button rideButton;

  @NonNull
  public final ImageView rideLine;

  @NonNull
  public final TextView ridecashLabel;

  @NonNull
  public final ImageView sedanIcon;

  @NonNull
  public final Button selectCoupon;

  @NonNull
  public final LinearLayout serviceView;

  @NonNull
  public final ImageView serviceViewLine;

  @NonNull
  public final TextView shortDesc;

  @NonNull
  public final Button showExtView;

  @NonNull
  public final TextView spacing2;

  @NonNull
  public final TextView spacing23;

  /**
   * spinner is a RelativeLayout, not a Spinner. It has no selection API, unlike bookDate, bookHour
   * and bookMin.
   */
  @NonNull
  public final RelativeLayout spinner;

  @NonNull
  public final ImageView spinnerBorder;

  /**
   * star1 to star5 are five separate ImageViews, not a rating widget. Showing a rating of, say, 3
   * means the caller updates star1, star2 and star3 one by one.
   */
  @NonNull
  public final ImageView star1;

  @NonNull
  public final ImageView star2;

  @NonNull
  public final ImageView star3;

  @NonNull
  public final ImageView star4;

  @NonNull
  public final ImageView star5;

  @NonNull
  public final ImageView suvIcon;

  /**
   * The numbered textView fields are TextViews whose names carry no meaning in this class. Each
   * one is bound only by its position in the constructor's parameter list.
   */
  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView103;

  @NonNull
  public final TextView textView104;

  @NonNull
  public final TextView textView1061;

  @NonNull
  public final TextView textView108;

  @NonNull
  public final TextView textView1081;

  @NonNull
  public final TextView textView109;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView112;

  @NonNull
  public final TextView textView115;

  @NonNull
  public final TextView textView117;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView121;

  @NonNull
  public final TextView textView124;

  @NonNull
  public final TextView textView127;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView141;

  @NonNull
  public final TextView textView1412;

  @NonNull
  public final TextView textView146;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView27;

  @NonNull
  public final TextView textView34;

  @NonNull
  public final TextView textView36;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView54;

  @NonNull
  public final TextView textView541;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final LinearLayout toView;

  /**
   * toastView is an ordinary TextView inside the layout and not an Android Toast. Its visibility
   * and text are managed like any other view.
   */
  @NonNull
  public final TextView toastView;

  @NonNull
  public final TextView totalMoneyText;

  @NonNull
  public final Button unpaidButton;

  @NonNull
  public final Button useWelcomeCoupon;

  @NonNull
  public final TextView versionLabel;

  @NonNull
  public final Button viewHistory;

  @NonNull
  public final LinearLayout welcomeCoupon1;

  @NonNull
  public final LinearLayout welcomeCoupon2;

  @NonNull
  public final TextView welcomeCouponTitle;

  @NonNull
  public final LinearLayout welcomeCouponView;

  /**
   * writeReviewButton is a LinearLayout despite its name. Clicks on it still work through
   * View.setOnClickListener, but Button-specific methods do not apply.
   */
  @NonNull
  public final LinearLayout writeReviewButton;

  /**
   * The parameter list mirrors the field list in the same alphabetical order, and each argument is
   * stored in the field of the same name. Many neighbouring parameters share a type, such as
   * clickMenu1 to clickMenu5, which are all Buttons. A subclass that passes them in the wrong
   * order therefore still compiles, and the views end up silently swapped.
   */
  protected ActivityMapsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView addPriceCancel, Button addPriceFive, TextView addPriceLabel, ImageView addPriceOK,
      Button addPriceOne, Button addPriceTen, LinearLayout addPriceView, LinearLayout addressView,
      TextView alreadyPaid, Button backButton, TextView balanceLabel, RelativeLayout becomeDriver,
      RelativeLayout blurView, LinearLayout bookButtons, TextView bookCount, TextView bookCountMenu,
      Spinner bookDate, TextView bookDatetimeLabel, LinearLayout bookForm, RelativeLayout bookHead,
      Spinner bookHour, Spinner bookMin, TextView bookText, LinearLayout bookView,
      RelativeLayout buttonBook, ImageView buttonBookView, RelativeLayout buttonCarType,
      RelativeLayout buttonCoupon, RelativeLayout buttonPayment, RelativeLayout buttonPrice,
      Button cancelBook, Button cancelOrder, TextView cancelReason, LinearLayout cancelView,
      TextView carPlate, RelativeLayout carTypeHead, ImageView carTypeIcon, TextView carTypeLabel,
      LinearLayout carTypeView, RelativeLayout cashHead, ImageView cashIcon, TextView cashLabel,
      Button charterButton, RelativeLayout charterHead, ImageView charterLine,
      ImageView charterVanIcon, LinearLayout charterView, TextView chineseIcon,
      Button clickAddPrice, RelativeLayout clickAlipay, RelativeLayout clickBalance,
      Button clickCall, ImageButton clickCallIcon, Switch clickCarseat, RelativeLayout clickCash,
      LinearLayout clickCharterSedan, LinearLayout clickCharterVan, Button clickChat,
      ImageButton clickChatIcon, Switch clickChinese, Button clickCloseReview,
      RelativeLayout clickCreditCard, Button clickExt, Button clickFrom, Button clickGPS,
      Switch clickLuxCar, Button clickMenu1, Button clickMenu2, Button clickMenu3, Button clickMenu4,
      Button clickMenu5, LinearLayout clickMovingPickup, LinearLayout clickMovingVan,
      RelativeLayout clickPaypal, LinearLayout clickPickup, RelativeLayout clickRidecash,
      LinearLayout clickSedan, LinearLayout clickSuv, Button clickTo, Button clickUseCoupon,
      LinearLayout clickVan, RelativeLayout clickWechat, Button closeBook, Button closeCancel,
      Button closeCarType, Button closeCharter, Button closeCoupon, Button closeMoving,
      Button closeOpenRedpocket, Button closePayment, Button closeRedpocket, Button closeWelcomeCoupon,
      Button commentButton, ImageView commentLine, Button confirmBook, LinearLayout contactButtons,
      LinearLayout containerAll, Button continueOrder, EditText couponCode,
      RelativeLayout couponHead, ImageView couponIcon, TextView couponLabel,
      LinearLayout couponView, ImageView coverImageUrl, Button createOrder,
      RelativeLayout createOrderView, TextView discount1, TextView discount2, Button doCancel,
      Button doNotCancel, Button driveForButton, ImageView driveForLine, TextView driverText,
      LinearLayout driverView, Button errandsButton, ImageView errandsLine, TextView expDate1,
      TextView expDate2, TextView expiredCoupons, LinearLayout extView, LinearLayout fromView,
      TextView goldMember, RelativeLayout header, Button hideExtView, ImageView icon,
      ImageView icon1, ImageView imageView10, ImageView imageView13, ImageView imageView131,
      ImageView imageView16, ImageView imageView17, ImageView imageView18, ImageView imageView22,
      ImageView imageView23, ImageView imageView3, ImageView imageView30, ImageView imageView31,
      ImageView imageView31212, ImageView imageView312121, ImageView imageView321,
      ImageView imageView33, ImageView imageView35, ImageView imageView37, ImageView imageView44,
      ImageView imageView5, ImageView imageView6, ImageView imageView61, ImageView imageView612,
      ImageView imageView6121, ImageView imageView63, ImageView imageView64, ImageView imageView7,
      ImageView imageView9, LinearLayout mainButtons, RelativeLayout mapView,
      MapViewLite mapView1, ImageView marketPriceLine, TextView marketTotalMoneyText,
      RelativeLayout menuView, TextView message, RelativeLayout messageView, Button movingButton,
      RelativeLayout movingHead, ImageView movingLine, LinearLayout movingView, TextView myStatus,
      TextView name1, TextView name2, TextView newMessage, TextView nickName, RelativeLayout noMap,
      TextView noMapText, TextView notPaid, Button openRedpocket, LinearLayout paymentView,
      TextView phoneLabel, Button photo, ImageView pickupIcon, EditText ratingComment,
      LinearLayout ratingView, TextView redpocketAmount, LinearLayout redpocketOpenView,
      TextView redpocketText, LinearLayout redpocketView, Button reviewSelected1,
      Button reviewSelected2, Button reviewSelected3, Button reviewSelected4, Button reviewSelected5,
      Button reviewSelected6, Button rideButton, ImageView rideLine, TextView ridecashLabel,
      ImageView sedanIcon, Button selectCoupon, LinearLayout serviceView,
      ImageView serviceViewLine, TextView shortDesc, Button showExtView, TextView spacing2,
      TextView spacing23, RelativeLayout spinner, ImageView spinnerBorder, ImageView star1,
      ImageView star2, ImageView star3, ImageView star4, ImageView star5, ImageView suvIcon,
      TextView textView10, TextView textView103, TextView textView104, TextView textView1061,
      TextView textView108, TextView textView1081, TextView textView109, TextView textView11,
      TextView textView112, TextView textView115, TextView textView117, TextView textView12,
      TextView textView121, TextView textView124, TextView textView127, TextView textView13,
      TextView textView14, TextView textView141, TextView textView1412, TextView textView146,
      TextView textView15, TextView textView16, TextView textView27, TextView textView34,
      TextView textView36, TextView textView5, TextView textView54, TextView textView541,
      TextView textView9, LinearLayout toView, TextView toastView, TextView totalMoneyText,
      Button unpaidButton, Button useWelcomeCoupon, TextView versionLabel, Button viewHistory,
      LinearLayout welcomeCoupon1, LinearLayout welcomeCoupon2, TextView welcomeCouponTitle,
      LinearLayout welcomeCouponView, LinearLayout writeReviewButton) {
    // This must be the first statement, as Java requires. The binding component, root view and
    // local field count are handed to ViewDataBinding unchanged, and this class does not look at
    // them.
    super(_bindingComponent, _root, _localFieldCount);
    // From here on, each line copies one argument into its final field. Since the fields are
    // final, this is the only place any of them can be set, and a field left out would not
    // compile.
    this.addPriceCancel = addPriceCancel;
    this.addPriceFive = addPriceFive;
    this.addPriceLabel = addPriceLabel;
    this.addPriceOK = addPriceOK;
    this.addPriceOne = addPriceOne;
    this.addPriceTen = addPriceTen;
    this.addPriceView = addPriceView;
    this.addressView = addressView;
    this.alreadyPaid = alreadyPaid;
    this.backButton = backButton;
    this.balanceLabel = balanceLabel;
    this.becomeDriver = becomeDriver;
    this.blurView = blurView;
    this.bookButtons = bookButtons;
    this.bookCount = bookCount;
    this.bookCountMenu = bookCountMenu;
    this.bookDate = bookDate;
    this.bookDatetimeLabel = bookDatetimeLabel;
    this.bookForm = bookForm;
    this.bookHead = bookHead;
    this.bookHour = bookHour;
    this.bookMin = bookMin;
    this.bookText = bookText;
    this.bookView = bookView;
    this.buttonBook = buttonBook;
    this.buttonBookView = buttonBookView;
    this.buttonCarType = buttonCarType;
    this.buttonCoupon = buttonCoupon;
    this.buttonPayment = buttonPayment;
    this.buttonPrice = buttonPrice;
    this.cancelBook = cancelBook;
    this.cancelOrder = cancelOrder;
    this.cancelReason = cancelReason;
    this.cancelView = cancelView;
    this.carPlate = carPlate;
    this.carTypeHead = carTypeHead;
    this.carTypeIcon = carTypeIcon;
    this.carTypeLabel = carTypeLabel;
    this.carTypeView = carTypeView;
    this.cashHead = cashHead;
    this.cashIcon = cashIcon;
    this.cashLabel = cashLabel;
    this.charterButton = charterButton;
    this.charterHead = charterHead;
    this.charterLine = charterLine;
    this.charterVanIcon = charterVanIcon;
    this.charterView = charterView;
    this.chineseIcon = chineseIcon;
    this.clickAddPrice = clickAddPrice;
    this.clickAlipay = clickAlipay;
    this.clickBalance = clickBalance;
    this.clickCall = clickCall;
    this.clickCallIcon = clickCallIcon;
    this.clickCarseat = clickCarseat;
    this.clickCash = clickCash;
    this.clickCharterSedan = clickCharterSedan;
    this.clickCharterVan = clickCharterVan;
    this.clickChat = clickChat;
    this.clickChatIcon = clickChatIcon;
    this.clickChinese = clickChinese;
    this.clickCloseReview = clickCloseReview;
    this.clickCreditCard = clickCreditCard;
    this.clickExt = clickExt;
    this.clickFrom = clickFrom;
    this.clickGPS = clickGPS;
    this.clickLuxCar = clickLuxCar;
    this.clickMenu1 = clickMenu1;
    this.clickMenu2 = clickMenu2;
    this.clickMenu3 = clickMenu3;
    this.clickMenu4 = clickMenu4;
    this.clickMenu5 = clickMenu5;
    this.clickMovingPickup = clickMovingPickup;
    this.clickMovingVan = clickMovingVan;
    this.clickPaypal = clickPaypal;
    this.clickPickup = clickPickup;
    this.clickRidecash = clickRidecash;
    this.clickSedan = clickSedan;
    this.clickSuv = clickSuv;
    this.clickTo = clickTo;
    this.clickUseCoupon = clickUseCoupon;
    this.clickVan = clickVan;
    this.clickWechat = clickWechat;
    this.closeBook = closeBook;
    this.closeCancel = closeCancel;
    this.closeCarType = closeCarType;
    this.closeCharter = closeCharter;
    this.closeCoupon = closeCoupon;
    this.closeMoving = closeMoving;
    this.closeOpenRedpocket = closeOpenRedpocket;
    this.closePayment = closePayment;
    this.closeRedpocket = closeRedpocket;
    this.closeWelcomeCoupon = closeWelcomeCoupon;
    this.commentButton = commentButton;
    this.commentLine = commentLine;
    this.confirmBook = confirmBook;
    this.contactButtons = contactButtons;
    this.containerAll = containerAll;
    this.continueOrder = continueOrder;
    this.couponCode = couponCode;
    this.couponHead = couponHead;
    this.couponIcon = couponIcon;
    this.couponLabel = couponLabel;
    this.couponView = couponView;
    this.coverImageUrl = coverImageUrl;
    this.createOrder = createOrder;
    this.createOrderView = createOrderView;
    this.discount1 = discount1;
    this.discount2 = discount2;
    this.doCancel = doCancel;
    this.doNotCancel = doNotCancel;
    this.driveForButton = driveForButton;
    this.driveForLine = driveForLine;
    this.driverText = driverText;
    this.driverView = driverView;
    this.errandsButton = errandsButton;
    this.errandsLine = errandsLine;
    this.expDate1 = expDate1;
    this.expDate2 = expDate2;
    this.expiredCoupons = expiredCoupons;
    this.extView = extView;
    this.fromView = fromView;
    this.goldMember = goldMember;
    this.header = header;
    this.hideExtView = hideExtView;
    this.icon = icon;
    this.icon1 = icon1;
    this.imageView10 = imageView10;
    this.imageView13 = imageView13;
    this.imageView131 = imageView131;
    this.imageView16 = imageView16;
    this.imageView17 = imageView17;
    this.imageView18 = imageView18;
    this.imageView22 = imageView22;
    this.imageView23 = imageView23;
    this.imageView3 = imageView3;
    this.imageView30 = imageView30;
    this.imageView31 = imageView31;
    this.imageView31212 = imageView31212;
    this.imageView312121 = imageView312121;
    this.imageView321 = imageView321;
    this.imageView33 = imageView33;
    this.imageView35 = imageView35;
    this.imageView37 = imageView37;
    this.imageView44 = imageView44;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.imageView61 = imageView61;
    this.imageView612 = imageView612;
    this.imageView6121 = imageView6121;
    this.imageView63 = imageView63;
    this.imageView64 = imageView64;
    this.imageView7 = imageView7;
    this.imageView9 = imageView9;
    this.mainButtons = mainButtons;
    this.mapView = mapView;
    // mapView1 receives the map widget here. The mapView on the line above receives the
    // RelativeLayout, so the two similar names are easy to mix up when editing this block.
    this.mapView1 = mapView1;
    this.marketPriceLine = marketPriceLine;
    this.marketTotalMoneyText = marketTotalMoneyText;
    this.menuView = menuView;
    this.message = message;
    this.messageView = messageView;
    this.movingButton = movingButton;
    this.movingHead = movingHead;
    this.movingLine = movingLine;
    this.movingView = movingView;
    this.myStatus = myStatus;
    this.name1 = name1;
    this.name2 = name2;
    this.newMessage = newMessage;
    this.nickName = nickName;
    this.noMap = noMap;
    this.noMapText = noMapText;
    this.notPaid = notPaid;
    this.openRedpocket = openRedpocket;
    this.paymentView = paymentView;
    this.phoneLabel = phoneLabel;
    this.photo = photo;
    this.pickupIcon = pickupIcon;
    this.ratingComment = ratingComment;
    this.ratingView = ratingView;
    this.redpocketAmount = redpocketAmount;
    this.redpocketOpenView = redpocketOpenView;
    this.redpocketText = redpocketText;
    this.redpocketView = redpocketView;
    this.reviewSelected1 = reviewSelected1;
    this.reviewSelected2 = reviewSelected2;
    this.reviewSelected3 = reviewSelected3;
    this.reviewSelected4 = reviewSelected4;
    this.reviewSelected5 = reviewSelected5;
    this.reviewSelected6 = reviewSelected6;
    this.rideButton = rideButton;
    this.rideLine = rideLine;
    this.ridecashLabel = ridecashLabel;
    this.sedanIcon = sedanIcon;
    this.selectCoupon = selectCoupon;
    this.serviceView = serviceView;
    this.serviceViewLine = serviceViewLine;
    this.shortDesc = shortDesc;
    this.showExtView = showExtView;
    this.spacing2 = spacing2;
    this.spacing23 = spacing23;
    this.spinner = spinner;
    this.spinnerBorder = spinnerBorder;
    this.star1 = star1;
    this.star2 = star2;
    this.star3 = star3;
    this.star4 = star4;
    this.star5 = star5;
    this.suvIcon = suvIcon;
    this.textView10 = textView10;
    this.textView103 = textView103;
    this.textView104 = textView104;
    this.textView1061 = textView1061;
    this.textView108 = textView108;
    this.textView1081 = textView1081;
    this.textView109 = textView109;
    this.textView11 = textView11;
    this.textView112 = textView112;
    this.textView115 = textView115;
    this.textView117 = textView117;
    this.textView12 = textView12;
    this.textView121 = textView121;
    this.textView124 = textView124;
    this.textView127 = textView127;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.textView141 = textView141;
    this.textView1412 = textView1412;
    this.textView146 = textView146;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.textView27 = textView27;
    this.textView34 = textView34;
    this.textView36 = textView36;
    this.textView5 = textView5;
    this.textView54 = textView54;
    this.textView541 = textView541;
    this.textView9 = textView9;
    this.toView = toView;
    this.toastView = toastView;
    this.totalMoneyText = totalMoneyText;
    this.unpaidButton = unpaidButton;
    this.useWelcomeCoupon = useWelcomeCoupon;
    this.versionLabel = versionLabel;
    this.viewHistory = viewHistory;
    this.welcomeCoupon1 = welcomeCoupon1;
    this.welcomeCoupon2 = welcomeCoupon2;
    this.welcomeCouponTitle = welcomeCouponTitle;
    this.welcomeCouponView = welcomeCouponView;
    // After this last assignment, every view field is set. Nothing else runs in the constructor,
    // so the binding is usable as soon as it returns.
    this.writeReviewButton = writeReviewButton;
  }

  /**
   * Inflates a fresh activity_maps view tree and returns its binding, using DataBindingUtil's
   * default component. The root and attachToRoot arguments follow the usual LayoutInflater rules.
   * When attachToRoot is true, the new tree is added to root. When it is false, root only supplies
   * layout parameters and the caller adds the view itself.
   */
  @NonNull
  public static ActivityMapsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, filling in the component from
    // DataBindingUtil.getDefaultComponent(). That value is whatever component has been set as the
    // default, and the parameter it lands in is @Nullable. For example, inflate(inflater, parent,
    // true) becomes inflate(inflater, parent, true, defaultComponent).
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMapsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Hands the layout id, root, attach flag and component to ViewDataBinding.inflateInternal,
    // which does the actual inflation and returns the binding. The explicit type argument gives
    // the call the return type of this class without a cast.
    return ViewDataBinding.<ActivityMapsBinding>inflateInternal(inflater, R.layout.activity_maps, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the new tree is neither attached nor given layout parameters from
   * a parent view. Callers use this form when they pass the root view to something like
   * setContentView themselves.
   */
  @NonNull
  public static ActivityMapsBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the two-argument overload with the default component. The full chain for
    // inflate(inflater) ends as inflateInternal(inflater, activity_maps, null, false,
    // defaultComponent).
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMapsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null root and false flag are fixed here, not left to the caller. That guarantees the
    // inflated tree is returned detached no matter what component is passed.
    return ViewDataBinding.<ActivityMapsBinding>inflateInternal(inflater, R.layout.activity_maps, null, false, component);
  }

  public static ActivityMapsBinding bind(@NonNull View view) {
    // Supplies DataBindingUtil's default component and defers to the two-argument bind, in the
    // same way the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMapsBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls the inherited static bind with the component, the view and the activity_maps layout
    // id. That method returns a ViewDataBinding, so the cast narrows the result to this class. It
    // depends on the layout id matching, which is why the same id is used here as in both inflate
    // paths.
    return (ActivityMapsBinding)bind(component, view, R.layout.activity_maps);
  }
}
