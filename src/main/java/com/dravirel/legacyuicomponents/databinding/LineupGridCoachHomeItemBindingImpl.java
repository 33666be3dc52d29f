/*
 * Shows a coach's full name in a single text view inside a constraint-layout row, kept in step
 * with a Person model. Setting the model sets dirty bit 0x1 and asks for a rebind. invalidateAll
 * sets bit 0x2 so the first pass writes the view even before any model arrives. executeBindings
 * later copies and clears the bits under the instance lock, reads the name and pushes it to the
 * view. Every read and write of the dirty bits is synchronized on the instance, so a setter call
 * can overlap a binding pass without losing its bit.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravirel.legacyuicomponents.BR;

public class LineupGridCoachHomeItemBindingImpl extends LineupGridCoachHomeItemBinding  {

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

    public LineupGridCoachHomeItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 2 views from the root: the root layout and the name text view. No
        // layouts are included and no views are found by id alone, so both lookup tables are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LineupGridCoachHomeItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The array order is fixed: index 0 is the root ConstraintLayout and index 1 is the name
        // TextView handed to the base class. Mixing up the indices would cast the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.coachName.setTag(null);
        this.constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);
        setRootTag(root);
        // The first pass runs through invalidateAll, so the name view is written once, to null if
        // no coach is set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. A pending 0x1 still binds because executeBindings
                // tests the combined mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is also true for the all-ones start value, before the constructor's
            // invalidateAll replaces it with 0x2.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the coachModel id is accepted. Any other id returns false, and a value that is not
        // a Person throws ClassCastException on the cast.
        if (BR.coachModel == variableId) {
            setCoachModel((com.dravirel.legacyuicomponents.widget.lineup.model.Person) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCoachModel(@Nullable com.dravirel.legacyuicomponents.widget.lineup.model.Person CoachModel) {
        this.mCoachModel = CoachModel;
        synchronized(this) {
            // OR keeps any pending 0x2 from invalidateAll. The property-change notice follows
            // before the rebind request.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.coachModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, because the local field count passed to the base class
        // is 0, so this never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared together under the lock. A setter that runs during
            // this pass sets a fresh bit and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String coachModelFullName = null;
        com.dravirel.legacyuicomponents.widget.lineup.model.Person coachModel = mCoachModel;

        // 0x3 is the model bit 0x1 plus the invalidate bit 0x2. For example, flags of 0x2 right
        // after construction still enter this branch. A null model leaves the name null, which
        // clears the text.
        if ((dirtyFlags & 0x3L) != 0) {



                if (coachModel != null) {
                    // read coachModel.fullName
                    coachModelFullName = coachModel.getFullName();
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.coachName, coachModelFullName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): coachModel
        flag 1 (0x2L): null
    flag mapping end*/
}
