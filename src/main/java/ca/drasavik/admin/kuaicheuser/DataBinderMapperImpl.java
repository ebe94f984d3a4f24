/*
 * Turns a layout resource ID, or a root tag string, into the matching binding class for the 21
 * layouts listed here. getDataBinder first maps the R.layout ID to a local constant through
 * INTERNAL_LAYOUT_ID_LOOKUP, then checks the root view's tag against the expected
 * "layout/<name>_0" string before building the binding. getLayoutId runs the opposite way, from
 * tag string to R.layout ID, through InnerLayoutIdLookup, so each tag string must match in both
 * places. convertBrIdToString names binding variable IDs, and collectDependencies adds one further
 * mapper from the data binding library.
 */
package ca.drasavik.admin.kuaicheuser;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ca.drasavik.admin.kuaicheuser.databinding.ActivityMainBindingImpl;
import ca.drasavik.admin.kuaicheuser.databinding.ActivityMapsBindingImpl;
import ca.drasavik.admin.kuaicheuser.databinding.AnswerBindingImpl;
import ca.drasavik.admin.kuaicheuser.databinding.BalanceActivityBindingImpl;
import ca.drasavik.admin.kuaicheuser.databinding.CancelBindingImpl;
import ca.drasavik.admin.kuaicheuser.databinding.HelpBindingImpl;
import ca.drasavik.admin.kuaicheuser.databinding.ListAddressBindingImpl;
import ca.drasavik.admin.kuaicheuser.databinding.ListChatsBindingImpl;
import ca.drasavik.admin.kuaicheuser.databinding.ListCouponsBindingImpl;
import ca.drasavik.admin.kuaicheuser.databinding.ListOrderBindingImpl;
import ca.drasavik.admin.kuaicheuser.databinding.ListQuestionsBindingImpl;
import ca.drasavik.admin.kuaicheuser.databinding.ListReferralsBindingImpl;
import ca.drasavik.admin.kuaicheuser.databinding.OrderDetailBindingImpl;
import ca.drasavik.admin.kuaicheuser.databinding.PayActivityBindingImpl;
import ca.drasavik.admin.kuaicheuser.databinding.PaymentBindingImpl;
import ca.drasavik.admin.kuaicheuser.databinding.PointsActivityBindingImpl;
import ca.drasavik.admin.kuaicheuser.databinding.ReferCodeBindingImpl;
import ca.drasavik.admin.kuaicheuser.databinding.RidecashActivityBindingImpl;
import ca.drasavik.admin.kuaicheuser.databinding.TopupActivityBindingImpl;
import ca.drasavik.admin.kuaicheuser.databinding.UpdateActivityBindingImpl;
import ca.drasavik.admin.kuaicheuser.databinding.WalletActivityBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
   /**
    * Local IDs start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can mean
    * "not a layout of this mapper".
    */
   private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_ACTIVITYMAPS = 2;

  private static final int LAYOUT_ANSWER = 3;

  private static final int LAYOUT_BALANCEACTIVITY = 4;

  private static final int LAYOUT_CANCEL = 5;

  private static final int LAYOUT_HELP = 6;

  private static final int LAYOUT_LISTADDRESS = 7;

  private static final int LAYOUT_LISTCHATS = 8;

  private static final int LAYOUT_LISTCOUPONS = 9;

  private static final int LAYOUT_LISTORDER = 10;

  private static final int LAYOUT_LISTQUESTIONS = 11;

  private static final int LAYOUT_LISTREFERRALS = 12;

  private static final int LAYOUT_ORDERDETAIL = 13;

  private static final int LAYOUT_PAYACTIVITY = 14;

  private static final int LAYOUT_PAYMENT = 15;

  private static final int LAYOUT_POINTSACTIVITY = 16;

  private static final int LAYOUT_REFERCODE = 17;

  private static final int LAYOUT_RIDECASHACTIVITY = 18;

  private static final int LAYOUT_TOPUPACTIVITY = 19;

  private static final int LAYOUT_UPDATEACTIVITY = 20;

  private static final int LAYOUT_WALLETACTIVITY = 21;

  /**
   * Sized for the 21 entries put in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(21);

  static {
    // Each R.layout ID is paired with its local constant; a layout left out here is never bound by
    // getDataBinder, even if it has a case in the switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_maps, LAYOUT_ACTIVITYMAPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.answer, LAYOUT_ANSWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.balance_activity, LAYOUT_BALANCEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cancel, LAYOUT_CANCEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.help, LAYOUT_HELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_address, LAYOUT_LISTADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_chats, LAYOUT_LISTCHATS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_coupons, LAYOUT_LISTCOUPONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_order, LAYOUT_LISTORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_questions, LAYOUT_LISTQUESTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_referrals, LAYOUT_LISTREFERRALS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_detail, LAYOUT_ORDERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pay_activity, LAYOUT_PAYACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payment, LAYOUT_PAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.points_activity, LAYOUT_POINTSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.refer_code, LAYOUT_REFERCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ridecash_activity, LAYOUT_RIDECASHACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.topup_activity, LAYOUT_TOPUPACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.update_activity, LAYOUT_UPDATEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallet_activity, LAYOUT_WALLETACTIVITY);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.list_coupons maps to 9 and goes to the LAYOUT_LISTCOUPONS case; an ID not
    // in the table maps to 0 and skips straight to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a known layout a missing tag is an error and throws, rather than returning null as an
      // unknown layout does.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAIN: {
          // Each case accepts only its own tag string; any other tag throws
          // IllegalArgumentException naming the layout and the tag received.
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAPS: {
          if ("layout/activity_maps_0".equals(tag)) {
            return new ActivityMapsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_maps is invalid. Received: " + tag);
        }
        case  LAYOUT_ANSWER: {
          if ("layout/answer_0".equals(tag)) {
            return new AnswerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for answer is invalid. Received: " + tag);
        }
        case  LAYOUT_BALANCEACTIVITY: {
          if ("layout/balance_activity_0".equals(tag)) {
            return new BalanceActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for balance_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_CANCEL: {
          if ("layout/cancel_0".equals(tag)) {
            return new CancelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cancel is invalid. Received: " + tag);
        }
        case  LAYOUT_HELP: {
          if ("layout/help_0".equals(tag)) {
            return new HelpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for help is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTADDRESS: {
          if ("layout/list_address_0".equals(tag)) {
            return new ListAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_address is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTCHATS: {
          if ("layout/list_chats_0".equals(tag)) {
            return new ListChatsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_chats is invalid. Received: " + tag);
        }
        // This is the case for the layout that CouponsActivity returns from getLayoutId.
        case  LAYOUT_LISTCOUPONS: {
          if ("layout/list_coupons_0".equals(tag)) {
            return new ListCouponsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_coupons is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTORDER: {
          if ("layout/list_order_0".equals(tag)) {
            return new ListOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_order is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTQUESTIONS: {
          if ("layout/list_questions_0".equals(tag)) {
            return new ListQuestionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_questions is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTREFERRALS: {
          if ("layout/list_referrals_0".equals(tag)) {
            return new ListReferralsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_referrals is invalid. Received: " + tag);
        }
        case  LAYOUT_ORDERDETAIL: {
          if ("layout/order_detail_0".equals(tag)) {
            return new OrderDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for order_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYACTIVITY: {
          if ("layout/pay_activity_0".equals(tag)) {
            return new PayActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pay_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYMENT: {
          if ("layout/payment_0".equals(tag)) {
            return new PaymentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for payment is invalid. Received: " + tag);
        }
        case  LAYOUT_POINTSACTIVITY: {
          if ("layout/points_activity_0".equals(tag)) {
            return new PointsActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for points_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_REFERCODE: {
          if ("layout/refer_code_0".equals(tag)) {
            return new ReferCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for refer_code is invalid. Received: " + tag);
        }
        case  LAYOUT_RIDECASHACTIVITY: {
          if ("layout/ridecash_activity_0".equals(tag)) {
            return new RidecashActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ridecash_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_TOPUPACTIVITY: {
          if ("layout/topup_activity_0".equals(tag)) {
            return new TopupActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for topup_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_UPDATEACTIVITY: {
          if ("layout/update_activity_0".equals(tag)) {
            return new UpdateActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for update_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_WALLETACTIVITY: {
          if ("layout/wallet_activity_0".equals(tag)) {
            return new WalletActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wallet_activity is invalid. Received: " + tag);
        }
      }
    }
    // null tells the caller that this mapper has no binding for the given layout ID.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input returns null before the lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so a known layout with a tagged first view still ends at return
      // null; only an untagged first view throws.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and a tag not in the table both give 0.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/cancel_0" gives R.layout.cancel, while "layout/cancel_1" is not a key, so
    // the result is 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only ID 0 is stored, so any other ID gives null from SparseArray.get.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list is sized for the one mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The one dependency is the mapper from the data binding library's baseAdapters package.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Maps binding variable IDs to their names; the one entry is ID 0, which is what BR._all is
   * named in getBindingVariable implementations such as the one in CouponsActivity.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // 0 is paired with "_all", the name convertBrIdToString returns for ID 0.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holds the reverse of the tag checks in getDataBinder: each tag string maps to its R.layout ID.
   * With 21 entries and an initial capacity of 21, HashMap rounds the table up to 32 slots with a
   * resize threshold of 24, so filling it never resizes it.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(21);

    static {
      // Each key must equal the tag string compared in the matching getDataBinder case; if one
      // changes without the other, getLayoutId returns an ID whose binding getDataBinder then
      // rejects.
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_maps_0", R.layout.activity_maps);
      sKeys.put("layout/answer_0", R.layout.answer);
      sKeys.put("layout/balance_activity_0", R.layout.balance_activity);
      sKeys.put("layout/cancel_0", R.layout.cancel);
      sKeys.put("layout/help_0", R.layout.help);
      sKeys.put("layout/list_address_0", R.layout.list_address);
      sKeys.put("layout/list_chats_0", R.layout.list_chats);
      sKeys.put("layout/list_coupons_0", R.layout.list_coupons);
      sKeys.put("layout/list_order_0", R.layout.list_order);
      sKeys.put("layout/list_questions_0", R.layout.list_questions);
      sKeys.put("layout/list_referrals_0", R.layout.list_referrals);
      sKeys.put("layout/order_detail_0", R.layout.order_detail);
      sKeys.put("layout/pay_activity_0", R.layout.pay_activity);
      sKeys.put("layout/payment_0", R.layout.payment);
      sKeys.put("layout/points_activity_0", R.layout.points_activity);
      sKeys.put("layout/refer_code_0", R.layout.refer_code);
      sKeys.put("layout/ridecash_activity_0", R.layout.ridecash_activity);
      sKeys.put("layout/topup_activity_0", R.layout.topup_activity);
      sKeys.put("layout/update_activity_0", R.layout.update_activity);
      sKeys.put("layout/wallet_activity_0", R.layout.wallet_activity);
    }
  }
}
