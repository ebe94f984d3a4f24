/*
 * Declares typed view fields for the refer_code layout and the static factories that inflate or
 * wrap it. The inflate overloads pass R.layout.refer_code to ViewDataBinding.inflateInternal, and
 * the bind overloads pass it to ViewDataBinding.bind. Overloads without a component use
 * DataBindingUtil.getDefaultComponent. The protected constructor receives every view from a
 * subclass and stores each one in a final field, fixing the references for the binding's lifetime.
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
 * Holds the views of layout refer_code, the refer-a-friend screen. One final field per view id.
 */
public abstract class ReferCodeBinding extends ViewDataBinding {

    /**
     * Fields are sorted by name with characters compared by code, so clickQR comes before
     * clickRewards because 'Q' precedes 'R'. The constructor parameters follow this order.
     */
    @NonNull
    public final android.widget.ImageButton btnBack;
    @NonNull
    public final android.widget.Button clickQR;
    @NonNull
    public final android.widget.Button clickRewards;
    @NonNull
    public final android.widget.Button clickSMS;
    @NonNull
    public final android.widget.Button closeQR;
    @NonNull
    public final android.widget.Button closeSMS;
    /**
     * An EditText with no two-way binding declared, so its text has to be read and written through
     * this field.
     */
    @NonNull
    public final android.widget.EditText friendPhone;
    /**
     * Holds the layout's root view, not a child located by id.
     */
    @NonNull
    public final android.widget.LinearLayout mainView;
    @NonNull
    public final android.widget.LinearLayout qrView;
    @NonNull
    public final android.widget.TextView referBody;
    @NonNull
    public final android.widget.TextView referCode;
    @NonNull
    public final android.widget.ImageView referQR;
    @NonNull
    public final android.widget.TextView referTitle;
    @NonNull
    public final android.widget.Button sendSMS;
    @NonNull
    public final android.widget.Button shareTimeline;
    @NonNull
    public final android.widget.Button shareWechat;
    @NonNull
    public final android.widget.LinearLayout smsView;
    /**
     * Views arrive in field order; subclasses pass them by position.
     */
    protected ReferCodeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageButton btnBack
        , android.widget.Button clickQR
        , android.widget.Button clickRewards
        , android.widget.Button clickSMS
        , android.widget.Button closeQR
        , android.widget.Button closeSMS
        , android.widget.EditText friendPhone
        , android.widget.LinearLayout mainView
        , android.widget.LinearLayout qrView
        , android.widget.TextView referBody
        , android.widget.TextView referCode
        , android.widget.ImageView referQR
        , android.widget.TextView referTitle
        , android.widget.Button sendSMS
        , android.widget.Button shareTimeline
        , android.widget.Button shareWechat
        , android.widget.LinearLayout smsView
    ) {
        // _localFieldCount sizes the superclass's table of observed fields; the shown subclass
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.clickQR = clickQR;
        this.clickRewards = clickRewards;
        this.clickSMS = clickSMS;
        this.closeQR = closeQR;
        this.closeSMS = closeSMS;
        this.friendPhone = friendPhone;
        this.mainView = mainView;
        this.qrView = qrView;
        this.referBody = referBody;
        this.referCode = referCode;
        this.referQR = referQR;
        this.referTitle = referTitle;
        this.sendSMS = sendSMS;
        this.shareTimeline = shareTimeline;
        this.shareWechat = shareWechat;
        this.smsView = smsView;
    }
    /**
     * Uses the default binding component. root and attachToRoot behave as in
     * LayoutInflater.inflate.
     */
    @NonNull
    public static ReferCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Same as above with an explicit binding component, which may be null.
     */
    @NonNull
    @Deprecated
    public static ReferCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The type argument types the result; the component given here replaces the default used
        // by the shorter overloads.
        return ViewDataBinding.<ReferCodeBinding>inflateInternal(inflater, R.layout.refer_code, root, attachToRoot, bindingComponent);
    }
    /**
     * No parent and no attach, so the returned root view is detached.
     */
    @NonNull
    public static ReferCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ReferCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent and attachToRoot false, no parent layout params are applied to the root.
        return ViewDataBinding.<ReferCodeBinding>inflateInternal(inflater, R.layout.refer_code, null, false, bindingComponent);
    }
    /**
     * Wraps a view already inflated from refer_code.
     */
    public static ReferCodeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Same as bind(View) with an explicit component.
     */
    @Deprecated
    public static ReferCodeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // If the binding found for R.layout.refer_code is not a ReferCodeBinding, this cast throws
        // ClassCastException.
        return (ReferCodeBinding)bind(bindingComponent, view, R.layout.refer_code);
    }
}
