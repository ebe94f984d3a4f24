/*
 * Gives typed access to the eighteen views of the cancel layout through final fields that the
 * protected constructor fills once. Subclasses pass the views in the constructor's parameter
 * order. The static inflate and bind factories build or wrap the view tree of R.layout.cancel. The
 * overloads without a component use DataBindingUtil.getDefaultComponent().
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
 * Holds the views of layout cancel. All 18 fields are final and set once.
 */
public abstract class CancelBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageButton btnBack;
    @NonNull
    public final android.widget.TextView cancelText;
    /**
     * clickCancel and clickCancel1 to clickCancel7 are eight separate Buttons, each from its own
     * view id.
     */
    @NonNull
    public final android.widget.Button clickCancel;
    @NonNull
    public final android.widget.Button clickCancel1;
    @NonNull
    public final android.widget.Button clickCancel2;
    @NonNull
    public final android.widget.Button clickCancel3;
    @NonNull
    public final android.widget.Button clickCancel4;
    @NonNull
    public final android.widget.Button clickCancel5;
    @NonNull
    public final android.widget.Button clickCancel6;
    @NonNull
    public final android.widget.Button clickCancel7;
    @NonNull
    public final android.widget.Button clickDontCancel;
    @NonNull
    public final android.widget.TextView driverReason;
    @NonNull
    public final android.widget.LinearLayout mainView;
    @NonNull
    public final android.widget.TextView myReason;
    @NonNull
    public final android.widget.TextView pageTitle;
    /**
     * textView3, textView45 and textView46 carry the names of their view ids as they stand.
     */
    @NonNull
    public final android.widget.TextView textView3;
    @NonNull
    public final android.widget.TextView textView45;
    @NonNull
    public final android.widget.TextView textView46;
    /**
     * Subclasses pass views by position, in the string order of the field names, so
     * clickCancel1..7 come between clickCancel and clickDontCancel.
     */
    protected CancelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageButton btnBack
        , android.widget.TextView cancelText
        , android.widget.Button clickCancel
        , android.widget.Button clickCancel1
        , android.widget.Button clickCancel2
        , android.widget.Button clickCancel3
        , android.widget.Button clickCancel4
        , android.widget.Button clickCancel5
        , android.widget.Button clickCancel6
        , android.widget.Button clickCancel7
        , android.widget.Button clickDontCancel
        , android.widget.TextView driverReason
        , android.widget.LinearLayout mainView
        , android.widget.TextView myReason
        , android.widget.TextView pageTitle
        , android.widget.TextView textView3
        , android.widget.TextView textView45
        , android.widget.TextView textView46
    ) {
        // Runs before any field is set; the superclass stores the component, root and local field
        // count.
        super(_bindingComponent, _root, _localFieldCount);
        // Each parameter goes to the field of the same name. With eight Buttons and several
        // TextViews in a row, swapping two arguments of the same type still compiles but wires the
        // wrong view.
        this.btnBack = btnBack;
        this.cancelText = cancelText;
        this.clickCancel = clickCancel;
        this.clickCancel1 = clickCancel1;
        this.clickCancel2 = clickCancel2;
        this.clickCancel3 = clickCancel3;
        this.clickCancel4 = clickCancel4;
        this.clickCancel5 = clickCancel5;
        this.clickCancel6 = clickCancel6;
        this.clickCancel7 = clickCancel7;
        this.clickDontCancel = clickDontCancel;
        this.driverReason = driverReason;
        this.mainView = mainView;
        this.myReason = myReason;
        this.pageTitle = pageTitle;
        this.textView3 = textView3;
        this.textView45 = textView45;
        this.textView46 = textView46;
    }
    /**
     * Uses the default binding component. root and attachToRoot behave as in
     * LayoutInflater.inflate.
     */
    @NonNull
    public static CancelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CancelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates R.layout.cancel, attaching it to root only when attachToRoot is true.
        return ViewDataBinding.<CancelBinding>inflateInternal(inflater, R.layout.cancel, root, attachToRoot, bindingComponent);
    }
    /**
     * No parent and no attach, so the root view comes back detached.
     */
    @NonNull
    public static CancelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CancelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes null and false, the detached form of the call above.
        return ViewDataBinding.<CancelBinding>inflateInternal(inflater, R.layout.cancel, null, false, bindingComponent);
    }
    /**
     * Wraps a view already inflated from cancel.
     */
    public static CancelBinding bind(@NonNull View view) {
        // For a view already inflated from the cancel layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CancelBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast holds because the layout id passed is R.layout.cancel.
        return (CancelBinding)bind(bindingComponent, view, R.layout.cancel);
    }
}
