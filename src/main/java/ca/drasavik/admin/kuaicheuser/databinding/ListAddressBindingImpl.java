/*
 * Fills ListAddressBinding's 25 fields from an inflated address layout: the static table gives
 * each of 24 view ids a slot from 1 to 24, mapBindings collects them with the root at slot 0 into
 * a 25-slot array, and the private constructor casts each slot into the parent's alphabetical
 * parameter order. No values are bound, so mDirtyFlags only marks a pending pass: invalidateAll
 * sets it and requests a rebind, and executeBindings clears it.
 */
package ca.drasavik.admin.kuaicheuser.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ca.drasavik.admin.kuaicheuser.R;

public class ListAddressBindingImpl extends ListAddressBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers follow each view's place in the table, from btn_back at 1 to hotspots at 24;
     * they must stay below the count given to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.btn_back, 1);
        sViewsWithIds.put(R.id.pageTitle, 2);
        sViewsWithIds.put(R.id.switchAddress, 3);
        sViewsWithIds.put(R.id.googleAddressView, 4);
        sViewsWithIds.put(R.id.googleIcon, 5);
        sViewsWithIds.put(R.id.textView2, 6);
        sViewsWithIds.put(R.id.clickAutoComplete, 7);
        sViewsWithIds.put(R.id.addressView, 8);
        sViewsWithIds.put(R.id.customIcon, 9);
        sViewsWithIds.put(R.id.enterAddress, 10);
        sViewsWithIds.put(R.id.enterAddressOK, 11);
        sViewsWithIds.put(R.id.hotspot0, 12);
        sViewsWithIds.put(R.id.hotspot1, 13);
        sViewsWithIds.put(R.id.hotspot2, 14);
        sViewsWithIds.put(R.id.hotspot3, 15);
        sViewsWithIds.put(R.id.hotspot4, 16);
        sViewsWithIds.put(R.id.hotspot5, 17);
        sViewsWithIds.put(R.id.underline1, 18);
        sViewsWithIds.put(R.id.underline2, 19);
        sViewsWithIds.put(R.id.underline3, 20);
        sViewsWithIds.put(R.id.underline4, 21);
        sViewsWithIds.put(R.id.underline5, 22);
        sViewsWithIds.put(R.id.underline6, 23);
        sViewsWithIds.put(R.id.hotspots, 24);
    }

    public ListAddressBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 = root slot 0 plus 24 id slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ListAddressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order here is the parent's parameter order, e.g. addressView comes first yet reads slot
        // 8, and hotspots reads slot 24 though the hotspot buttons use 12 to 17.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.Button) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.EditText) bindings[10]
            , (android.widget.Button) bindings[11]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[13]
            , (android.widget.Button) bindings[14]
            , (android.widget.Button) bindings[15]
            , (android.widget.Button) bindings[16]
            , (android.widget.Button) bindings[17]
            , (android.widget.ListView) bindings[24]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            );
        // Clears the root's tag, then setRootTag links this binding to the root view.
        this.mainView.setTag(null);
        setRootTag(root);
        // Marks one pending pass so the first rebind clears the flag through executeBindings.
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
            // Accepts any id and value and stores nothing.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass, as no view value depends on a variable.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
