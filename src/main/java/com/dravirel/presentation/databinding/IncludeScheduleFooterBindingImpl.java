/*
 * Turns the four footer flags into button state, using one dirty bit per flag and a fifth bit that
 * means everything. Each setter stores its value, sets its bit under the object lock and requests
 * a rebind. executeBindings later takes and clears the bits atomically, then touches only the
 * button properties whose bits were set. For example, setShowNextDateButton sets 0x2, which
 * matches only the 0x12 mask, so only the next button's visibility is refreshed.
 */
package com.dravirel.presentation.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dravirel.presentation.BR;
import com.google.android.material.button.MaterialButton;

/**
 * The binding observes no observable fields (local field count 0); only the four variables trigger
 * updates.
 */
public class IncludeScheduleFooterBindingImpl extends IncludeScheduleFooterBinding {

    /**
     * With both lookup tables null, only the two buttons are collected, and nothing is resolved
     * from nested includes or by plain view id.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    public IncludeScheduleFooterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // mapBindings walks the root views and fills a two-slot array, one slot per bound button,
        // which the other constructor unpacks.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 2, sIncludes, sViewsWithIds));
    }
    public IncludeScheduleFooterBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Slot 0 must be the next-date button and slot 1 the previous-date button; swapping them
        // would wire each flag to the wrong button.
        super(bindingComponent, roots[0], 0
            , (MaterialButton) bindings[0]
            , (MaterialButton) bindings[1]
            );
        // Clears the tags the layout used to locate these buttons, so the tags stay free for other
        // uses.
        this.nextDateButton.setTag(null);
        this.previousDateButton.setTag(null);
        // Ties this binding to its root views so that a later bind on the same view can find it.
        setRootTag(roots);
        // Forces the first pass to push all four flags, even those never set, so the buttons start
        // in a state consistent with null values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than ORing replaces the all-ones initial value with the single
                // "everything" bit 0x10, which every mask in executeBindings includes.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Any nonzero bit means a setter or invalidateAll ran after the last executeBindings cleared
     * the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches a variable id to its typed setter; a value that is not a Boolean throws
     * ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.enableNextDateButton == variableId) {
            setEnableNextDateButton((Boolean) variable);
        }
        else if (BR.showNextDateButton == variableId) {
            setShowNextDateButton((Boolean) variable);
        }
        else if (BR.enablePreviousDateButton == variableId) {
            setEnablePreviousDateButton((Boolean) variable);
        }
        else if (BR.showPreviousDateButton == variableId) {
            setShowPreviousDateButton((Boolean) variable);
        }
        else {
            // Unknown ids return false so callers can tell the variable does not belong to this
            // layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEnableNextDateButton(@Nullable Boolean EnableNextDateButton) {
        // The field is written before the dirty bit, so a concurrent executeBindings that sees the
        // bit also sees the new value.
        this.mEnableNextDateButton = EnableNextDateButton;
        synchronized(this) {
            // ORing keeps bits from earlier setters that have not yet been applied.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.enableNextDateButton);
        // requestRebind schedules a pass rather than running it, so several setters in a row are
        // applied together in one executeBindings.
        super.requestRebind();
    }
    @Override
    public void setShowNextDateButton(@Nullable Boolean ShowNextDateButton) {
        this.mShowNextDateButton = ShowNextDateButton;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.showNextDateButton);
        super.requestRebind();
    }
    @Override
    public void setEnablePreviousDateButton(@Nullable Boolean EnablePreviousDateButton) {
        this.mEnablePreviousDateButton = EnablePreviousDateButton;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.enablePreviousDateButton);
        super.requestRebind();
    }
    @Override
    public void setShowPreviousDateButton(@Nullable Boolean ShowPreviousDateButton) {
        this.mShowPreviousDateButton = ShowPreviousDateButton;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.showPreviousDateButton);
        super.requestRebind();
    }

    /**
     * Returns false because there are no observed fields whose changes could make the binding
     * dirty.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and clearing in one locked step means a setter that runs after this
            // point sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the fields once into locals so that all updates in this pass use a single
        // consistent set of values.
        java.lang.Boolean enableNextDateButton = mEnableNextDateButton;
        java.lang.Boolean showNextDateButton = mShowNextDateButton;
        java.lang.Boolean enablePreviousDateButton = mEnablePreviousDateButton;
        java.lang.Boolean showPreviousDateButton = mShowPreviousDateButton;
        if ((dirtyFlags & 0x11L) != 0) {

            // safeUnbox turns a null flag into false, so an unset enable flag disables the button.
            this.nextDateButton.setEnabled(androidx.databinding.ViewDataBinding.safeUnbox(enableNextDateButton));
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // Visibility goes through setVisibleOrGone with the boxed value, and its null handling
            // lives in that helper.
            com.dravirel.commons.extensions.ViewExtensionsKt.setVisibleOrGone(this.nextDateButton, showNextDateButton);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            this.previousDateButton.setEnabled(androidx.databinding.ViewDataBinding.safeUnbox(enablePreviousDateButton));
        }
        // Mask 0x18 is bit 3 (showPreviousDateButton) plus the everything bit; each of the four
        // masks follows this pattern.
        if ((dirtyFlags & 0x18L) != 0) {

            com.dravirel.commons.extensions.ViewExtensionsKt.setVisibleOrGone(this.previousDateButton, showPreviousDateButton);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): enableNextDateButton
        flag 1 (0x2L): showNextDateButton
        flag 2 (0x4L): enablePreviousDateButton
        flag 3 (0x8L): showPreviousDateButton
        flag 4 (0x10L): null
    flag mapping end*/
}
