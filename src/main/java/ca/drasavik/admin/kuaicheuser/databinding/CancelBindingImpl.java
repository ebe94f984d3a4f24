/*
 * Turns the inflated cancel layout into typed view fields for CancelBinding. A static table gives
 * each view id a slot, mapBindings walks the view tree once into an 18-slot array, and the private
 * constructor casts each slot to the type the parent declares. No values are bound, so mDirtyFlags
 * only records whether a pass is pending: invalidateAll sets it and calls requestRebind, and
 * executeBindings clears it.
 */
package ca.drasavik.admin.kuaicheuser.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ca.drasavik.admin.kuaicheuser.R;

public class CancelBindingImpl extends CancelBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to array slots 1 through 17; slot 0 is left for the root view, which has no id
     * entry here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.btn_back, 1);
        sViewsWithIds.put(R.id.pageTitle, 2);
        sViewsWithIds.put(R.id.textView3, 3);
        sViewsWithIds.put(R.id.textView45, 4);
        sViewsWithIds.put(R.id.driverReason, 5);
        sViewsWithIds.put(R.id.clickCancel1, 6);
        sViewsWithIds.put(R.id.clickCancel2, 7);
        sViewsWithIds.put(R.id.clickCancel3, 8);
        sViewsWithIds.put(R.id.clickCancel6, 9);
        sViewsWithIds.put(R.id.clickCancel7, 10);
        sViewsWithIds.put(R.id.myReason, 11);
        sViewsWithIds.put(R.id.clickCancel4, 12);
        sViewsWithIds.put(R.id.clickCancel5, 13);
        sViewsWithIds.put(R.id.clickDontCancel, 14);
        sViewsWithIds.put(R.id.textView46, 15);
        sViewsWithIds.put(R.id.clickCancel, 16);
        sViewsWithIds.put(R.id.cancelText, 17);
    }

    public CancelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 18 is the array length: the root at slot 0 plus 17 id slots, so any new id entry
        // needs this count raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private CancelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order, so slot 17
        // (cancelText) comes second; the leading 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.TextView) bindings[17]
            , (android.widget.Button) bindings[16]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[13]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[15]
            );
        // Clears the root view's tag, then setRootTag attaches this binding to the root view.
        this.mainView.setTag(null);
        setRootTag(root);
        // Starts with a pending pass so hasPendingBindings is true until the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for every id and value without storing anything, since no field here
            // holds a variable.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resetting the flag is needed; with it at 0, hasPendingBindings returns false
            // until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
