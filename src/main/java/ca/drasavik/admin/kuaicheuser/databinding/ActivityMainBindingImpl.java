/*
 * Concrete binding for the sign-in layout. The constructor maps the view tree into slots by id,
 * hands each slot to an ActivityMainBinding field, tags the root with this binding and schedules a
 * first rebind. No variables or observable fields are bound here. So the dirty-flag methods only
 * track whether that scheduled pass has run, and executeBindings does nothing but clear the flag.
 */
package ca.drasavik.admin.kuaicheuser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ca.drasavik.admin.kuaicheuser.R;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

    /**
     * There are no include tags, so mapBindings has no included layouts to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array, and slot 0 is kept for the root. A view
     * whose id is not listed gets no slot and no field.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.registerView, 1);
        sViewsWithIds.put(R.id.areaCodeSpinner, 2);
        sViewsWithIds.put(R.id.enterPhone, 3);
        sViewsWithIds.put(R.id.btnSendSMS, 4);
        sViewsWithIds.put(R.id.enterCode, 5);
        sViewsWithIds.put(R.id.submitCode, 6);
        sViewsWithIds.put(R.id.clickHelp, 7);
        sViewsWithIds.put(R.id.splashView, 8);
        sViewsWithIds.put(R.id.splashImage, 9);
        sViewsWithIds.put(R.id.skipSplash, 10);
        sViewsWithIds.put(R.id.clickSplash, 11);
    }
    /**
     * All bits are set until the constructor's invalidateAll narrows the value to 0x1, so
     * hasPendingBindings is true from the start.
     */
    private long mDirtyFlags = -1L;
    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: the root plus the eleven ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows ActivityMainBinding's constructor, so the root (slot 0) is passed seventh,
        // as mainView.
        super(bindingComponent, root, 0
            , (android.widget.Spinner) bindings[2]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[11]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[3]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.Button) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.Button) bindings[6]
            );
        // Clears the layout tag that mapBindings read from the root, then stores this binding on
        // the root so a later bind on the same view finds it.
        this.mainView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Guarded because requestRebind later runs executeBindings, which zeroes the flag under
        // the same lock.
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
        // No variable fields exist, so the value is dropped and every id yields true.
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
