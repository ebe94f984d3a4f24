/*
 * Base binding for the balance history layout, with one final field for each of its three views.
 * It is created through the static methods. inflate builds the layout together with its binding,
 * and bind wraps a view already inflated. The variants without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones, which accept a component of any
 * type.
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
 * Holds the views of layout balance_activity, the balance history screen. One final field per view id.
 */
public abstract class BalanceActivityBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageButton btnBack;
    @NonNull
    public final android.widget.ListView listView;
    /**
     * The layout's root; the subclass passes slot 0 here.
     */
    @NonNull
    public final android.widget.LinearLayout mainView;
    /**
     * Views arrive in field order; subclasses pass them by position.
     */
    protected BalanceActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageButton btnBack
        , android.widget.ListView listView
        , android.widget.LinearLayout mainView
    ) {
        // Registers the root and the count of observable fields before the view fields are set.
        // The fields are final, so only this constructor assigns them.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.listView = listView;
        this.mainView = mainView;
    }
    @NonNull
    public static BalanceActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static BalanceActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot false, a non-null root only supplies layout parameters for the
        // inflated view.
        return ViewDataBinding.<BalanceActivityBinding>inflateInternal(inflater, R.layout.balance_activity, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static BalanceActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static BalanceActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent, so the caller attaches the returned binding's root itself.
        return ViewDataBinding.<BalanceActivityBinding>inflateInternal(inflater, R.layout.balance_activity, null, false, bindingComponent);
    }
    /**
     * Wraps a view already inflated from balance_activity.
     */
    public static BalanceActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BalanceActivityBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast relies on the mapper returning this layout's binding for
        // R.layout.balance_activity.
        return (BalanceActivityBinding)bind(bindingComponent, view, R.layout.balance_activity);
    }
}
