/*
 * Base binding for the FAQ answer layout, keeping one final reference per view. Its static inflate
 * and bind methods create the concrete subclass or attach it to an existing view. The overloads
 * without a component fill in DataBindingUtil.getDefaultComponent() and pass it to the deprecated
 * ones, which call into ViewDataBinding with R.layout.answer.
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
 * Holds the views of layout answer, the FAQ answer screen. One final field per view id.
 */
public abstract class AnswerBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView answer;
    @NonNull
    public final android.widget.ImageButton btnBack;
    @NonNull
    public final android.widget.Button clickHelp;
    /**
     * The layout's root view; the subclass passes slot 0 here.
     */
    @NonNull
    public final android.widget.LinearLayout mainView;
    @NonNull
    public final android.widget.TextView question;
    /**
     * Views arrive in field order; subclasses pass them by position.
     */
    protected AnswerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView answer
        , android.widget.ImageButton btnBack
        , android.widget.Button clickHelp
        , android.widget.LinearLayout mainView
        , android.widget.TextView question
    ) {
        // _localFieldCount is how many observable fields the subclass watches, and the subclass
        // shown passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.answer = answer;
        this.btnBack = btnBack;
        this.clickHelp = clickHelp;
        this.mainView = mainView;
        this.question = question;
    }
    @NonNull
    public static AnswerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AnswerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true the inflated view is added to root. With a null root, nothing
        // is attached.
        return ViewDataBinding.<AnswerBinding>inflateInternal(inflater, R.layout.answer, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AnswerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AnswerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // There is no parent, so the root's layout_ attributes are not applied and the caller must
        // add the returned view itself.
        return ViewDataBinding.<AnswerBinding>inflateInternal(inflater, R.layout.answer, null, false, bindingComponent);
    }
    /**
     * Wraps a view already inflated from answer.
     */
    public static AnswerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AnswerBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Looks up the binding through the mapper for R.layout.answer and casts it, so the view is
        // expected to come from that layout.
        return (AnswerBinding)bind(bindingComponent, view, R.layout.answer);
    }
}
