/*
 * Implements the footer item binding by tracking pending work in a bit mask of dirty flags. Bit
 * 0x1 is set by setModel and bit 0x2 by invalidateAll. executeBindings takes and clears the mask
 * under a lock, then calls bindData on the footer view if either bit was set. The constructor
 * calls invalidateAll, so the first pass always runs, even if no model has been supplied yet.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravirel.legacyuicomponents.BR;

public class ItemUserProfileFooterItemBindingImpl extends ItemUserProfileFooterItemBinding {

    /**
     * Both are null because the layout has no includes and no views with separate IDs. The root
     * view is the only bound view.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemUserProfileFooterItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects one view, bindings[0], which is the root itself and so becomes
        // footerItemView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemUserProfileFooterItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.dravirel.legacyuicomponents.widget.userprofile.UserProfileFooterItemView) bindings[0]
            );
        // Clears the footer view's tag, and setRootTag then records this binding on the root so
        // later lookups on that view can find it.
        this.footerItemView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces, rather than ORs, any pending bits with 0x2. 0x2 alone is enough to
                // force bindData on the next pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial all-ones value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.model is accepted. For any other ID the method returns false and leaves the
        // binding untouched.
        if (BR.model == variableId) {
            setModel((com.dravirel.legacyuicomponents.widget.userprofile.UserProfileUiModel.FooterItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.dravirel.legacyuicomponents.widget.userprofile.UserProfileUiModel.FooterItem Model) {
        this.mModel = Model;
        synchronized(this) {
            // Marks the model as changed. The OR keeps an earlier 0x2 from invalidateAll in place.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout observes no fields (local field count 0), so no field change ever triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and the reset happen under one lock, so a setModel racing this pass sets a
        // fresh bit and gets another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dravirel.legacyuicomponents.widget.userprofile.UserProfileUiModel.FooterItem Model = mModel;

        // 0x3 covers both flags. After construction the mask is 0x2, and 0x2 & 0x3 = 2, so
        // bindData runs with the current model, which may be null.
        if ((dirtyFlags & 0x3L) != 0) {
                com.dravirel.legacyuicomponents.widget.userprofile.UserProfileFooterItemViewKt.bindData(this.footerItemView, Model);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
