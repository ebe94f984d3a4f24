/*
 * Gives typed access to the twelve views of the activity_main layout. The subclass hands each view
 * to the protected constructor, which stores it once in a final field. The static inflate and bind
 * factories start from a LayoutInflater or from an existing view. The overloads without a
 * component pass DataBindingUtil.getDefaultComponent() to the deprecated ones, which call the
 * ViewDataBinding helpers with R.layout.activity_main.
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
 * Holds the views of layout activity_main, the sign-in screen. One final field per view id.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {

    /**
     * Field names follow the layout's view ids in camel case.
     */
    @NonNull
    public final android.widget.Spinner areaCodeSpinner;
    @NonNull
    public final android.widget.Button btnSendSMS;
    @NonNull
    public final android.widget.Button clickHelp;
    @NonNull
    public final android.widget.Button clickSplash;
    @NonNull
    public final android.widget.EditText enterCode;
    @NonNull
    public final android.widget.EditText enterPhone;
    /**
     * The layout's root view, passed in from slot 0 by ActivityMainBindingImpl.
     */
    @NonNull
    public final android.widget.FrameLayout mainView;
    @NonNull
    public final android.widget.LinearLayout registerView;
    @NonNull
    public final android.widget.Button skipSplash;
    @NonNull
    public final android.widget.ImageView splashImage;
    @NonNull
    public final android.widget.RelativeLayout splashView;
    @NonNull
    public final android.widget.Button submitCode;
    /**
     * Views arrive in field order; subclasses pass them by position.
     */
    protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Spinner areaCodeSpinner
        , android.widget.Button btnSendSMS
        , android.widget.Button clickHelp
        , android.widget.Button clickSplash
        , android.widget.EditText enterCode
        , android.widget.EditText enterPhone
        , android.widget.FrameLayout mainView
        , android.widget.LinearLayout registerView
        , android.widget.Button skipSplash
        , android.widget.ImageView splashImage
        , android.widget.RelativeLayout splashView
        , android.widget.Button submitCode
    ) {
        // Must run first; the superclass keeps the component, root and local field count before
        // any field is set.
        super(_bindingComponent, _root, _localFieldCount);
        // Two parameters of one type, such as the Buttons clickHelp and clickSplash, swapped here
        // would still compile but give a field the wrong view.
        this.areaCodeSpinner = areaCodeSpinner;
        this.btnSendSMS = btnSendSMS;
        this.clickHelp = clickHelp;
        this.clickSplash = clickSplash;
        this.enterCode = enterCode;
        this.enterPhone = enterPhone;
        this.mainView = mainView;
        this.registerView = registerView;
        this.skipSplash = skipSplash;
        this.splashImage = splashImage;
        this.splashView = splashView;
        this.submitCode = submitCode;
    }
    /**
     * Uses the default binding component. root and attachToRoot behave as in
     * LayoutInflater.inflate.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates activity_main, attaching it to root only when attachToRoot is true, and returns
        // the binding created for it.
        return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent);
    }
    /**
     * No parent and no attach, so the returned root view is detached.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with false gives a view without parent layout parameters.
        return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, bindingComponent);
    }
    /**
     * Wraps a view already inflated from activity_main.
     */
    public static ActivityMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityMainBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast holds because the layout id passed is activity_main.
        return (ActivityMainBinding)bind(bindingComponent, view, R.layout.activity_main);
    }
}
