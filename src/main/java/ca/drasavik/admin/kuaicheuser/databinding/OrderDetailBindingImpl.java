/*
 * Fills the order detail view fields by walking the inflated tree once. The static table gives
 * each of 35 view ids its own slot, mapBindings collects the views into a 36-entry array with the
 * root at index 0, and the private constructor casts each entry into the superclass constructor's
 * parameter order. No variables or observable fields exist, so the dirty-flag cycle only marks a
 * pass as pending in invalidateAll and clears it in executeBindings, which hasPendingBindings
 * reads.
 */
package ca.drasavik.admin.kuaicheuser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ca.drasavik.admin.kuaicheuser.R;

public class OrderDetailBindingImpl extends OrderDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers do not follow the superclass parameter order; the constructor reorders
        // them. For example, R.id.cancelOrder gets slot 1, and bindings[1] is passed third, as
        // cancelOrder, after bookDatetime from slot 14 and btnBack from slot 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cancelOrder, 1);
        sViewsWithIds.put(R.id.btn_back, 2);
        sViewsWithIds.put(R.id.pageTitle, 3);
        sViewsWithIds.put(R.id.scollView, 4);
        sViewsWithIds.put(R.id.orderView, 5);
        sViewsWithIds.put(R.id.textView7, 6);
        sViewsWithIds.put(R.id.orderNumber, 7);
        sViewsWithIds.put(R.id.orderStatus, 8);
        sViewsWithIds.put(R.id.imageView39, 9);
        sViewsWithIds.put(R.id.createDatetime, 10);
        sViewsWithIds.put(R.id.totalMoney, 11);
        sViewsWithIds.put(R.id.fromAddress, 12);
        sViewsWithIds.put(R.id.toAddress, 13);
        sViewsWithIds.put(R.id.bookDatetime, 14);
        sViewsWithIds.put(R.id.driverView, 15);
        sViewsWithIds.put(R.id.coverImageUrl, 16);
        sViewsWithIds.put(R.id.nickName, 17);
        sViewsWithIds.put(R.id.shortDesc, 18);
        sViewsWithIds.put(R.id.carPlate, 19);
        sViewsWithIds.put(R.id.contactButtons, 20);
        sViewsWithIds.put(R.id.clickChat, 21);
        sViewsWithIds.put(R.id.clickChatIcon, 22);
        sViewsWithIds.put(R.id.newMessage, 23);
        sViewsWithIds.put(R.id.clickCall, 24);
        sViewsWithIds.put(R.id.clickCallIcon, 25);
        sViewsWithIds.put(R.id.ratingView, 26);
        sViewsWithIds.put(R.id.textView21, 27);
        sViewsWithIds.put(R.id.stars, 28);
        sViewsWithIds.put(R.id.star1, 29);
        sViewsWithIds.put(R.id.star2, 30);
        sViewsWithIds.put(R.id.star3, 31);
        sViewsWithIds.put(R.id.star4, 32);
        sViewsWithIds.put(R.id.star5, 33);
        sViewsWithIds.put(R.id.ratingComment, 34);
        sViewsWithIds.put(R.id.submitComment, 35);
    }

    public OrderDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 36 counts the 35 mapped ids plus slot 0 for the root. A new id given slot 36
        // needs this size raised to 37 so the array has room for it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private OrderDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the widget type the layout declares for that id; a mismatch fails
        // with ClassCastException when the binding is built. Passing 0 as the local field count
        // leaves the superclass with no observable fields to track, which matches onFieldChange
        // returning false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[19]
            , (android.widget.Button) bindings[24]
            , (android.widget.ImageButton) bindings[25]
            , (android.widget.Button) bindings[21]
            , (android.widget.ImageButton) bindings[22]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.EditText) bindings[34]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.ScrollView) bindings[4]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.Button) bindings[35]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            );
        // Clears the root's layout tag and records this binding on the root view before the first
        // pass is requested.
        this.mainView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags rather than OR-ing into them, so the starting all-ones
                // value becomes 1. Either way, hasPendingBindings stays true until executeBindings
                // runs.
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
        // No variables are declared here, and the value passed in is neither stored nor checked.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so a pass only clears the flags. It does this
        // under the same lock invalidateAll uses, so a pass and an invalidation cannot interleave
        // their writes.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
