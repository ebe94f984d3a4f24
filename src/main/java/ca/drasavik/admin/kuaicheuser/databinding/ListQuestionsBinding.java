/*
 * Holds typed references to the views of the questions page and the factory methods that produce
 * them. inflate creates R.layout.list_questions through inflateInternal, either under a parent or
 * detached, while bind wraps a view tree that is already inflated. The overloads without a
 * component pass DataBindingUtil.getDefaultComponent() to the deprecated ones.
 * ListQuestionsBindingImpl fills all five fields once, through the protected constructor.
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

public abstract class ListQuestionsBinding extends ViewDataBinding {

    /**
     * Final view fields, set once in the constructor from the subclass's slot array.
     */
    @NonNull
    public final android.widget.ImageButton btnBack;
    @NonNull
    public final android.widget.Button clickHelp;
    @NonNull
    public final android.widget.LinearLayout mainView;
    @NonNull
    public final android.widget.TextView pageTitle;
    @NonNull
    public final android.widget.ListView questionsList;
    /**
     * The argument order must match ListQuestionsBindingImpl, which passes slot 3 as clickHelp and
     * slot 0, the root, as mainView.
     */
    protected ListQuestionsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageButton btnBack
        , android.widget.Button clickHelp
        , android.widget.LinearLayout mainView
        , android.widget.TextView pageTitle
        , android.widget.ListView questionsList
    ) {
        // The superclass stores the component, root and local field count first.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.clickHelp = clickHelp;
        this.mainView = mainView;
        this.pageTitle = pageTitle;
        this.questionsList = questionsList;
    }
    @NonNull
    public static ListQuestionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; attachToRoot controls whether the tree joins root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListQuestionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Parented inflation with an explicit component and the layout id list_questions.
        return ViewDataBinding.<ListQuestionsBinding>inflateInternal(inflater, R.layout.list_questions, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ListQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached form using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListQuestionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent and false leave the new tree unattached, with no parent layout params
        // applied.
        return ViewDataBinding.<ListQuestionsBinding>inflateInternal(inflater, R.layout.list_questions, null, false, bindingComponent);
    }
    public static ListQuestionsBinding bind(@NonNull View view) {
        // Wraps a view that is already inflated instead of building a new tree.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ListQuestionsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The result is cast to this type, keyed by the layout id list_questions.
        return (ListQuestionsBinding)bind(bindingComponent, view, R.layout.list_questions);
    }
}
