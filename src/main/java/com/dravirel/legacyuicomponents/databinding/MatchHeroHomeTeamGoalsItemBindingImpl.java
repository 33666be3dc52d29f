/*
 * Concrete binding for the home team goal row: it turns a MatchHeroGoal into an icon and a time
 * text. Pending work is tracked in mDirtyFlags. setData sets bit 0x1 and invalidateAll sets bit
 * 0x2, and both request a rebind. executeBindings later takes and clears the flags under the
 * object lock; if either bit was set, it reads the goal's icon and writes both views.
 * onFieldChange always returns false, so changes inside a MatchHeroGoal are not picked up; a new
 * goal must go through setData.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravirel.legacyuicomponents.BR;

public class MatchHeroHomeTeamGoalsItemBindingImpl extends MatchHeroHomeTeamGoalsItemBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public MatchHeroHomeTeamGoalsItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a 3-slot array, which the next constructor unpacks:
        // slot 0 is the root, 1 the icon, 2 the text. sIncludes and sViewsWithIds are null, so no
        // included layouts or ID-only views are registered.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public MatchHeroHomeTeamGoalsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tags drops the markers used to locate these views. setRootTag then stores
        // this binding on the root so a later bind can find it.
        this.mboundView0.setTag(null);
        this.teamGoalIcon.setTag(null);
        this.teamGoalInfo.setTag(null);
        setRootTag(root);
        // Marking everything dirty makes the first executeBindings fill both views even before
        // setData is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces any pending bits with 0x2. That bit belongs to no
                // variable, so it only forces a full refresh.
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
        // Any variable ID other than BR.data leaves the binding unchanged and returns false,
        // telling the caller this layout did not take it.
        if (BR.data == variableId) {
            setData((com.dravirel.legacyuicomponents.widget.matchhero.model.MatchHeroGoal) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.dravirel.legacyuicomponents.widget.matchhero.model.MatchHeroGoal Data) {
        this.mData = Data;
        synchronized(this) {
            // Setting the bit under the lock keeps it from being lost while executeBindings clears
            // flags on another thread.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags in one synchronized step has a useful effect. A
            // setData arriving during the view updates sets a fresh bit and so gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dravirel.legacyuicomponents.widget.matchhero.model.MatchHeroGoal data = mData;
        // With null data the icon stays 0, so setImageResource receives resource ID 0. Example:
        // after invalidateAll with no setData, the flags are 0x2. Then 0x2 & 0x3 = 2, so both
        // views are written, with icon 0 and a null goal.
        int dataGoalIcon = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                if (data != null) {
                    // read data.goalIcon
                    dataGoalIcon = data.getGoalIcon();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.teamGoalIcon.setImageResource(dataGoalIcon);
            com.dravirel.legacyuicomponents.widget.matchhero.MatchHeroGoalAdapterKt.setGoalTimeAndSuffix(this.teamGoalInfo, data);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
