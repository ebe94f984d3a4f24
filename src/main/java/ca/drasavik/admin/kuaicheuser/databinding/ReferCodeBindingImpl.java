/*
 * Creates the refer-a-friend binding. Sixteen view ids map to slots 1 to 16, mapBindings collects
 * the views into a 17-entry array with the root in slot 0, and the private constructor casts them
 * into ReferCodeBinding's fields in that class's parameter order. The layout has no variables, so
 * the dirty flag is the only state. invalidateAll sets it and requests a rebind,
 * hasPendingBindings tests it, and executeBindings clears it, all under the instance lock.
 */
package ca.drasavik.admin.kuaicheuser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ca.drasavik.admin.kuaicheuser.R;

/**
 * Every method that touches mDirtyFlags locks on this instance.
 */
public class ReferCodeBindingImpl extends ReferCodeBinding  {

    /**
     * Null because the layout has no includes for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers per view id. Slot 0 is reserved for the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each slot must lie within 1 to 16 to fit the 17-entry array. A duplicate slot would
        // overwrite one view with another, and the private constructor reads the views back by
        // these exact numbers.
        sViewsWithIds.put(R.id.btn_back, 1);
        sViewsWithIds.put(R.id.referTitle, 2);
        sViewsWithIds.put(R.id.referBody, 3);
        sViewsWithIds.put(R.id.referCode, 4);
        sViewsWithIds.put(R.id.clickSMS, 5);
        sViewsWithIds.put(R.id.clickQR, 6);
        sViewsWithIds.put(R.id.clickRewards, 7);
        sViewsWithIds.put(R.id.smsView, 8);
        sViewsWithIds.put(R.id.friendPhone, 9);
        sViewsWithIds.put(R.id.sendSMS, 10);
        sViewsWithIds.put(R.id.closeSMS, 11);
        sViewsWithIds.put(R.id.qrView, 12);
        sViewsWithIds.put(R.id.referQR, 13);
        sViewsWithIds.put(R.id.shareWechat, 14);
        sViewsWithIds.put(R.id.shareTimeline, 15);
        sViewsWithIds.put(R.id.closeQR, 16);
    }
    /**
     * All bits set until the first executeBindings clears them.
     */
    private long mDirtyFlags = -1L;
    /**
     * The id table must be static because mapBindings walks root's subtree before the instance
     * exists.
     */
    public ReferCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots: the root plus the sixteen ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    /**
     * Example of the ordering: closeQR is in slot 16 but goes fifth in the call, right after
     * clickSMS (slot 5), since clickSMS sorts before closeQR.
     */
    private ReferCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows ReferCodeBinding's constructor, so the root (slot 0) is passed eighth,
        // as mainView.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[16]
            , (android.widget.Button) bindings[11]
            , (android.widget.EditText) bindings[9]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[15]
            , (android.widget.Button) bindings[14]
            , (android.widget.LinearLayout) bindings[8]
            );
        // Removes the layout tag mapBindings used to spot the root. setRootTag next attaches this
        // binding so DataBindingUtil.getBinding(root) returns it.
        this.mainView.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and schedules one rebind, so hasPendingBindings stays true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Outside the lock. Repeated requests before the rebind runs collapse into one.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // -1 from the initializer and 1 from invalidateAll both read as pending; only 0 means
            // done.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables on this layout. Every call reports success and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registered 0 local fields, so there is nothing to observe and no rebind
        // is requested.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flags, because nothing is bound to the views.
            mDirtyFlags = 0;
        }
    }
}
