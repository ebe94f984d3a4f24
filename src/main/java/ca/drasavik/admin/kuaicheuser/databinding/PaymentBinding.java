/*
 * Declares the typed view handles of the payment layout and the static factories that produce
 * them. The protected constructor takes the root, a local field count and all 37 views in field
 * order, and stores each one once. Nothing here reacts to clicks or holds data. The inflate
 * overloads create the view tree from R.layout.payment, with or without a parent, and the bind
 * overloads wrap a tree that is already built.
 */
package ca.drasavik.admin.kuaicheuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.drasavik.admin.kuaicheuser.R;

public abstract class PaymentBinding extends ViewDataBinding {
  /**
   * The six addTip buttons are sorted by name as text, so addTip100 comes before addTip15 and
   * addTip20. The constructor parameters follow the same sort, not the number in each name.
   */
  @NonNull
  public final Button addTip0;

  @NonNull
  public final Button addTip10;

  @NonNull
  public final Button addTip100;

  @NonNull
  public final Button addTip15;

  @NonNull
  public final Button addTip20;

  @NonNull
  public final Button addTip50;

  @NonNull
  public final LinearLayout alipayView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final LinearLayout balanceView;

  @NonNull
  public final ImageButton btnBack;

  /**
   * A ListView, so its rows come from an adapter given to it rather than from child views in the
   * layout.
   */
  @NonNull
  public final ListView cardList;

  @NonNull
  public final Button clickNewCard;

  @NonNull
  public final LinearLayout creditCardView;

  @NonNull
  public final Button doCharge;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView28;

  @NonNull
  public final ImageView imageView281;

  @NonNull
  public final ImageView imageView282;

  @NonNull
  public final ImageView imageView283;

  @NonNull
  public final ImageView imageView284;

  /**
   * The layout root, listed by name among the other views rather than first.
   */
  @NonNull
  public final LinearLayout mainView;

  @NonNull
  public final TextView pageTitle;

  @NonNull
  public final LinearLayout paypalView;

  @NonNull
  public final LinearLayout ridecashView;

  @NonNull
  public final TextView spacing;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView textView191;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final TextView textView25;

  @NonNull
  public final TextView textView251;

  @NonNull
  public final TextView textView252;

  @NonNull
  public final TextView textView253;

  @NonNull
  public final TextView textView254;

  @NonNull
  public final TextView tipLabel;

  @NonNull
  public final LinearLayout tipsView;

  @NonNull
  public final LinearLayout wechatView;

  /**
   * Every view is final once stored, and the parameter list mirrors the field order exactly. With
   * eight LinearLayout, eight Button and thirteen TextView parameters, a swapped pair of the same
   * type would compile and run while binding the wrong view.
   */
  protected PaymentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button addTip0, Button addTip10, Button addTip100, Button addTip15, Button addTip20,
      Button addTip50, LinearLayout alipayView, TextView amount, LinearLayout balanceView,
      ImageButton btnBack, ListView cardList, Button clickNewCard, LinearLayout creditCardView,
      Button doCharge, ImageView imageView2, ImageView imageView28, ImageView imageView281,
      ImageView imageView282, ImageView imageView283, ImageView imageView284, LinearLayout mainView,
      TextView pageTitle, LinearLayout paypalView, LinearLayout ridecashView, TextView spacing,
      TextView textView19, TextView textView191, TextView textView20, TextView textView23,
      TextView textView25, TextView textView251, TextView textView252, TextView textView253,
      TextView textView254, TextView tipLabel, LinearLayout tipsView, LinearLayout wechatView) {
    // The superclass must be set up before the fields are assigned, as Java requires the super
    // call to come first.
    super(_bindingComponent, _root, _localFieldCount);
    this.addTip0 = addTip0;
    this.addTip10 = addTip10;
    this.addTip100 = addTip100;
    this.addTip15 = addTip15;
    this.addTip20 = addTip20;
    this.addTip50 = addTip50;
    this.alipayView = alipayView;
    this.amount = amount;
    this.balanceView = balanceView;
    this.btnBack = btnBack;
    this.cardList = cardList;
    this.clickNewCard = clickNewCard;
    this.creditCardView = creditCardView;
    this.doCharge = doCharge;
    this.imageView2 = imageView2;
    this.imageView28 = imageView28;
    this.imageView281 = imageView281;
    this.imageView282 = imageView282;
    this.imageView283 = imageView283;
    this.imageView284 = imageView284;
    this.mainView = mainView;
    this.pageTitle = pageTitle;
    this.paypalView = paypalView;
    this.ridecashView = ridecashView;
    this.spacing = spacing;
    this.textView19 = textView19;
    this.textView191 = textView191;
    this.textView20 = textView20;
    this.textView23 = textView23;
    this.textView25 = textView25;
    this.textView251 = textView251;
    this.textView252 = textView252;
    this.textView253 = textView253;
    this.textView254 = textView254;
    this.tipLabel = tipLabel;
    this.tipsView = tipsView;
    this.wechatView = wechatView;
  }

  /**
   * Inflates R.layout.payment into root using the default component, which is null unless one was
   * set through DataBindingUtil.setDefaultComponent.
   */
  @NonNull
  public static PaymentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaymentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PaymentBinding>inflateInternal(inflater, R.layout.payment, root, attachToRoot, component);
  }

  @NonNull
  public static PaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent and does not attach, so the caller must add the returned root to a
   * hierarchy itself.
   */
  @NonNull
  @Deprecated
  public static PaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PaymentBinding>inflateInternal(inflater, R.layout.payment, null, false, component);
  }

  @NonNull
  public static PaymentBinding bind(@NonNull View view) {
    // Forwards with the default component, so both bind overloads end in the same library call.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view is the root of a payment layout; the library looks up the binding
   * from the layout id, R.layout.payment.
   */
  @NonNull
  @Deprecated
  public static PaymentBinding bind(@NonNull View view, @Nullable Object component) {
    return (PaymentBinding)bind(component, view, R.layout.payment);
  }
}
