/*
 * Declares the address screen's 25 views as public final fields and the static calls that produce
 * a binding for R.layout.list_address. The views include a back button, a text entry with its
 * confirm button, six hotspot buttons, six underline text views, a hotspots list and several
 * container layouts. Each public factory without a component argument passes
 * DataBindingUtil.getDefaultComponent() to its deprecated twin, which inflates or binds through
 * ViewDataBinding. The fields are set once by the protected constructor from views a subclass
 * supplies.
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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.drasavik.admin.kuaicheuser.R;

public abstract class ListAddressBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout addressView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button clickAutoComplete;

  @NonNull
  public final ImageView customIcon;

  @NonNull
  public final EditText enterAddress;

  @NonNull
  public final Button enterAddressOK;

  @NonNull
  public final RelativeLayout googleAddressView;

  @NonNull
  public final ImageView googleIcon;

  @NonNull
  public final Button hotspot0;

  @NonNull
  public final Button hotspot1;

  @NonNull
  public final Button hotspot2;

  @NonNull
  public final Button hotspot3;

  @NonNull
  public final Button hotspot4;

  @NonNull
  public final Button hotspot5;

  @NonNull
  public final ListView hotspots;

  @NonNull
  public final LinearLayout mainView;

  @NonNull
  public final TextView pageTitle;

  @NonNull
  public final Button switchAddress;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView underline1;

  @NonNull
  public final TextView underline2;

  @NonNull
  public final TextView underline3;

  @NonNull
  public final TextView underline4;

  @NonNull
  public final TextView underline5;

  @NonNull
  public final TextView underline6;

  /**
   * Parameters come in alphabetical field order; a subclass that swaps two of the same type, say
   * hotspot1 and hotspot2, still compiles but assigns the wrong views.
   */
  protected ListAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout addressView, ImageButton btnBack, Button clickAutoComplete,
      ImageView customIcon, EditText enterAddress, Button enterAddressOK,
      RelativeLayout googleAddressView, ImageView googleIcon, Button hotspot0, Button hotspot1,
      Button hotspot2, Button hotspot3, Button hotspot4, Button hotspot5, ListView hotspots,
      LinearLayout mainView, TextView pageTitle, Button switchAddress, TextView textView2,
      TextView underline1, TextView underline2, TextView underline3, TextView underline4,
      TextView underline5, TextView underline6) {
    // _localFieldCount is the number of observed fields the base class tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.addressView = addressView;
    this.btnBack = btnBack;
    this.clickAutoComplete = clickAutoComplete;
    this.customIcon = customIcon;
    this.enterAddress = enterAddress;
    this.enterAddressOK = enterAddressOK;
    this.googleAddressView = googleAddressView;
    this.googleIcon = googleIcon;
    this.hotspot0 = hotspot0;
    this.hotspot1 = hotspot1;
    this.hotspot2 = hotspot2;
    this.hotspot3 = hotspot3;
    this.hotspot4 = hotspot4;
    this.hotspot5 = hotspot5;
    this.hotspots = hotspots;
    this.mainView = mainView;
    this.pageTitle = pageTitle;
    this.switchAddress = switchAddress;
    this.textView2 = textView2;
    this.underline1 = underline1;
    this.underline2 = underline2;
    this.underline3 = underline3;
    this.underline4 = underline4;
    this.underline5 = underline5;
    this.underline6 = underline6;
  }

  @NonNull
  public static ListAddressBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Forwards to the four-argument overload with the default component, keeping root and
    // attachToRoot unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListAddressBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // inflateInternal inflates R.layout.list_address and returns the binding tied to its root,
    // cast to this type.
    return ViewDataBinding.<ListAddressBinding>inflateInternal(inflater, R.layout.list_address, root, attachToRoot, component);
  }

  @NonNull
  public static ListAddressBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListAddressBinding inflate(LayoutInflater inflater, Object component) {
    // Null parent and false: the view tree is returned unattached.
    return ViewDataBinding.<ListAddressBinding>inflateInternal(inflater, R.layout.list_address, null, false, component);
  }

  @NonNull
  public static ListAddressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListAddressBinding bind(@NonNull View view, Object component) {
    // Builds the binding for a view already inflated from R.layout.list_address.
    return (ListAddressBinding)bind(component, view, R.layout.list_address);
  }
}
