/*
 * Implements the manage-homepage binding. It finds the root ConstraintLayout and four views with
 * ids once, hands them to FragmentManageHomepageBinding, and keeps a dirty-flag word for pending
 * rebinds. Because executeBindings writes nothing to any view, setting the view model only stores
 * it, and a binding pass just clears the flags. The public constructor runs mapBindings first so
 * that the private one receives a filled views array.
 */
package com.dravirel.presentation.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dravirel.presentation.BR;
import com.dravirel.presentation.R;

public class FragmentManageHomepageBindingImpl extends FragmentManageHomepageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dynamicToolbar, 1);
        sViewsWithIds.put(R.id.actionButtonContainer, 2);
        sViewsWithIds.put(R.id.addFavoritesButton, 3);
        sViewsWithIds.put(R.id.saveHomepageButton, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentManageHomepageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills 5 slots: 0 for the root and 1 to 4 from sViewsWithIds.
        // For example, the view whose id is actionButtonContainer lands in bindings[2].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentManageHomepageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.dravirel.legacyuicomponents.widget.DynamicToolbar) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag used to locate the root during mapping. setRootTag then attaches this
        // binding to root so later bind calls on that view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a first pass right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only flag this binding sets. Any nonzero value keeps
                // hasPendingBindings true until executeBindings resets it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock that invalidateAll and executeBindings write under, so a
            // concurrent change is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // viewModel is the only variable handled. Any other id returns false so the caller knows
        // it was ignored.
        if (BR.viewModel == variableId) {
            setViewModel((com.dravirel.presentation.userprofile.managehomepage.ManageHomepageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dravirel.presentation.userprofile.managehomepage.ManageHomepageViewModel ViewModel) {
        // Neither marks a flag nor requests a rebind, since executeBindings never reads the model.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flags is the whole pass. Afterwards hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
