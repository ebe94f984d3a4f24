/*
 * Connects the payment screen's views to a binding object. A static table gives each view id a
 * slot, mapBindings fills a 37-entry array by walking the inflated tree, and the private
 * constructor casts each slot and passes it to the superclass in that class's parameter order.
 * After the fields are set, the constructor removes the root's tag, stores this binding on the
 * root and marks everything dirty, which schedules one executeBindings. The single mDirtyFlags
 * field, guarded by the instance lock, is the only state that invalidateAll, hasPendingBindings
 * and executeBindings share.
 */
package ca.drasavik.admin.kuaicheuser.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ca.drasavik.admin.kuaicheuser.R;

/**
 * Binds the payment layout. The layout declares no variables, so a rebind only clears the dirty
 * flag.
 */
public class PaymentBindingImpl extends PaymentBinding  {

    /**
     * Null because the layout pulls in no included layouts, so mapBindings has none to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers per view id, in the order the views appear in the layout. Slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each put ties a view id to one array slot. A slot above 36 would not fit the 37-entry
        // array sized in the public constructor, and two ids sharing a slot would leave one view
        // out. The private constructor reads the views back by these same numbers, so renumbering
        // one means editing both places.
        sViewsWithIds.put(R.id.btn_back, 1);
        sViewsWithIds.put(R.id.pageTitle, 2);
        sViewsWithIds.put(R.id.textView19, 3);
        sViewsWithIds.put(R.id.amount, 4);
        sViewsWithIds.put(R.id.tipsView, 5);
        sViewsWithIds.put(R.id.textView20, 6);
        sViewsWithIds.put(R.id.addTip0, 7);
        sViewsWithIds.put(R.id.addTip10, 8);
        sViewsWithIds.put(R.id.addTip15, 9);
        sViewsWithIds.put(R.id.addTip20, 10);
        sViewsWithIds.put(R.id.addTip50, 11);
        sViewsWithIds.put(R.id.addTip100, 12);
        sViewsWithIds.put(R.id.textView191, 13);
        sViewsWithIds.put(R.id.tipLabel, 14);
        sViewsWithIds.put(R.id.creditCardView, 15);
        sViewsWithIds.put(R.id.imageView28, 16);
        sViewsWithIds.put(R.id.textView25, 17);
        sViewsWithIds.put(R.id.card_list, 18);
        sViewsWithIds.put(R.id.clickNewCard, 19);
        sViewsWithIds.put(R.id.wechatView, 20);
        sViewsWithIds.put(R.id.imageView281, 21);
        sViewsWithIds.put(R.id.textView251, 22);
        sViewsWithIds.put(R.id.alipayView, 23);
        sViewsWithIds.put(R.id.imageView282, 24);
        sViewsWithIds.put(R.id.textView252, 25);
        sViewsWithIds.put(R.id.paypalView, 26);
        sViewsWithIds.put(R.id.imageView283, 27);
        sViewsWithIds.put(R.id.textView253, 28);
        sViewsWithIds.put(R.id.balanceView, 29);
        sViewsWithIds.put(R.id.imageView284, 30);
        sViewsWithIds.put(R.id.textView254, 31);
        sViewsWithIds.put(R.id.ridecashView, 32);
        sViewsWithIds.put(R.id.imageView2, 33);
        sViewsWithIds.put(R.id.textView23, 34);
        sViewsWithIds.put(R.id.spacing, 35);
        sViewsWithIds.put(R.id.doCharge, 36);
    }

    /**
     * root is the top view of the inflated payment layout. mapBindings runs before any instance
     * exists, which is why the id table is static.
     */
    public PaymentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 37 slots: the root plus the 36 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match the view class in the layout, or construction fails with
     * ClassCastException. Ordering example: addTip0, addTip10 and addTip100 sort before addTip15,
     * so slot 12 (addTip100) is passed third, ahead of slot 9 (addTip15).
     */
    private PaymentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows PaymentBinding's constructor (field names in string order); the root
        // (slot 0) is passed as mainView.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[11]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ListView) bindings[18]
            , (android.widget.Button) bindings[19]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.Button) bindings[36]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[20]
            );
        // Drops the layout tag that mapBindings used to recognise the root view.
        this.mainView.setTag(null);
        // Links this binding to the root so DataBindingUtil.getBinding(root) can return it later.
        setRootTag(root);
        // Replaces the all-ones initial flag with 1 and schedules the first rebind, so
        // hasPendingBindings reports true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The lock makes this write visible to hasPendingBindings and executeBindings,
                // which read and clear the flag under the same monitor.
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock. A second call made before the rebind runs does not schedule
        // another one.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending: all bits set from the field initializer, 1
            // after invalidateAll, and 0 only after executeBindings.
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
        // No observable fields are tracked (the constructor passes 0 local fields), so there is
        // nothing to react to and no rebind is requested.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing to 0 is the whole rebind, because with no variables there are no view
            // setters to run.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
