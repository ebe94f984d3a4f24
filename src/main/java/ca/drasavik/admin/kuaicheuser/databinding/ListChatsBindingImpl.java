/*
 * Connects the views of the chat-screen layout to the fields of ListChatsBinding and tracks
 * whether the binding still has a rebind pending. The static table gives each view id a slot in
 * the array that mapBindings fills from the inflated tree, and slot 0 holds the root. The private
 * constructor casts those slots into the superclass fields, tags the root and marks everything
 * dirty. No variables or observable fields are declared, so a later rebind only clears mDirtyFlags
 * and writes nothing to the views.
 */
package ca.drasavik.admin.kuaicheuser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import ca.drasavik.admin.kuaicheuser.R;

public class ListChatsBindingImpl extends ListChatsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot. Every slot here must stay below the array size of 19 that the
     * public constructor passes to mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.btn_back, 1);
        sViewsWithIds.put(R.id.orderNumber, 2);
        sViewsWithIds.put(R.id.recordingView, 3);
        sViewsWithIds.put(R.id.imageView2, 4);
        sViewsWithIds.put(R.id.chatList, 5);
        sViewsWithIds.put(R.id.preloadView, 6);
        sViewsWithIds.put(R.id.clickText1, 7);
        sViewsWithIds.put(R.id.clickText2, 8);
        sViewsWithIds.put(R.id.clickText3, 9);
        sViewsWithIds.put(R.id.clickText5, 10);
        sViewsWithIds.put(R.id.clickText6, 11);
        sViewsWithIds.put(R.id.clickText4, 12);
        sViewsWithIds.put(R.id.voiceButton, 13);
        sViewsWithIds.put(R.id.keyboardButton, 14);
        sViewsWithIds.put(R.id.sendMesssage, 15);
        sViewsWithIds.put(R.id.talkButton, 16);
        sViewsWithIds.put(R.id.sendButton, 17);
        sViewsWithIds.put(R.id.sendLocation, 18);
    }
    /**
     * All bits are set at first, and the constructor's invalidateAll lowers the value to 1.
     * hasPendingBindings therefore reports true from construction until executeBindings runs.
     */
    private long mDirtyFlags = -1L;
    public ListChatsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns a 19-slot array: index 0 is the root and indexes 1 to
        // 18 come from the id table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ListChatsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because nothing observable is tracked. Each cast must match the view
        // type in the layout or construction throws ClassCastException. For example, slot 5,
        // filled from R.id.chatList, must be a ListView.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ListView) bindings[5]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[11]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.Button) bindings[14]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.Button) bindings[17]
            , (android.widget.Button) bindings[18]
            , (android.widget.EditText) bindings[15]
            , (android.widget.Button) bindings[16]
            , (android.widget.Button) bindings[13]
            );
        // Clears the tag on the root LinearLayout, and setRootTag then ties root to this binding.
        this.mainView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags only; requestRebind runs after it is released.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so nothing is stored and every id is reported as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no binding expressions to apply, so clearing the flags is all a rebind does.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
