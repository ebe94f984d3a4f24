/*
 * Gives typed, final references to the five views of update_activity, plus static factories for
 * them. The inflate overloads that take no component add DataBindingUtil.getDefaultComponent() and
 * delegate to deprecated versions, which call ViewDataBinding.inflateInternal with
 * R.layout.update_activity. bind wraps an existing view, and the concrete subclass locates the
 * views and supplies them to the protected constructor.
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
 * Holds the views of layout update_activity, the update screen. One final field per view id.
 */
public abstract class UpdateActivityBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.Button laterButton;
    /**
     * The root of the layout, which the subclass passes from slot 0 rather than finding by id.
     */
    @NonNull
    public final android.widget.LinearLayout mainView;
    @NonNull
    public final android.widget.TextView message;
    @NonNull
    public final android.widget.Button updateButton;
    @NonNull
    public final android.widget.TextView versionLabel;
    /**
     * Views arrive in field order; subclasses pass them by position.
     */
    protected UpdateActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button laterButton
        , android.widget.LinearLayout mainView
        , android.widget.TextView message
        , android.widget.Button updateButton
        , android.widget.TextView versionLabel
    ) {
        // The subclass passes 0 local fields, since the layout observes nothing.
        super(_bindingComponent, _root, _localFieldCount);
        // Parameters map to fields by position. laterButton and updateButton are both Button, and
        // message and versionLabel are both TextView, so swapping either pair would still compile.
        this.laterButton = laterButton;
        this.mainView = mainView;
        this.message = message;
        this.updateButton = updateButton;
        this.versionLabel = versionLabel;
    }
    /**
     * Uses the default binding component. root and attachToRoot behave as in
     * LayoutInflater.inflate.
     */
    @NonNull
    public static UpdateActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static UpdateActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates with the given parent and attach flag and returns the binding registered for
        // this layout id.
        return ViewDataBinding.<UpdateActivityBinding>inflateInternal(inflater, R.layout.update_activity, root, attachToRoot, bindingComponent);
    }
    /**
     * No parent and no attach, so the returned root view is detached.
     */
    @NonNull
    public static UpdateActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static UpdateActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<UpdateActivityBinding>inflateInternal(inflater, R.layout.update_activity, null, false, bindingComponent);
    }
    /**
     * Wraps a view already inflated from update_activity.
     */
    public static UpdateActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static UpdateActivityBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Narrows the base class's result to this type.
        return (UpdateActivityBinding)bind(bindingComponent, view, R.layout.update_activity);
    }
}
