/*
 * Declares the ride cash screen's five view fields and the static factories that inflate or wrap
 * R.layout.ridecash_activity. The inflate overloads reach ViewDataBinding.inflateInternal and the
 * bind overloads reach ViewDataBinding.bind, using DataBindingUtil.getDefaultComponent when no
 * component is given. A subclass hands every view to the protected constructor, which fixes each
 * one in a final field.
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
 * Holds the views of layout ridecash_activity, the ride cash screen. One final field per view id.
 */
public abstract class RidecashActivityBinding extends ViewDataBinding {

    /**
     * Fields are in name order, which is also the order of the constructor's view parameters.
     */
    @NonNull
    public final android.widget.TextView balance;
    @NonNull
    public final android.widget.ImageButton btnBack;
    @NonNull
    public final android.widget.ListView listView;
    /**
     * Holds the root view of the layout rather than a child found by id.
     */
    @NonNull
    public final android.widget.LinearLayout mainView;
    @NonNull
    public final android.widget.TextView notes;
    /**
     * Views arrive in field order; subclasses pass them by position.
     */
    protected RidecashActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView balance
        , android.widget.ImageButton btnBack
        , android.widget.ListView listView
        , android.widget.LinearLayout mainView
        , android.widget.TextView notes
    ) {
        // _localFieldCount sizes the superclass's table of observed fields; the shown subclass
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.balance = balance;
        this.btnBack = btnBack;
        this.listView = listView;
        this.mainView = mainView;
        this.notes = notes;
    }
    /**
     * Uses the default binding component. root and attachToRoot behave as in
     * LayoutInflater.inflate.
     */
    @NonNull
    public static RidecashActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RidecashActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // A component passed here replaces the default used by the shorter overloads; it may be
        // null.
        return ViewDataBinding.<RidecashActivityBinding>inflateInternal(inflater, R.layout.ridecash_activity, root, attachToRoot, bindingComponent);
    }
    /**
     * No parent and no attach, so the returned root view is detached.
     */
    @NonNull
    public static RidecashActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RidecashActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Parent null and attachToRoot false, so no parent layout params are applied to the root.
        return ViewDataBinding.<RidecashActivityBinding>inflateInternal(inflater, R.layout.ridecash_activity, null, false, bindingComponent);
    }
    /**
     * Wraps a view already inflated from ridecash_activity.
     */
    public static RidecashActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RidecashActivityBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Throws ClassCastException if the binding found for this layout is not a
        // RidecashActivityBinding.
        return (RidecashActivityBinding)bind(bindingComponent, view, R.layout.ridecash_activity);
    }
}
