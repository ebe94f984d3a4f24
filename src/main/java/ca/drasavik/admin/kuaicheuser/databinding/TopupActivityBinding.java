/*
 * Gives typed, final references to the twenty views of the topup_activity layout, plus static ways
 * to obtain them. Each inflate overload without a component fetches
 * DataBindingUtil.getDefaultComponent() and forwards to its deprecated twin. That twin calls
 * ViewDataBinding.inflateInternal with R.layout.topup_activity, while bind wraps a view that is
 * already inflated. Neither path fills the fields here: the concrete subclass finds the views and
 * hands them to the protected constructor, so a binding's fields are fixed from construction on.
 */
package ca.drasavik.admin.kuaicheuser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.drasavik.admin.kuaicheuser.R;

/**
 * Holds the views of layout topup_activity, the top-up screen. One final field per view id.
 */
public abstract class TopupActivityBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageButton btnBack;
    @NonNull
    public final android.widget.Button click100;
    @NonNull
    public final android.widget.Button click200;
    @NonNull
    public final android.widget.Button click300;
    @NonNull
    public final android.widget.Button click500;
    @NonNull
    public final android.widget.TextView clickAlipay;
    @NonNull
    public final android.widget.ImageView clickAlipayIcon;
    @NonNull
    public final android.widget.TextView clickCreditCard;
    @NonNull
    public final android.widget.ImageView clickCreditCardIcon;
    @NonNull
    public final android.widget.Button clickTopup;
    @NonNull
    public final android.widget.TextView clickWechat;
    @NonNull
    public final android.widget.ImageView clickWechatIcon;
    @NonNull
    public final android.widget.TextView label100;
    @NonNull
    public final android.widget.TextView label200;
    @NonNull
    public final android.widget.TextView label300;
    @NonNull
    public final android.widget.TextView label500;
    /**
     * The root of the layout itself, not a child looked up by id; the subclass passes its slot 0
     * here.
     */
    @NonNull
    public final android.widget.LinearLayout mainView;
    @NonNull
    public final android.widget.TextView notes;
    /**
     * ImageButton has no checked state, so the code that uses this binding must track which of the
     * three radio buttons counts as selected.
     */
    @NonNull
    public final android.widget.ImageButton radioAlipay;
    @NonNull
    public final android.widget.ImageButton radioCreditCard;
    @NonNull
    public final android.widget.ImageButton radioWechat;
    /**
     * Views arrive in field order; subclasses pass them by position.
     */
    protected TopupActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageButton btnBack
        , android.widget.Button click100
        , android.widget.Button click200
        , android.widget.Button click300
        , android.widget.Button click500
        , android.widget.TextView clickAlipay
        , android.widget.ImageView clickAlipayIcon
        , android.widget.TextView clickCreditCard
        , android.widget.ImageView clickCreditCardIcon
        , android.widget.Button clickTopup
        , android.widget.TextView clickWechat
        , android.widget.ImageView clickWechatIcon
        , android.widget.TextView label100
        , android.widget.TextView label200
        , android.widget.TextView label300
        , android.widget.TextView label500
        , android.widget.LinearLayout mainView
        , android.widget.TextView notes
        , android.widget.ImageButton radioAlipay
        , android.widget.ImageButton radioCreditCard
        , android.widget.ImageButton radioWechat
    ) {
        // The local field count tells the base class how many observable fields to watch; the
        // subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        // Every field is final, so each is assigned here exactly once. Several parameters share a
        // type, for example the four Buttons click100 to click500, so a swapped argument would
        // compile and bind the wrong view.
        this.btnBack = btnBack;
        this.click100 = click100;
        this.click200 = click200;
        this.click300 = click300;
        this.click500 = click500;
        this.clickAlipay = clickAlipay;
        this.clickAlipayIcon = clickAlipayIcon;
        this.clickCreditCard = clickCreditCard;
        this.clickCreditCardIcon = clickCreditCardIcon;
        this.clickTopup = clickTopup;
        this.clickWechat = clickWechat;
        this.clickWechatIcon = clickWechatIcon;
        this.label100 = label100;
        this.label200 = label200;
        this.label300 = label300;
        this.label500 = label500;
        this.mainView = mainView;
        this.notes = notes;
        this.radioAlipay = radioAlipay;
        this.radioCreditCard = radioCreditCard;
        this.radioWechat = radioWechat;
    }
    /**
     * Uses the default binding component. root and attachToRoot behave as in
     * LayoutInflater.inflate.
     */
    @NonNull
    public static TopupActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default component and forwards to the four-argument overload below.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TopupActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout with the given parent and attach flag and returns
        // the binding built for that layout id.
        return ViewDataBinding.<TopupActivityBinding>inflateInternal(inflater, R.layout.topup_activity, root, attachToRoot, bindingComponent);
    }
    /**
     * No parent and no attach, so the returned root view is detached.
     */
    @NonNull
    public static TopupActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TopupActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<TopupActivityBinding>inflateInternal(inflater, R.layout.topup_activity, null, false, bindingComponent);
    }
    /**
     * Wraps a view already inflated from topup_activity.
     */
    public static TopupActivityBinding bind(@NonNull View view) {
        // Forwards with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TopupActivityBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The base bind looks up the binding for the layout id; the cast narrows its
        // ViewDataBinding result to this type.
        return (TopupActivityBinding)bind(bindingComponent, view, R.layout.topup_activity);
    }
}
