/*
 * Concrete binding for the balance history layout. mapBindings fills three slots from the root and
 * the two ids, and the constructor passes them to BalanceActivityBinding. The root is then tagged
 * with this binding and a first rebind is scheduled. Since nothing is bound, executeBindings only
 * clears the dirty flag.
 */
package ca.drasavik.admin.kuaicheuser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ca.drasavik.admin.kuaicheuser.R;

public class BalanceActivityBindingImpl extends BalanceActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot 0 is the root, so the ids take slots 1 and 2.
        sViewsWithIds.put(R.id.btn_back, 1);
        sViewsWithIds.put(R.id.listView, 2);
    }
    /**
     * -1 marks every bit as pending until invalidateAll sets the single 0x1 flag.
     */
    private long mDirtyFlags = -1L;
    public BalanceActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root plus the two ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private BalanceActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows BalanceActivityBinding's constructor, so the root (slot 0) is passed third,
        // as mainView.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ListView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Clears the layout tag on the root and stores this binding there, so bind on the same
        // view returns it.
        this.mainView.setTag(null);
        setRootTag(root);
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
        // Read under the same lock that executeBindings takes when it zeroes the flag.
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
