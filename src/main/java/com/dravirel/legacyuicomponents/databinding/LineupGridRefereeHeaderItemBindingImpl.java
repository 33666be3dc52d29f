/*
 * Writes the referee header title straight into a private text view. setRefHeaderTitle stores the
 * string, sets dirty bit 0x1 and asks for a rebind. invalidateAll sets bit 0x2 so the first pass
 * writes the text even with no title. executeBindings copies and clears the bits under the
 * instance lock and then sets the text. Both views are private, so the title setter is the only
 * way to change what the row shows.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravirel.legacyuicomponents.BR;

public class LineupGridRefereeHeaderItemBindingImpl extends LineupGridRefereeHeaderItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;
    @NonNull
    private final android.widget.TextView refHeaderTextView;

    public LineupGridRefereeHeaderItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 2 views: the root layout at index 0 and the title text view at
        // index 1. Both lookup tables are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LineupGridRefereeHeaderItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class receives no view references, so the title view is kept only in the
        // private field below.
        super(bindingComponent, root, 0
            );
        this.constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);
        this.refHeaderTextView = (android.widget.TextView) bindings[1];
        this.refHeaderTextView.setTag(null);
        setRootTag(root);
        // The first pass runs through invalidateAll, so the text view is written once, to null if
        // no title is set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. A pending 0x1 is still covered by the 0x3 mask in
                // executeBindings.
                mDirtyFlags = 0x2L;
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
        // Only refHeaderTitle is accepted, and other ids return false. A value that is not a
        // String throws ClassCastException on the cast.
        if (BR.refHeaderTitle == variableId) {
            setRefHeaderTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRefHeaderTitle(@Nullable java.lang.String RefHeaderTitle) {
        this.mRefHeaderTitle = RefHeaderTitle;
        synchronized(this) {
            // OR keeps any pending 0x2 from invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.refHeaderTitle);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no field changes are observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared together under the lock, so a setter racing this
            // pass sets a fresh bit and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String refHeaderTitle = mRefHeaderTitle;

        // 0x3 covers both the title bit and the invalidate bit. For example, flags of 0x2 right
        // after construction set the text to the current title, or to null if none was set.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.refHeaderTextView, refHeaderTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): refHeaderTitle
        flag 1 (0x2L): null
    flag mapping end*/
}
