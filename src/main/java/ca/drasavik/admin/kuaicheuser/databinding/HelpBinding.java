/*
 * Declares the help screen's views as public final fields and offers static entry points that
 * produce a binding for R.layout.help. Each inflate overload either attaches the new view tree to
 * a parent or inflates with no parent, and every public overload without a component argument
 * forwards to its deprecated twin with DataBindingUtil.getDefaultComponent(). bind wraps a view
 * already inflated from that layout. The fields are filled once by the protected constructor,
 * which a concrete subclass calls with views it has looked up.
 */
package ca.drasavik.admin.kuaicheuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.drasavik.admin.kuaicheuser.R;

public abstract class HelpBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final TextView email;

  @NonNull
  public final ImageView imageView24;

  @NonNull
  public final ImageView imageView25;

  @NonNull
  public final ImageView imageView26;

  @NonNull
  public final ImageView imageView27;

  @NonNull
  public final LinearLayout mainView;

  @NonNull
  public final TextView pageTitle;

  @NonNull
  public final TextView phone;

  @NonNull
  public final Button shareWechat;

  @NonNull
  public final TextView titlexxx;

  @NonNull
  public final Button wechat;

  @NonNull
  public final Button wechat1;

  @NonNull
  public final TextView wechatName;

  @NonNull
  public final ImageView wechatQR;

  /**
   * Only stores the views; it takes them in alphabetical field order, so a subclass must pass each
   * one in that position.
   */
  protected HelpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnBack, TextView email, ImageView imageView24, ImageView imageView25,
      ImageView imageView26, ImageView imageView27, LinearLayout mainView, TextView pageTitle,
      TextView phone, Button shareWechat, TextView titlexxx, Button wechat, Button wechat1,
      TextView wechatName, ImageView wechatQR) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.email = email;
    this.imageView24 = imageView24;
    this.imageView25 = imageView25;
    this.imageView26 = imageView26;
    this.imageView27 = imageView27;
    this.mainView = mainView;
    this.pageTitle = pageTitle;
    this.phone = phone;
    this.shareWechat = shareWechat;
    this.titlexxx = titlexxx;
    this.wechat = wechat;
    this.wechat1 = wechat1;
    this.wechatName = wechatName;
    this.wechatQR = wechatQR;
  }

  @NonNull
  public static HelpBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot keep their usual inflation meaning: root supplies layout parameters
    // and, when attachToRoot is true, also becomes the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HelpBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
      Object component) {
    return ViewDataBinding.<HelpBinding>inflateInternal(inflater, R.layout.help, root, attachToRoot, component);
  }

  @NonNull
  public static HelpBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HelpBinding inflate(LayoutInflater inflater, Object component) {
    // Passes a null parent and false, so the result is detached and gets no layout parameters from
    // a parent.
    return ViewDataBinding.<HelpBinding>inflateInternal(inflater, R.layout.help, null, false, component);
  }

  @NonNull
  public static HelpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HelpBinding bind(@NonNull View view, Object component) {
    // The cast holds because the lookup is keyed to R.layout.help.
    return (HelpBinding)bind(component, view, R.layout.help);
  }
}
