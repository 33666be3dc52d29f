/*
 * Binds the sign-out item layout, which holds two guidelines, an icon and a label but no data
 * variables. The constructor collects the four views, clears their tags and marks the binding
 * dirty. Nothing is ever copied into the views, so executeBindings only resets the flag.
 * mDirtyFlags is read and written under the instance lock by invalidateAll, hasPendingBindings and
 * executeBindings, which keeps the pending state consistent across threads.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

@SuppressWarnings("unchecked")
public class UserprofileSignOutItemViewBindingImpl extends UserprofileSignOutItemViewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Starts at -1 (all bits set), so the binding counts as pending even before the constructor
     * calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    public UserprofileSignOutItemViewBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Asks for four view slots, with no included layouts and no extra ID table, so the views
        // are found only through the layout's own markers and land at indices 0 to 3.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 4, sIncludes, sViewsWithIds));
    }
    private UserprofileSignOutItemViewBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The 0 is the number of observable fields this binding listens to. The array index
        // decides which view fills each slot: 1 is the bottom guideline, 2 the icon, 3 the label
        // and 0 the top guideline.
        super(bindingComponent, roots[0], 0
            , (Guideline) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            , (Guideline) bindings[0]
            );
        // Each view's tag is cleared once its slot is filled, so callers that read view tags find
        // none set.
        this.bottomGuideline.setTag(null);
        this.labelIconImageView.setTag(null);
        this.labelTextview.setTag(null);
        this.topGuideline.setTag(null);
        setRootTag(roots);
        // Sets the single dirty bit and schedules a rebind, so one executeBindings pass runs after
        // construction.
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
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the only work here, and it makes hasPendingBindings false until
            // the next invalidateAll.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object variable, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }
}
