/*
 * Holds typed references to the views of the order-list page and provides the ways to obtain them.
 * The inflate overloads build R.layout.list_order through inflateInternal, under a parent or
 * detached. bind wraps a view tree that already exists. The short overloads add
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones. ListOrderBindingImpl
 * supplies every field once, through the protected constructor, from the slots it maps out of the
 * layout.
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

public abstract class ListOrderBinding extends ViewDataBinding {

    /**
     * The view fields are final and set only in the constructor, so they point at the same views
     * for the whole life of the binding.
     */
    @NonNull
    public final android.widget.TextView bookCount;
    @NonNull
    public final android.widget.ImageButton btnBack;
    @NonNull
    public final android.widget.Button clickBook;
    @NonNull
    public final android.widget.Button clickHistory;
    @NonNull
    public final android.widget.LinearLayout mainView;
    @NonNull
    public final android.widget.ListView orderList;
    @NonNull
    public final android.widget.TextView pageTitle;
    @NonNull
    public final android.widget.ImageView underline1;
    @NonNull
    public final android.widget.ImageView underline2;
    /**
     * Arguments follow field-name order, not layout order. ListOrderBindingImpl therefore passes
     * slot 6 first as bookCount, and slot 1 second as btnBack.
     */
    protected ListOrderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView bookCount
        , android.widget.ImageButton btnBack
        , android.widget.Button clickBook
        , android.widget.Button clickHistory
        , android.widget.LinearLayout mainView
        , android.widget.ListView orderList
        , android.widget.TextView pageTitle
        , android.widget.ImageView underline1
        , android.widget.ImageView underline2
    ) {
        // The superclass takes the component, root and local field count before any view reference
        // is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.bookCount = bookCount;
        this.btnBack = btnBack;
        this.clickBook = clickBook;
        this.clickHistory = clickHistory;
        this.mainView = mainView;
        this.orderList = orderList;
        this.pageTitle = pageTitle;
        this.underline1 = underline1;
        this.underline2 = underline2;
    }
    @NonNull
    public static ListOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; the new tree is added to root only when attachToRoot is
        // true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // All parented inflation ends here, with the layout id fixed to list_order.
        return ViewDataBinding.<ListOrderBinding>inflateInternal(inflater, R.layout.list_order, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ListOrderBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached form using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent and false, the inflated tree has no parent and no parent layout
        // params are applied.
        return ViewDataBinding.<ListOrderBinding>inflateInternal(inflater, R.layout.list_order, null, false, bindingComponent);
    }
    public static ListOrderBinding bind(@NonNull View view) {
        // Binds to a view that was already inflated, instead of creating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ListOrderBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The result is cast to ListOrderBinding, keyed by the layout id list_order.
        return (ListOrderBinding)bind(bindingComponent, view, R.layout.list_order);
    }
}
