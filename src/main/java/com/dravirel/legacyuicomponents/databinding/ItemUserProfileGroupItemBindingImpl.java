/*
 * Implements the group item binding with a dirty-flag mask: 0x1 for a model change and 0x2 for a
 * full invalidation. setModel and invalidateAll set their bit and request a rebind.
 * executeBindings atomically takes and clears the mask and, if either bit was set, passes the
 * current model to bindData on the group view. Because the constructor invalidates, the first pass
 * always binds, even with a null model.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravirel.legacyuicomponents.BR;

public class ItemUserProfileGroupItemBindingImpl extends ItemUserProfileGroupItemBinding {

    /**
     * The layout has no includes and no separately identified views, so both lookup tables are
     * null.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemUserProfileGroupItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers a single entry, and bindings[0] is the root view, cast to
        // SettingsGroupItemView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemUserProfileGroupItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.dravirel.legacyuicomponents.widget.settings.ui.SettingsGroupItemView) bindings[0]
            );
        // Clears the tag on the group view. setRootTag then attaches this binding to the root
        // view.
        this.groupItemView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the mask with 0x2, which on its own guarantees that bindData runs on
                // the next pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work for any non-zero mask, including the initial all-ones value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Handles only BR.model and returns false for every other variable ID.
        if (BR.model == variableId) {
            setModel((com.dravirel.legacyuicomponents.widget.userprofile.UserProfileUiModel.GroupItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.dravirel.legacyuicomponents.widget.userprofile.UserProfileUiModel.GroupItem Model) {
        this.mModel = Model;
        synchronized(this) {
            // The OR preserves a pending 0x2, so a full invalidation is not lost when a model is
            // set right after it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this always returns false and never schedules a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and zeroed under the lock, so a concurrent setModel leaves a new bit
        // for a later pass instead of being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dravirel.legacyuicomponents.widget.userprofile.UserProfileUiModel.GroupItem Model = mModel;

        // The test fires for either bit. Setting a model gives 0x1 & 0x3 = 1, so bindData runs
        // with that model.
        if ((dirtyFlags & 0x3L) != 0) {
                com.dravirel.legacyuicomponents.widget.settings.ui.SettingsGroupItemViewKt.bindData(this.groupItemView, Model);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
