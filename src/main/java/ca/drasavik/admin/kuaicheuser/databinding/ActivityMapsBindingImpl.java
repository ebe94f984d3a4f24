/*
 * Resolves the views of the maps screen's layout into typed references once, at construction, and
 * keeps the small amount of rebind bookkeeping the data binding runtime expects. A static table
 * gives each of 249 view ids a slot from 1 to 249. The public constructor has mapBindings walk the
 * inflated hierarchy into a 250-slot array, and the private constructor casts each slot and hands
 * it to the superclass. After that the only state is mDirtyFlags: invalidateAll sets it and
 * schedules a rebind, executeBindings clears it, and hasPendingBindings reports whether it is
 * nonzero. No variables or observable fields take part, so no pass ever writes to a view.
 */
package ca.drasavik.admin.kuaicheuser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ca.drasavik.admin.kuaicheuser.R;

/**
 * Each read and write of mDirtyFlags in the methods below happens inside synchronized(this), so
 * invalidateAll, hasPendingBindings and executeBindings see one consistent value even when called
 * from different threads; any new code touching the flag should lock the same monitor.
 */
public class ActivityMapsBindingImpl extends ActivityMapsBinding  {

    /**
     * Null tells mapBindings that there are no included layouts to bind, so every slot it fills
     * holds a plain view rather than a nested binding.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Key is a view's resource id, value is that view's slot in the array mapBindings fills; the
     * private constructor reads slots by these same numbers, so changing a value here without
     * changing the matching bindings[n] cast hands the wrong view to the superclass or throws
     * ClassCastException.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Built once when the class loads and shared by every instance; the slots below run
        // consecutively from 1 to 249, and slot 0 is never assigned by id.
        sViewsWithIds = new android.util.SparseIntArray();
        // The first id gets slot 1, which shows up as (RelativeLayout) bindings[1] in the
        // constructor, so the layout must declare menuView as a RelativeLayout or a subclass of
        // it.
        sViewsWithIds.put(R.id.menuView, 1);
        sViewsWithIds.put(R.id.photo, 2);
        sViewsWithIds.put(R.id.phoneLabel, 3);
        sViewsWithIds.put(R.id.goldMember, 4);
        sViewsWithIds.put(R.id.imageView17, 5);
        sViewsWithIds.put(R.id.imageView18, 6);
        sViewsWithIds.put(R.id.bookCountMenu, 7);
        sViewsWithIds.put(R.id.clickMenu1, 8);
        sViewsWithIds.put(R.id.clickMenu2, 9);
        sViewsWithIds.put(R.id.clickMenu3, 10);
        // clickMenu5 takes slot 11 and clickMenu4 slot 12 because slots follow the order of these
        // calls, not the digits in the names; the constructor passes bindings[12] before
        // bindings[11], so exchanging these two numbers without also exchanging those arguments
        // would swap the two buttons in the superclass.
        sViewsWithIds.put(R.id.clickMenu5, 11);
        sViewsWithIds.put(R.id.clickMenu4, 12);
        sViewsWithIds.put(R.id.becomeDriver, 13);
        sViewsWithIds.put(R.id.driverText, 14);
        sViewsWithIds.put(R.id.imageView16, 15);
        sViewsWithIds.put(R.id.versionLabel, 16);
        sViewsWithIds.put(R.id.header, 17);
        sViewsWithIds.put(R.id.viewHistory, 18);
        sViewsWithIds.put(R.id.backButton, 19);
        sViewsWithIds.put(R.id.myStatus, 20);
        sViewsWithIds.put(R.id.cancelOrder, 21);
        sViewsWithIds.put(R.id.bookCount, 22);
        // mapView (slot 23) and map_view (slot 25, two entries below) are separate ids: the first
        // is cast to RelativeLayout and the second to MapViewLite, so the map widget itself is
        // reached only through slot 25.
        sViewsWithIds.put(R.id.mapView, 23);
        sViewsWithIds.put(R.id.toastView, 24);
        sViewsWithIds.put(R.id.map_view, 25);
        sViewsWithIds.put(R.id.blurView, 26);
        sViewsWithIds.put(R.id.imageView23, 27);
        sViewsWithIds.put(R.id.spinner, 28);
        sViewsWithIds.put(R.id.imageView30, 29);
        sViewsWithIds.put(R.id.spinnerBorder, 30);
        sViewsWithIds.put(R.id.noMap, 31);
        sViewsWithIds.put(R.id.noMapText, 32);
        sViewsWithIds.put(R.id.serviceView, 33);
        sViewsWithIds.put(R.id.rideButton, 34);
        sViewsWithIds.put(R.id.rideLine, 35);
        sViewsWithIds.put(R.id.driveForButton, 36);
        sViewsWithIds.put(R.id.driveForLine, 37);
        sViewsWithIds.put(R.id.errandsButton, 38);
        sViewsWithIds.put(R.id.errandsLine, 39);
        sViewsWithIds.put(R.id.movingButton, 40);
        sViewsWithIds.put(R.id.movingLine, 41);
        sViewsWithIds.put(R.id.charterButton, 42);
        sViewsWithIds.put(R.id.charterLine, 43);
        sViewsWithIds.put(R.id.serviceViewLine, 44);
        sViewsWithIds.put(R.id.messageView, 45);
        sViewsWithIds.put(R.id.message, 46);
        sViewsWithIds.put(R.id.driverView, 47);
        sViewsWithIds.put(R.id.coverImageUrl, 48);
        sViewsWithIds.put(R.id.shortDesc, 49);
        sViewsWithIds.put(R.id.nickName, 50);
        sViewsWithIds.put(R.id.carPlate, 51);
        sViewsWithIds.put(R.id.contactButtons, 52);
        sViewsWithIds.put(R.id.clickChat, 53);
        sViewsWithIds.put(R.id.clickChatIcon, 54);
        sViewsWithIds.put(R.id.newMessage, 55);
        sViewsWithIds.put(R.id.clickCall, 56);
        sViewsWithIds.put(R.id.clickCallIcon, 57);
        sViewsWithIds.put(R.id.writeReviewButton, 58);
        sViewsWithIds.put(R.id.star1, 59);
        sViewsWithIds.put(R.id.star2, 60);
        sViewsWithIds.put(R.id.star3, 61);
        sViewsWithIds.put(R.id.star4, 62);
        sViewsWithIds.put(R.id.star5, 63);
        sViewsWithIds.put(R.id.bookDatetimeLabel, 64);
        sViewsWithIds.put(R.id.addPriceView, 65);
        sViewsWithIds.put(R.id.addPriceOne, 66);
        sViewsWithIds.put(R.id.addPriceFive, 67);
        sViewsWithIds.put(R.id.addPriceTen, 68);
        // The constructor's first view argument is (ImageView) bindings[69], which is this entry,
        // so addPriceCancel must be an ImageView in the layout even though its neighbours
        // addPriceOne, addPriceFive and addPriceTen (slots 66 to 68) are all cast to Button.
        sViewsWithIds.put(R.id.addPriceCancel, 69);
        sViewsWithIds.put(R.id.addPriceLabel, 70);
        sViewsWithIds.put(R.id.addPriceOK, 71);
        sViewsWithIds.put(R.id.mainButtons, 72);
        sViewsWithIds.put(R.id.buttonCarType, 73);
        sViewsWithIds.put(R.id.carTypeIcon, 74);
        sViewsWithIds.put(R.id.carTypeLabel, 75);
        sViewsWithIds.put(R.id.buttonPayment, 76);
        sViewsWithIds.put(R.id.cashIcon, 77);
        sViewsWithIds.put(R.id.notPaid, 78);
        sViewsWithIds.put(R.id.alreadyPaid, 79);
        sViewsWithIds.put(R.id.cashLabel, 80);
        sViewsWithIds.put(R.id.buttonPrice, 81);
        sViewsWithIds.put(R.id.clickAddPrice, 82);
        sViewsWithIds.put(R.id.marketPriceLine, 83);
        sViewsWithIds.put(R.id.totalMoneyText, 84);
        sViewsWithIds.put(R.id.marketTotalMoneyText, 85);
        sViewsWithIds.put(R.id.buttonCoupon, 86);
        sViewsWithIds.put(R.id.couponIcon, 87);
        sViewsWithIds.put(R.id.couponLabel, 88);
        sViewsWithIds.put(R.id.buttonBook, 89);
        sViewsWithIds.put(R.id.buttonBookView, 90);
        sViewsWithIds.put(R.id.bookText, 91);
        sViewsWithIds.put(R.id.addressView, 92);
        sViewsWithIds.put(R.id.fromView, 93);
        sViewsWithIds.put(R.id.imageView5, 94);
        sViewsWithIds.put(R.id.clickFrom, 95);
        sViewsWithIds.put(R.id.clickGPS, 96);
        sViewsWithIds.put(R.id.imageView9, 97);
        sViewsWithIds.put(R.id.toView, 98);
        sViewsWithIds.put(R.id.imageView3, 99);
        sViewsWithIds.put(R.id.clickTo, 100);
        sViewsWithIds.put(R.id.showExtView, 101);
        sViewsWithIds.put(R.id.continueOrder, 102);
        sViewsWithIds.put(R.id.extView, 103);
        sViewsWithIds.put(R.id.imageView321, 104);
        sViewsWithIds.put(R.id.clickExt, 105);
        sViewsWithIds.put(R.id.hideExtView, 106);
        sViewsWithIds.put(R.id.createOrderView, 107);
        sViewsWithIds.put(R.id.createOrder, 108);
        sViewsWithIds.put(R.id.unpaidButton, 109);
        sViewsWithIds.put(R.id.bookView, 110);
        sViewsWithIds.put(R.id.bookHead, 111);
        sViewsWithIds.put(R.id.closeBook, 112);
        sViewsWithIds.put(R.id.textView124, 113);
        sViewsWithIds.put(R.id.bookForm, 114);
        // Slots 115, 116 and 117 are cast to Spinner in the constructor, so these three ids must
        // stay on Spinner views; any other widget type here fails the cast when the binding is
        // built.
        sViewsWithIds.put(R.id.bookDate, 115);
        sViewsWithIds.put(R.id.bookHour, 116);
        sViewsWithIds.put(R.id.bookMin, 117);
        sViewsWithIds.put(R.id.textView5, 118);
        sViewsWithIds.put(R.id.textView9, 119);
        sViewsWithIds.put(R.id.textView13, 120);
        sViewsWithIds.put(R.id.bookButtons, 121);
        sViewsWithIds.put(R.id.confirmBook, 122);
        sViewsWithIds.put(R.id.cancelBook, 123);
        sViewsWithIds.put(R.id.paymentView, 124);
        sViewsWithIds.put(R.id.cashHead, 125);
        sViewsWithIds.put(R.id.closePayment, 126);
        sViewsWithIds.put(R.id.textView121, 127);
        sViewsWithIds.put(R.id.clickCash, 128);
        sViewsWithIds.put(R.id.textView146, 129);
        sViewsWithIds.put(R.id.textView15, 130);
        sViewsWithIds.put(R.id.imageView37, 131);
        sViewsWithIds.put(R.id.clickWechat, 132);
        sViewsWithIds.put(R.id.imageView61, 133);
        sViewsWithIds.put(R.id.textView141, 134);
        sViewsWithIds.put(R.id.imageView35, 135);
        sViewsWithIds.put(R.id.clickAlipay, 136);
        sViewsWithIds.put(R.id.imageView612, 137);
        sViewsWithIds.put(R.id.textView1412, 138);
        sViewsWithIds.put(R.id.clickCreditCard, 139);
        sViewsWithIds.put(R.id.imageView63, 140);
        sViewsWithIds.put(R.id.clickPaypal, 141);
        sViewsWithIds.put(R.id.imageView64, 142);
        sViewsWithIds.put(R.id.imageView44, 143);
        sViewsWithIds.put(R.id.clickRidecash, 144);
        sViewsWithIds.put(R.id.imageView131, 145);
        sViewsWithIds.put(R.id.ridecashLabel, 146);
        sViewsWithIds.put(R.id.clickBalance, 147);
        sViewsWithIds.put(R.id.imageView13, 148);
        sViewsWithIds.put(R.id.balanceLabel, 149);
        sViewsWithIds.put(R.id.couponView, 150);
        sViewsWithIds.put(R.id.couponHead, 151);
        sViewsWithIds.put(R.id.closeCoupon, 152);
        sViewsWithIds.put(R.id.textView127, 153);
        // Slot 154 is one of only two EditText casts in the constructor; the other is
        // ratingComment at slot 218.
        sViewsWithIds.put(R.id.couponCode, 154);
        sViewsWithIds.put(R.id.clickUseCoupon, 155);
        sViewsWithIds.put(R.id.selectCoupon, 156);
        sViewsWithIds.put(R.id.movingView, 157);
        sViewsWithIds.put(R.id.movingHead, 158);
        sViewsWithIds.put(R.id.closeMoving, 159);
        sViewsWithIds.put(R.id.clickMovingVan, 160);
        sViewsWithIds.put(R.id.clickMovingPickup, 161);
        sViewsWithIds.put(R.id.charterView, 162);
        sViewsWithIds.put(R.id.charterHead, 163);
        sViewsWithIds.put(R.id.closeCharter, 164);
        sViewsWithIds.put(R.id.clickCharterSedan, 165);
        sViewsWithIds.put(R.id.sedanIcon, 166);
        sViewsWithIds.put(R.id.textView1061, 167);
        sViewsWithIds.put(R.id.imageView312121, 168);
        sViewsWithIds.put(R.id.clickCharterVan, 169);
        sViewsWithIds.put(R.id.charterVanIcon, 170);
        sViewsWithIds.put(R.id.textView1081, 171);
        sViewsWithIds.put(R.id.carTypeView, 172);
        sViewsWithIds.put(R.id.closeCarType, 173);
        sViewsWithIds.put(R.id.textView12, 174);
        sViewsWithIds.put(R.id.clickSedan, 175);
        sViewsWithIds.put(R.id.textView103, 176);
        sViewsWithIds.put(R.id.textView112, 177);
        sViewsWithIds.put(R.id.imageView7, 178);
        sViewsWithIds.put(R.id.clickSuv, 179);
        sViewsWithIds.put(R.id.suvIcon, 180);
        sViewsWithIds.put(R.id.textView104, 181);
        sViewsWithIds.put(R.id.textView115, 182);
        sViewsWithIds.put(R.id.imageView10, 183);
        sViewsWithIds.put(R.id.clickVan, 184);
        sViewsWithIds.put(R.id.textView117, 185);
        sViewsWithIds.put(R.id.clickPickup, 186);
        sViewsWithIds.put(R.id.pickupIcon, 187);
        sViewsWithIds.put(R.id.textView108, 188);
        sViewsWithIds.put(R.id.textView11, 189);
        sViewsWithIds.put(R.id.imageView33, 190);
        sViewsWithIds.put(R.id.icon, 191);
        sViewsWithIds.put(R.id.textView109, 192);
        sViewsWithIds.put(R.id.textView34, 193);
        // Slots 194, 197 and 199 (clickLuxCar, clickCarseat and clickChinese) are the only ones
        // cast to Switch, so these three ids must stay on Switch views.
        sViewsWithIds.put(R.id.clickLuxCar, 194);
        sViewsWithIds.put(R.id.icon1, 195);
        sViewsWithIds.put(R.id.textView10, 196);
        sViewsWithIds.put(R.id.clickCarseat, 197);
        // chineseIcon, slot 198, is cast to TextView rather than ImageView, so the layout has to
        // keep a TextView, or a subclass of it, under this id.
        sViewsWithIds.put(R.id.chineseIcon, 198);
        sViewsWithIds.put(R.id.clickChinese, 199);
        sViewsWithIds.put(R.id.cancelView, 200);
        sViewsWithIds.put(R.id.carTypeHead, 201);
        sViewsWithIds.put(R.id.closeCancel, 202);
        sViewsWithIds.put(R.id.imageView22, 203);
        sViewsWithIds.put(R.id.cancelReason, 204);
        sViewsWithIds.put(R.id.doNotCancel, 205);
        sViewsWithIds.put(R.id.doCancel, 206);
        sViewsWithIds.put(R.id.textView27, 207);
        sViewsWithIds.put(R.id.ratingView, 208);
        sViewsWithIds.put(R.id.clickCloseReview, 209);
        sViewsWithIds.put(R.id.textView16, 210);
        sViewsWithIds.put(R.id.commentLine, 211);
        sViewsWithIds.put(R.id.reviewSelected1, 212);
        sViewsWithIds.put(R.id.reviewSelected2, 213);
        sViewsWithIds.put(R.id.reviewSelected3, 214);
        sViewsWithIds.put(R.id.reviewSelected4, 215);
        sViewsWithIds.put(R.id.reviewSelected5, 216);
        sViewsWithIds.put(R.id.reviewSelected6, 217);
        sViewsWithIds.put(R.id.ratingComment, 218);
        sViewsWithIds.put(R.id.commentButton, 219);
        sViewsWithIds.put(R.id.welcomeCouponView, 220);
        sViewsWithIds.put(R.id.textView14, 221);
        sViewsWithIds.put(R.id.welcomeCouponTitle, 222);
        sViewsWithIds.put(R.id.welcomeCoupon1, 223);
        sViewsWithIds.put(R.id.discount1, 224);
        sViewsWithIds.put(R.id.imageView6, 225);
        sViewsWithIds.put(R.id.textView54, 226);
        sViewsWithIds.put(R.id.imageView31, 227);
        sViewsWithIds.put(R.id.name1, 228);
        sViewsWithIds.put(R.id.expDate1, 229);
        sViewsWithIds.put(R.id.welcomeCoupon2, 230);
        sViewsWithIds.put(R.id.discount2, 231);
        sViewsWithIds.put(R.id.imageView6121, 232);
        sViewsWithIds.put(R.id.textView541, 233);
        sViewsWithIds.put(R.id.imageView31212, 234);
        sViewsWithIds.put(R.id.name2, 235);
        sViewsWithIds.put(R.id.expDate2, 236);
        sViewsWithIds.put(R.id.useWelcomeCoupon, 237);
        sViewsWithIds.put(R.id.closeWelcomeCoupon, 238);
        sViewsWithIds.put(R.id.redpocketView, 239);
        sViewsWithIds.put(R.id.redpocketText, 240);
        sViewsWithIds.put(R.id.openRedpocket, 241);
        sViewsWithIds.put(R.id.spacing2, 242);
        sViewsWithIds.put(R.id.closeRedpocket, 243);
        sViewsWithIds.put(R.id.redpocketOpenView, 244);
        sViewsWithIds.put(R.id.expiredCoupons, 245);
        sViewsWithIds.put(R.id.redpocketAmount, 246);
        sViewsWithIds.put(R.id.textView36, 247);
        sViewsWithIds.put(R.id.spacing23, 248);
        // The last slot is 249, one below the 250 passed to mapBindings, so every index here fits
        // the array; a new entry would take slot 250, the count passed to mapBindings would have
        // to grow to 251, and a matching argument would be needed in the superclass constructor
        // call.
        sViewsWithIds.put(R.id.closeOpenRedpocket, 249);
    }

    /**
     * Entry point used when the layout has already been inflated under root; all the view lookup
     * happens here, once, so later field reads on the binding cost nothing.
     */
    public ActivityMapsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root's hierarchy and stores each view whose id appears in
        // sViewsWithIds at that id's slot; a slot whose id is not found stays null, and the casts
        // in the private constructor pass that null straight through to the superclass field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 250, sIncludes, sViewsWithIds));
    }
    /**
     * Takes the filled array and does no lookup of its own; it only casts slots and forwards them,
     * so the order of arguments must follow the superclass constructor's parameter order exactly.
     */
    private ActivityMapsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields, which is why onFieldChange never has
        // anything to handle. Each following argument casts slot n to the type the layout gives
        // that view, for example (MapViewLite) bindings[25] for map_view. The (LinearLayout)
        // bindings[0] argument is the one slot not set from sViewsWithIds.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[69]
            , (android.widget.Button) bindings[67]
            , (android.widget.TextView) bindings[70]
            , (android.widget.ImageView) bindings[71]
            , (android.widget.Button) bindings[66]
            , (android.widget.Button) bindings[68]
            , (android.widget.LinearLayout) bindings[65]
            , (android.widget.LinearLayout) bindings[92]
            , (android.widget.TextView) bindings[79]
            , (android.widget.Button) bindings[19]
            , (android.widget.TextView) bindings[149]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[121]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[7]
            , (android.widget.Spinner) bindings[115]
            , (android.widget.TextView) bindings[64]
            , (android.widget.LinearLayout) bindings[114]
            , (android.widget.RelativeLayout) bindings[111]
            , (android.widget.Spinner) bindings[116]
            , (android.widget.Spinner) bindings[117]
            , (android.widget.TextView) bindings[91]
            , (android.widget.LinearLayout) bindings[110]
            , (android.widget.RelativeLayout) bindings[89]
            , (android.widget.ImageView) bindings[90]
            , (android.widget.RelativeLayout) bindings[73]
            , (android.widget.RelativeLayout) bindings[86]
            , (android.widget.RelativeLayout) bindings[76]
            , (android.widget.RelativeLayout) bindings[81]
            , (android.widget.Button) bindings[123]
            , (android.widget.Button) bindings[21]
            , (android.widget.TextView) bindings[204]
            , (android.widget.LinearLayout) bindings[200]
            , (android.widget.TextView) bindings[51]
            , (android.widget.RelativeLayout) bindings[201]
            , (android.widget.ImageView) bindings[74]
            , (android.widget.TextView) bindings[75]
            , (android.widget.LinearLayout) bindings[172]
            , (android.widget.RelativeLayout) bindings[125]
            , (android.widget.ImageView) bindings[77]
            , (android.widget.TextView) bindings[80]
            , (android.widget.Button) bindings[42]
            , (android.widget.RelativeLayout) bindings[163]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ImageView) bindings[170]
            , (android.widget.LinearLayout) bindings[162]
            , (android.widget.TextView) bindings[198]
            , (android.widget.Button) bindings[82]
            , (android.widget.RelativeLayout) bindings[136]
            , (android.widget.RelativeLayout) bindings[147]
            , (android.widget.Button) bindings[56]
            , (android.widget.ImageButton) bindings[57]
            , (android.widget.Switch) bindings[197]
            , (android.widget.RelativeLayout) bindings[128]
            , (android.widget.LinearLayout) bindings[165]
            , (android.widget.LinearLayout) bindings[169]
            , (android.widget.Button) bindings[53]
            , (android.widget.ImageButton) bindings[54]
            , (android.widget.Switch) bindings[199]
            , (android.widget.Button) bindings[209]
            , (android.widget.RelativeLayout) bindings[139]
            , (android.widget.Button) bindings[105]
            , (android.widget.Button) bindings[95]
            , (android.widget.Button) bindings[96]
            , (android.widget.Switch) bindings[194]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[11]
            , (android.widget.LinearLayout) bindings[161]
            , (android.widget.LinearLayout) bindings[160]
            , (android.widget.RelativeLayout) bindings[141]
            , (android.widget.LinearLayout) bindings[186]
            , (android.widget.RelativeLayout) bindings[144]
            , (android.widget.LinearLayout) bindings[175]
            , (android.widget.LinearLayout) bindings[179]
            , (android.widget.Button) bindings[100]
            , (android.widget.Button) bindings[155]
            , (android.widget.LinearLayout) bindings[184]
            , (android.widget.RelativeLayout) bindings[132]
            , (android.widget.Button) bindings[112]
            , (android.widget.Button) bindings[202]
            , (android.widget.Button) bindings[173]
            , (android.widget.Button) bindings[164]
            , (android.widget.Button) bindings[152]
            , (android.widget.Button) bindings[159]
            , (android.widget.Button) bindings[249]
            , (android.widget.Button) bindings[126]
            , (android.widget.Button) bindings[243]
            , (android.widget.Button) bindings[238]
            , (android.widget.Button) bindings[219]
            , (android.widget.ImageView) bindings[211]
            , (android.widget.Button) bindings[122]
            , (android.widget.LinearLayout) bindings[52]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.Button) bindings[102]
            , (android.widget.EditText) bindings[154]
            , (android.widget.RelativeLayout) bindings[151]
            , (android.widget.ImageView) bindings[87]
            , (android.widget.TextView) bindings[88]
            , (android.widget.LinearLayout) bindings[150]
            , (android.widget.ImageView) bindings[48]
            , (android.widget.Button) bindings[108]
            , (android.widget.RelativeLayout) bindings[107]
            , (android.widget.TextView) bindings[224]
            , (android.widget.TextView) bindings[231]
            , (android.widget.Button) bindings[206]
            , (android.widget.Button) bindings[205]
            , (android.widget.Button) bindings[36]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[47]
            , (android.widget.Button) bindings[38]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.TextView) bindings[229]
            , (android.widget.TextView) bindings[236]
            , (android.widget.TextView) bindings[245]
            , (android.widget.LinearLayout) bindings[103]
            , (android.widget.LinearLayout) bindings[93]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.Button) bindings[106]
            , (android.widget.ImageView) bindings[191]
            , (android.widget.ImageView) bindings[195]
            , (android.widget.ImageView) bindings[183]
            , (android.widget.ImageView) bindings[148]
            , (android.widget.ImageView) bindings[145]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[203]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[99]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[227]
            , (android.widget.ImageView) bindings[234]
            , (android.widget.ImageView) bindings[168]
            , (android.widget.ImageView) bindings[104]
            , (android.widget.ImageView) bindings[190]
            , (android.widget.ImageView) bindings[135]
            , (android.widget.ImageView) bindings[131]
            , (android.widget.ImageView) bindings[143]
            , (android.widget.ImageView) bindings[94]
            , (android.widget.ImageView) bindings[225]
            , (android.widget.ImageView) bindings[133]
            , (android.widget.ImageView) bindings[137]
            , (android.widget.ImageView) bindings[232]
            , (android.widget.ImageView) bindings[140]
            , (android.widget.ImageView) bindings[142]
            , (android.widget.ImageView) bindings[178]
            , (android.widget.ImageView) bindings[97]
            , (android.widget.LinearLayout) bindings[72]
            , (android.widget.RelativeLayout) bindings[23]
            , (com.here.sdk.mapviewlite.MapViewLite) bindings[25]
            , (android.widget.ImageView) bindings[83]
            , (android.widget.TextView) bindings[85]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[46]
            , (android.widget.RelativeLayout) bindings[45]
            , (android.widget.Button) bindings[40]
            , (android.widget.RelativeLayout) bindings[158]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.LinearLayout) bindings[157]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[228]
            , (android.widget.TextView) bindings[235]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[50]
            , (android.widget.RelativeLayout) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[78]
            , (android.widget.Button) bindings[241]
            , (android.widget.LinearLayout) bindings[124]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[2]
            , (android.widget.ImageView) bindings[187]
            , (android.widget.EditText) bindings[218]
            , (android.widget.LinearLayout) bindings[208]
            , (android.widget.TextView) bindings[246]
            , (android.widget.LinearLayout) bindings[244]
            , (android.widget.TextView) bindings[240]
            , (android.widget.LinearLayout) bindings[239]
            , (android.widget.Button) bindings[212]
            , (android.widget.Button) bindings[213]
            , (android.widget.Button) bindings[214]
            , (android.widget.Button) bindings[215]
            , (android.widget.Button) bindings[216]
            , (android.widget.Button) bindings[217]
            , (android.widget.Button) bindings[34]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.TextView) bindings[146]
            , (android.widget.ImageView) bindings[166]
            , (android.widget.Button) bindings[156]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.TextView) bindings[49]
            , (android.widget.Button) bindings[101]
            , (android.widget.TextView) bindings[242]
            , (android.widget.TextView) bindings[248]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[59]
            , (android.widget.ImageView) bindings[60]
            , (android.widget.ImageView) bindings[61]
            , (android.widget.ImageView) bindings[62]
            , (android.widget.ImageView) bindings[63]
            , (android.widget.ImageView) bindings[180]
            , (android.widget.TextView) bindings[196]
            , (android.widget.TextView) bindings[176]
            , (android.widget.TextView) bindings[181]
            , (android.widget.TextView) bindings[167]
            , (android.widget.TextView) bindings[188]
            , (android.widget.TextView) bindings[171]
            , (android.widget.TextView) bindings[192]
            , (android.widget.TextView) bindings[189]
            , (android.widget.TextView) bindings[177]
            , (android.widget.TextView) bindings[182]
            , (android.widget.TextView) bindings[185]
            , (android.widget.TextView) bindings[174]
            , (android.widget.TextView) bindings[127]
            , (android.widget.TextView) bindings[113]
            , (android.widget.TextView) bindings[153]
            , (android.widget.TextView) bindings[120]
            , (android.widget.TextView) bindings[221]
            , (android.widget.TextView) bindings[134]
            , (android.widget.TextView) bindings[138]
            , (android.widget.TextView) bindings[129]
            , (android.widget.TextView) bindings[130]
            , (android.widget.TextView) bindings[210]
            , (android.widget.TextView) bindings[207]
            , (android.widget.TextView) bindings[193]
            , (android.widget.TextView) bindings[247]
            , (android.widget.TextView) bindings[118]
            , (android.widget.TextView) bindings[226]
            , (android.widget.TextView) bindings[233]
            , (android.widget.TextView) bindings[119]
            , (android.widget.LinearLayout) bindings[98]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[84]
            , (android.widget.Button) bindings[109]
            , (android.widget.Button) bindings[237]
            , (android.widget.TextView) bindings[16]
            , (android.widget.Button) bindings[18]
            , (android.widget.LinearLayout) bindings[223]
            , (android.widget.LinearLayout) bindings[230]
            , (android.widget.TextView) bindings[222]
            , (android.widget.LinearLayout) bindings[220]
            , (android.widget.LinearLayout) bindings[58]
            );
        // Runs only after the super call has assigned containerAll; the tag that view carried is
        // no longer needed once mapBindings has finished, so it is cleared and the view's tag is
        // left free.
        containerAll.setTag(null);
        // Records this binding on the root view, which is how DataBindingUtil.getBinding later
        // finds the binding from the view alone.
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass; with no expressions to evaluate,
        // that pass only resets mDirtyFlags to 0.
        invalidateAll();
    }

    /**
     * Requests a full rebind. It replaces the flags instead of adding bits, because this layout
     * uses just one flag.
     */
    @Override
    public void invalidateAll() {
        // Locked so that a concurrent executeBindings, which clears the flag under the same
        // monitor, cannot interleave with this write.
        synchronized(this) {
                // 0x1L is the only flag this class ever sets. Traced: the field starts at all
                // ones, becomes 1 here, and drops to 0 when executeBindings runs; a second call
                // before that pass simply writes 1 again.
                mDirtyFlags = 0x1L;
        }
        // Called outside the synchronized block and only schedules executeBindings for later
        // rather than running it now, so hasPendingBindings keeps returning true until the
        // scheduled pass clears the flag.
        requestRebind();
    }

    /**
     * Reports true from construction, since the field starts at all ones, until the first
     * executeBindings, and again after each invalidateAll; with no included bindings, this flag is
     * the only thing checked.
     */
    @Override
    public boolean hasPendingBindings() {
        // Same monitor as the writers, so the value read is never a half-updated long.
        synchronized(this) {
            // A nonzero test covers both the initial all-ones value and the 0x1 set by
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when executeBindings has cleared the flag and nothing has set it since.
        return false;
    }

    /**
     * No variables belong to this layout, so both arguments are ignored and nothing is stored or
     * marked dirty.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The result starts as true and nothing changes it, so every variableId, known or not,
        // reports as accepted; a caller using the return value to detect an unknown id will never
        // get false here.
        boolean variableSet = true;
            // Returning without touching mDirtyFlags means setting a variable never schedules a
            // rebind.
            return variableSet;
    }

    /**
     * Would react to changes in observed fields, but the superclass was told there are 0 local
     * fields, so nothing is registered to call this.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // False for every field id, so no observable change can mark this binding dirty or cause a
        // rebind.
        return false;
    }

    /**
     * The rebind pass that invalidateAll schedules. With no binding expressions in the layout
     * there is nothing to read or write on any view, so the pass only consumes the pending state.
     */
    @Override
    protected void executeBindings() {
        // Locked for the same reason as invalidateAll. An invalidateAll that runs first is cleared
        // by this pass; one that runs after leaves 0x1 set for the next pass to clear.
        synchronized(this) {
            // Clearing to 0 is what makes hasPendingBindings return false afterwards; no dirty bit
            // is kept for later, because there is no work it could trigger.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
