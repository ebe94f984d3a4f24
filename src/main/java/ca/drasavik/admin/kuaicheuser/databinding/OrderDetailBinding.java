/*
 * Declares the typed view handles for the order detail layout and the static entry points that
 * create them. Each public field is final and set once by the protected constructor, which a
 * concrete subclass calls after locating every view; callers then read the fields directly instead
 * of searching the view tree. The inflate overloads build a fresh view tree from
 * R.layout.order_detail, while the bind overloads wrap a tree that already exists. The overloads
 * without a component argument forward DataBindingUtil.getDefaultComponent() to their deprecated
 * twins, which make the single library call.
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
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.drasavik.admin.kuaicheuser.R;

public abstract class OrderDetailBinding extends ViewDataBinding {
  /**
   * Fields and constructor parameters follow the same order, sorted by name as text, so textView21
   * comes before textView7 because characters are compared, not numbers. A subclass that passes
   * two views of the same type in swapped order compiles and runs, but wires the wrong widgets.
   */
  @NonNull
  public final TextView bookDatetime;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button cancelOrder;

  @NonNull
  public final TextView carPlate;

  @NonNull
  public final Button clickCall;

  @NonNull
  public final ImageButton clickCallIcon;

  @NonNull
  public final Button clickChat;

  @NonNull
  public final ImageButton clickChatIcon;

  @NonNull
  public final LinearLayout contactButtons;

  @NonNull
  public final ImageView coverImageUrl;

  @NonNull
  public final TextView createDatetime;

  @NonNull
  public final LinearLayout driverView;

  @NonNull
  public final TextView fromAddress;

  @NonNull
  public final ImageView imageView39;

  /**
   * The root of the layout; the subclass takes it from slot 0 of its bindings array rather than
   * from a view-id lookup.
   */
  @NonNull
  public final LinearLayout mainView;

  @NonNull
  public final TextView newMessage;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final TextView orderNumber;

  @NonNull
  public final TextView orderStatus;

  @NonNull
  public final LinearLayout orderView;

  @NonNull
  public final TextView pageTitle;

  @NonNull
  public final EditText ratingComment;

  @NonNull
  public final LinearLayout ratingView;

  @NonNull
  public final ScrollView scollView;

  @NonNull
  public final TextView shortDesc;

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
  public final LinearLayout stars;

  @NonNull
  public final Button submitComment;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView toAddress;

  @NonNull
  public final TextView totalMoney;

  /**
   * _localFieldCount is the number of observable fields the superclass tracks, and the subclass in
   * this package passes 0. Parameters must arrive in the same order as the fields so each
   * assignment below lands on the matching widget.
   */
  protected OrderDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bookDatetime, ImageButton btnBack, Button cancelOrder, TextView carPlate,
      Button clickCall, ImageButton clickCallIcon, Button clickChat, ImageButton clickChatIcon,
      LinearLayout contactButtons, ImageView coverImageUrl, TextView createDatetime,
      LinearLayout driverView, TextView fromAddress, ImageView imageView39, LinearLayout mainView,
      TextView newMessage, TextView nickName, TextView orderNumber, TextView orderStatus,
      LinearLayout orderView, TextView pageTitle, EditText ratingComment, LinearLayout ratingView,
      ScrollView scollView, TextView shortDesc, ImageView star1, ImageView star2, ImageView star3,
      ImageView star4, ImageView star5, LinearLayout stars, Button submitComment,
      TextView textView21, TextView textView7, TextView toAddress, TextView totalMoney) {
    // The superclass must be set up before the fields are assigned, as Java requires the super
    // call to come first.
    super(_bindingComponent, _root, _localFieldCount);
    this.bookDatetime = bookDatetime;
    this.btnBack = btnBack;
    this.cancelOrder = cancelOrder;
    this.carPlate = carPlate;
    this.clickCall = clickCall;
    this.clickCallIcon = clickCallIcon;
    this.clickChat = clickChat;
    this.clickChatIcon = clickChatIcon;
    this.contactButtons = contactButtons;
    this.coverImageUrl = coverImageUrl;
    this.createDatetime = createDatetime;
    this.driverView = driverView;
    this.fromAddress = fromAddress;
    this.imageView39 = imageView39;
    this.mainView = mainView;
    this.newMessage = newMessage;
    this.nickName = nickName;
    this.orderNumber = orderNumber;
    this.orderStatus = orderStatus;
    this.orderView = orderView;
    this.pageTitle = pageTitle;
    this.ratingComment = ratingComment;
    this.ratingView = ratingView;
    this.scollView = scollView;
    this.shortDesc = shortDesc;
    this.star1 = star1;
    this.star2 = star2;
    this.star3 = star3;
    this.star4 = star4;
    this.star5 = star5;
    this.stars = stars;
    this.submitComment = submitComment;
    this.textView21 = textView21;
    this.textView7 = textView7;
    this.toAddress = toAddress;
    this.totalMoney = totalMoney;
  }

  /**
   * Inflates into root using the default component. With attachToRoot false, root still supplies
   * layout params, but the new tree is not added to it.
   */
  @NonNull
  public static OrderDetailBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderDetailBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Looks up the layout by R.layout.order_detail; the returned binding is typed by the generic
    // argument rather than by a cast.
    return ViewDataBinding.<OrderDetailBinding>inflateInternal(inflater, R.layout.order_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the layout's root layout attributes have no
   * parent to apply against until the caller adds the view.
   */
  @NonNull
  public static OrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<OrderDetailBinding>inflateInternal(inflater, R.layout.order_detail, null, false, component);
  }

  /**
   * Wraps an existing view tree. The view must be the root of an order_detail layout, since the
   * result is cast to OrderDetailBinding.
   */
  @NonNull
  public static OrderDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The component is passed through unchanged and may be null when no default component was set
    // through DataBindingUtil.setDefaultComponent.
    return (OrderDetailBinding)bind(component, view, R.layout.order_detail);
  }
}
