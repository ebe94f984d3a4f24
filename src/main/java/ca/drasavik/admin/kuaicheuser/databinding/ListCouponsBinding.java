/*
 * Holds typed references to the views of the coupons page and provides the ways to obtain them.
 * The inflate overloads create R.layout.list_coupons through inflateInternal, either under a given
 * parent or detached. bind instead wraps a view that has already been inflated. The overloads
 * without a component argument forward to the deprecated ones, passing
 * DataBindingUtil.getDefaultComponent(). ListCouponsBindingImpl fills the final fields once,
 * through the protected constructor, from the view slots it maps.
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

public abstract class ListCouponsBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageButton btnBack;
    @NonNull
    public final android.widget.TextView clickAlipay;
    @NonNull
    public final android.widget.ListView couponsList;
    @NonNull
    public final android.widget.TextView expiredCoupons;
    @NonNull
    public final android.widget.LinearLayout mainView;
    @NonNull
    public final android.widget.TextView newCoupons;
    @NonNull
    public final android.widget.TextView pageTitle;
    @NonNull
    public final android.widget.TextView textView;
    @NonNull
    public final android.widget.TextView textView33;
    @NonNull
    public final android.widget.TextView usedCoupons;
    /**
     * Subclasses must follow this argument order, which is by field name rather than by layout
     * position. So ListCouponsBindingImpl passes slot 5 as clickAlipay and slot 9 as couponsList.
     */
    protected ListCouponsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageButton btnBack
        , android.widget.TextView clickAlipay
        , android.widget.ListView couponsList
        , android.widget.TextView expiredCoupons
        , android.widget.LinearLayout mainView
        , android.widget.TextView newCoupons
        , android.widget.TextView pageTitle
        , android.widget.TextView textView
        , android.widget.TextView textView33
        , android.widget.TextView usedCoupons
    ) {
        // The superclass records the root and the number of observed local fields before the views
        // are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.clickAlipay = clickAlipay;
        this.couponsList = couponsList;
        this.expiredCoupons = expiredCoupons;
        this.mainView = mainView;
        this.newCoupons = newCoupons;
        this.pageTitle = pageTitle;
        this.textView = textView;
        this.textView33 = textView33;
        this.usedCoupons = usedCoupons;
    }
    @NonNull
    public static ListCouponsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListCouponsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Explicit-component variant. It and the detached variant below are the only places that
        // call inflateInternal.
        return ViewDataBinding.<ListCouponsBinding>inflateInternal(inflater, R.layout.list_coupons, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ListCouponsBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation with the default component, with no parent and nothing attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListCouponsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passing a null parent and false means no parent layout params are applied to the
        // layout's root element.
        return ViewDataBinding.<ListCouponsBinding>inflateInternal(inflater, R.layout.list_coupons, null, false, bindingComponent);
    }
    public static ListCouponsBinding bind(@NonNull View view) {
        // Wraps an existing view tree instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ListCouponsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The ViewDataBinding that comes back is cast to this type on the basis of the layout id
        // list_coupons.
        return (ListCouponsBinding)bind(bindingComponent, view, R.layout.list_coupons);
    }
}
