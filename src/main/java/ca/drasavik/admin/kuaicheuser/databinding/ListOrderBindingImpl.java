/*
 * Maps the views of the order-list layout into ListOrderBinding and tracks whether a rebind is
 * pending. The id table assigns slots, mapBindings fills a 9-slot array from the tree with the
 * root at slot 0, and the private constructor casts and passes the slots to the superclass. It
 * then tags the root and marks the binding dirty. No variables or observed fields exist, so a
 * rebind just clears the flags.
 */
package ca.drasavik.admin.kuaicheuser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ca.drasavik.admin.kuaicheuser.R;

public class ListOrderBindingImpl extends ListOrderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns ids to slots 1 to 8; every slot must stay below the size of 9 given to mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.btn_back, 1);
        sViewsWithIds.put(R.id.pageTitle, 2);
        sViewsWithIds.put(R.id.clickHistory, 3);
        sViewsWithIds.put(R.id.underline2, 4);
        sViewsWithIds.put(R.id.clickBook, 5);
        sViewsWithIds.put(R.id.bookCount, 6);
        sViewsWithIds.put(R.id.underline1, 7);
        sViewsWithIds.put(R.id.orderList, 8);
    }
    /**
     * Starts with all bits set; it becomes 1 in the constructor and 0 after executeBindings.
     */
    private long mDirtyFlags = -1L;
    public ListOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ListOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, slot 6 from R.id.bookCount must be a TextView and slot 8 a ListView. Any
        // other type in the layout throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ListView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            );
        // Clears the root tag, then setRootTag attaches this binding to root.
        this.mainView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flag is written under the lock, and the rebind request is made after the
                // lock is released.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true for any nonzero flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no layout variables, every id is accepted and nothing is kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole rebind, because no expressions target the views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
