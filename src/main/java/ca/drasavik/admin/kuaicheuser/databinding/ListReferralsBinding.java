/*
 * Holds typed references to the views of the referrals page and the methods that obtain them.
 * inflate builds R.layout.list_referrals through inflateInternal, with or without a parent, and
 * bind wraps a view tree that is already inflated. The overloads without a component forward to
 * the deprecated ones with DataBindingUtil.getDefaultComponent(). A concrete subclass sets all
 * eleven view fields once, through the protected constructor.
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

public abstract class ListReferralsBinding extends ViewDataBinding {

    /**
     * Final view fields that are set only in the constructor and never replaced.
     */
    @NonNull
    public final android.widget.ImageButton btnBack;
    @NonNull
    public final android.widget.Button clickRefer;
    @NonNull
    public final android.widget.LinearLayout mainView;
    @NonNull
    public final android.widget.TextView pageTitle;
    @NonNull
    public final android.widget.Button referTotal;
    @NonNull
    public final android.widget.Button referUsers;
    @NonNull
    public final android.widget.ListView referralsList;
    @NonNull
    public final android.widget.Button successReferrals;
    @NonNull
    public final android.widget.TextView textView44;
    @NonNull
    public final android.widget.TextView textView6;
    @NonNull
    public final android.widget.TextView textView8;
    /**
     * Arguments run in field-name order, so a subclass must pass its slots in exactly this
     * sequence. A button given as pageTitle would fail, because pageTitle is declared as a
     * TextView.
     */
    protected ListReferralsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageButton btnBack
        , android.widget.Button clickRefer
        , android.widget.LinearLayout mainView
        , android.widget.TextView pageTitle
        , android.widget.Button referTotal
        , android.widget.Button referUsers
        , android.widget.ListView referralsList
        , android.widget.Button successReferrals
        , android.widget.TextView textView44
        , android.widget.TextView textView6
        , android.widget.TextView textView8
    ) {
        // The superclass takes the component, root and local field count before the views are
        // stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.clickRefer = clickRefer;
        this.mainView = mainView;
        this.pageTitle = pageTitle;
        this.referTotal = referTotal;
        this.referUsers = referUsers;
        this.referralsList = referralsList;
        this.successReferrals = successReferrals;
        this.textView44 = textView44;
        this.textView6 = textView6;
        this.textView8 = textView8;
    }
    @NonNull
    public static ListReferralsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; attachToRoot decides whether the tree is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListReferralsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Parented inflation with an explicit component and the layout id list_referrals.
        return ViewDataBinding.<ListReferralsBinding>inflateInternal(inflater, R.layout.list_referrals, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ListReferralsBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached form using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListReferralsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent and false give an unattached tree with no parent layout params applied.
        return ViewDataBinding.<ListReferralsBinding>inflateInternal(inflater, R.layout.list_referrals, null, false, bindingComponent);
    }
    public static ListReferralsBinding bind(@NonNull View view) {
        // Binds to a view that is already inflated instead of creating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ListReferralsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The returned binding is cast to ListReferralsBinding, keyed by the layout id
        // list_referrals.
        return (ListReferralsBinding)bind(bindingComponent, view, R.layout.list_referrals);
    }
}
