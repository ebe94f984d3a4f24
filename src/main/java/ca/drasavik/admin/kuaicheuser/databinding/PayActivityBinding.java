/*
 * Holds the seven typed view handles of the pay_activity layout, including a WebView, and offers
 * static factories that inflate that layout or wrap one that is already inflated. Each factory
 * without a component argument forwards DataBindingUtil.getDefaultComponent() to its deprecated
 * twin, which calls into ViewDataBinding.
 */
package ca.drasavik.admin.kuaicheuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.drasavik.admin.kuaicheuser.R;

public abstract class PayActivityBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final LinearLayout mainView;

  @NonNull
  public final TextView pageTitle;

  @NonNull
  public final ImageView paidIcon;

  @NonNull
  public final TextView paymentStatus;

  @NonNull
  public final TextView textView32;

  @NonNull
  public final WebView webView;

  /**
   * Parameters follow the name-sorted order of the fields, from btnBack to webView. The subclass
   * must pass views in exactly that order, since three of them share the TextView type and a swap
   * would not be caught.
   */
  protected PayActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnBack, LinearLayout mainView, TextView pageTitle, ImageView paidIcon,
      TextView paymentStatus, TextView textView32, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.mainView = mainView;
    this.pageTitle = pageTitle;
    this.paidIcon = paidIcon;
    this.paymentStatus = paymentStatus;
    this.textView32 = textView32;
    this.webView = webView;
  }

  @NonNull
  public static PayActivityBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the caller adds the returned
    // view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PayActivityBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PayActivityBinding>inflateInternal(inflater, R.layout.pay_activity, root, attachToRoot, component);
  }

  @NonNull
  public static PayActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the caller must add the returned root
   * view to a hierarchy itself.
   */
  @NonNull
  @Deprecated
  public static PayActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PayActivityBinding>inflateInternal(inflater, R.layout.pay_activity, null, false, component);
  }

  @NonNull
  public static PayActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of a pay_activity layout, because the result of the library bind
   * call is cast to this type.
   */
  @NonNull
  @Deprecated
  public static PayActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (PayActivityBinding)bind(component, view, R.layout.pay_activity);
  }
}
