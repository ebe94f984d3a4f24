/*
 * Gives typed, final references to the eight views of wallet_activity, together with static
 * factories. Overloads without a component fetch DataBindingUtil.getDefaultComponent() and forward
 * to deprecated ones, which call ViewDataBinding.inflateInternal with R.layout.wallet_activity,
 * while bind wraps a view already inflated. Field values come only from the protected constructor,
 * which the concrete subclass calls with the views it has located.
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
 * Holds the views of layout wallet_activity, the wallet screen. One final field per view id.
 */
public abstract class WalletActivityBinding extends ViewDataBinding {

    /**
     * A TextView, so the balance shown is whatever text the screen's code writes into it.
     */
    @NonNull
    public final android.widget.TextView balance;
    @NonNull
    public final android.widget.ImageButton btnBack;
    @NonNull
    public final android.widget.Button clickBalance;
    /**
     * clickCoupons, clickPoints and clickRideCash are LinearLayouts, so a click listener on one
     * makes its whole row the touch target rather than a single widget.
     */
    @NonNull
    public final android.widget.LinearLayout clickCoupons;
    @NonNull
    public final android.widget.LinearLayout clickPoints;
    @NonNull
    public final android.widget.LinearLayout clickRideCash;
    @NonNull
    public final android.widget.Button clickTopup;
    /**
     * The root view itself, passed in from slot 0 by the subclass, not looked up by id.
     */
    @NonNull
    public final android.widget.LinearLayout mainView;
    /**
     * Views arrive in field order; subclasses pass them by position.
     */
    protected WalletActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView balance
        , android.widget.ImageButton btnBack
        , android.widget.Button clickBalance
        , android.widget.LinearLayout clickCoupons
        , android.widget.LinearLayout clickPoints
        , android.widget.LinearLayout clickRideCash
        , android.widget.Button clickTopup
        , android.widget.LinearLayout mainView
    ) {
        // The subclass supplies a local field count of 0, as nothing here is observed.
        super(_bindingComponent, _root, _localFieldCount);
        // Assignment follows parameter position, so the three LinearLayout rows or the two Buttons
        // could be swapped without a compile error.
        this.balance = balance;
        this.btnBack = btnBack;
        this.clickBalance = clickBalance;
        this.clickCoupons = clickCoupons;
        this.clickPoints = clickPoints;
        this.clickRideCash = clickRideCash;
        this.clickTopup = clickTopup;
        this.mainView = mainView;
    }
    /**
     * Uses the default binding component. root and attachToRoot behave as in
     * LayoutInflater.inflate.
     */
    @NonNull
    public static WalletActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WalletActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates under the given parent, honouring attachToRoot, and returns the binding
        // registered for this layout id.
        return ViewDataBinding.<WalletActivityBinding>inflateInternal(inflater, R.layout.wallet_activity, root, attachToRoot, bindingComponent);
    }
    /**
     * No parent and no attach, so the returned root view is detached.
     */
    @NonNull
    public static WalletActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WalletActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<WalletActivityBinding>inflateInternal(inflater, R.layout.wallet_activity, null, false, bindingComponent);
    }
    /**
     * Wraps a view already inflated from wallet_activity.
     */
    public static WalletActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static WalletActivityBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Casts the base class's ViewDataBinding result to this type.
        return (WalletActivityBinding)bind(bindingComponent, view, R.layout.wallet_activity);
    }
}
