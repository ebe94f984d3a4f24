/*
 * Declares the typed view fields of the points_activity layout and the static factories that
 * produce them. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.points_activity, and both bind overloads end in ViewDataBinding.bind with the same id.
 * The binding component defaults to DataBindingUtil.getDefaultComponent. A concrete subclass
 * supplies the views through the protected constructor, which assigns each one to a final field,
 * so the references never change for the binding's life.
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
 * Holds the views of layout points_activity, the points screen. One final field per view id.
 */
public abstract class PointsActivityBinding extends ViewDataBinding {

    /**
     * Fields are listed alphabetically by name, and the constructor takes its view parameters in
     * that same order.
     */
    @NonNull
    public final android.widget.TextView blurView;
    @NonNull
    public final android.widget.ImageButton btnBack;
    @NonNull
    public final android.widget.Button closeConfirm;
    @NonNull
    public final android.widget.LinearLayout comingSoon;
    @NonNull
    public final android.widget.Button confirmExchange;
    @NonNull
    public final android.widget.LinearLayout confirmView;
    @NonNull
    public final android.widget.TextView description;
    @NonNull
    public final android.widget.LinearLayout giftView;
    @NonNull
    public final android.widget.ListView listView;
    /**
     * Receives the layout's root view rather than a child found by id.
     */
    @NonNull
    public final android.widget.LinearLayout mainView;
    @NonNull
    public final android.widget.TextView name;
    @NonNull
    public final android.widget.TextView notes;
    @NonNull
    public final android.widget.TextView pointsLabel;
    @NonNull
    public final android.widget.TextView totalPoints;
    /**
     * Views arrive in field order; subclasses pass them by position.
     */
    protected PointsActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView blurView
        , android.widget.ImageButton btnBack
        , android.widget.Button closeConfirm
        , android.widget.LinearLayout comingSoon
        , android.widget.Button confirmExchange
        , android.widget.LinearLayout confirmView
        , android.widget.TextView description
        , android.widget.LinearLayout giftView
        , android.widget.ListView listView
        , android.widget.LinearLayout mainView
        , android.widget.TextView name
        , android.widget.TextView notes
        , android.widget.TextView pointsLabel
        , android.widget.TextView totalPoints
    ) {
        // _localFieldCount sizes the superclass's table of observed fields; the shown subclass
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.blurView = blurView;
        this.btnBack = btnBack;
        this.closeConfirm = closeConfirm;
        this.comingSoon = comingSoon;
        this.confirmExchange = confirmExchange;
        this.confirmView = confirmView;
        this.description = description;
        this.giftView = giftView;
        this.listView = listView;
        this.mainView = mainView;
        this.name = name;
        this.notes = notes;
        this.pointsLabel = pointsLabel;
        this.totalPoints = totalPoints;
    }
    /**
     * Uses the default binding component. root and attachToRoot behave as in
     * LayoutInflater.inflate.
     */
    @NonNull
    public static PointsActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Same as the overload above but with an explicit binding component, which may be null.
     */
    @NonNull
    @Deprecated
    public static PointsActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The type argument gives a typed result. The component passed here replaces the default
        // used by the shorter overloads.
        return ViewDataBinding.<PointsActivityBinding>inflateInternal(inflater, R.layout.points_activity, root, attachToRoot, bindingComponent);
    }
    /**
     * No parent and no attach, so the returned root view is detached.
     */
    @NonNull
    public static PointsActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PointsActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Parent null and attachToRoot false, so no parent layout params are applied to the root.
        return ViewDataBinding.<PointsActivityBinding>inflateInternal(inflater, R.layout.points_activity, null, false, bindingComponent);
    }
    /**
     * Wraps a view already inflated from points_activity.
     */
    public static PointsActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Same as bind(View) with an explicit component.
     */
    @Deprecated
    public static PointsActivityBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the binding returned for R.layout.points_activity is a
        // PointsActivityBinding; otherwise it throws ClassCastException.
        return (PointsActivityBinding)bind(bindingComponent, view, R.layout.points_activity);
    }
}
