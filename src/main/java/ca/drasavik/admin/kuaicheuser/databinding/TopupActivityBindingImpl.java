/*
 * Builds the concrete top-up binding in two steps. The public constructor has mapBindings walk the
 * root view and fill a 21-entry array, using the static id-to-slot table. The private constructor
 * then casts each entry and passes it in the parameter order the base constructor expects, clears
 * the root's tag, records this binding on the root and invalidates. One dirty-flag word is shared
 * by invalidateAll, hasPendingBindings and executeBindings, and each touches it only while holding
 * the lock on this.
 */
package ca.drasavik.admin.kuaicheuser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ca.drasavik.admin.kuaicheuser.R;

public class TopupActivityBindingImpl extends TopupActivityBinding  {

    /**
     * Null because the layout has no included layouts to map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers per view id. Slot 0 is reserved for the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each slot must be unique and below the array size of 21; clickTopup at 20 takes the last
        // index.
        sViewsWithIds.put(R.id.btn_back, 1);
        sViewsWithIds.put(R.id.click100, 2);
        sViewsWithIds.put(R.id.label100, 3);
        sViewsWithIds.put(R.id.click200, 4);
        sViewsWithIds.put(R.id.label200, 5);
        sViewsWithIds.put(R.id.click300, 6);
        sViewsWithIds.put(R.id.label300, 7);
        sViewsWithIds.put(R.id.click500, 8);
        sViewsWithIds.put(R.id.label500, 9);
        sViewsWithIds.put(R.id.clickWechatIcon, 10);
        sViewsWithIds.put(R.id.clickWechat, 11);
        sViewsWithIds.put(R.id.radioWechat, 12);
        sViewsWithIds.put(R.id.clickAlipayIcon, 13);
        sViewsWithIds.put(R.id.clickAlipay, 14);
        sViewsWithIds.put(R.id.radioAlipay, 15);
        sViewsWithIds.put(R.id.clickCreditCardIcon, 16);
        sViewsWithIds.put(R.id.clickCreditCard, 17);
        sViewsWithIds.put(R.id.radioCreditCard, 18);
        sViewsWithIds.put(R.id.notes, 19);
        sViewsWithIds.put(R.id.clickTopup, 20);
    }
    /**
     * All bits set until the first executeBindings clears them.
     */
    private long mDirtyFlags = -1L;
    public TopupActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 slots: the root plus the twenty ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    /**
     * A cast here fails with ClassCastException if the view found at a slot is not of the type
     * named.
     */
    private TopupActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows TopupActivityBinding's constructor, so the root (slot 0)
        // is passed seventeenth, as mainView.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[8]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.Button) bindings[20]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageButton) bindings[15]
            , (android.widget.ImageButton) bindings[18]
            , (android.widget.ImageButton) bindings[12]
            );
        // Removes the tag the layout placed on the root, once the views have been mapped.
        this.mainView.setTag(null);
        // Stores this binding as the root's tag, so a later bind or lookup on the same view finds
        // this object.
        setRootTag(root);
        // Marks the binding dirty and asks for the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the initial -1 with a single bit; any nonzero value counts as
                // pending.
                mDirtyFlags = 0x1L;
        }
        // Called after leaving the lock, so the rebind request does not run while this object is
        // locked.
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
        // No variables on this layout. Every call reports success and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields registered, no field change ever asks for a rebind.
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
