/*
 * Keeps the rugby actions overlay view in step with its dialog view model by recording changes as
 * bits in mDirtyFlags and applying them in executeBindings. setViewModel sets 0x2, a change to the
 * observed dialogData LiveData sets 0x1 through onFieldChange, and invalidateAll sets 0x4; every
 * path asks for a rebind. executeBindings takes and clears the bits under the lock, reads
 * dialogData and its current value, registers that LiveData in observer slot 0, and hands the
 * value plus a close callback to RugbyActionsOverlayComponentKt.bindData. Function0Impl wraps the
 * view model, so invoking the callback calls onCloseDialog; one instance is reused across rebinds.
 */
package com.dravirel.presentation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravirel.presentation.BR;

public class DialogFragmentRugbyActionBindingImpl extends DialogFragmentRugbyActionBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts and no views mapped by id, so mapBindings only fills bindings[0],
        // the root overlay component.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final com.dravirel.legacyuicomponents.widget.matchhero.ui.sportactions.RugbyActionsOverlayComponent mboundView0;
    // variables
    @Nullable
    public Function0Impl mViewModelCloseDialogAction;

    public DialogFragmentRugbyActionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of view slots mapBindings returns, and only bindings[0] is read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public DialogFragmentRugbyActionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the dialogData LiveData, which uses slot 0 in both
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (com.dravirel.legacyuicomponents.widget.matchhero.ui.sportactions.RugbyActionsOverlayComponent) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, which lets a later bind call on the same view find
        // it.
        setRootTag(root);
        // Marks the binding dirty so the first executeBindings runs the full path even before a
        // view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x4 lies inside the 0x7 mask, so every value is re-read
                // whichever bits were set before.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still pending; the check is locked because setters may
            // write the flags from another thread.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only viewModel belongs to this layout; for any other id it returns false so the caller
        // knows it was ignored. A value of the wrong type fails at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.dravirel.presentation.matchpage.MatchPageBaseDialogViewModel<com.dravirel.legacyuicomponents.widget.matchhero.model.RugbySportActionsModel>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dravirel.presentation.matchpage.MatchPageBaseDialogViewModel<com.dravirel.legacyuicomponents.widget.matchhero.model.RugbySportActionsModel> ViewModel) {
        // The field is written before the flag and the rebind request, so the next executeBindings
        // reads the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding's own properties that viewModel changed, separately from
        // scheduling the view update.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field; other slots report no change.
        switch (localFieldId) {
            case 0 :
                return onDialogDataChanged((androidx.lifecycle.LiveData<com.dravirel.legacyuicomponents.widget.matchhero.model.RugbySportActionsModel>) object, fieldId);
        }
        return false;
    }
    public final boolean onDialogDataChanged(androidx.lifecycle.LiveData<com.dravirel.legacyuicomponents.widget.matchhero.model.RugbySportActionsModel> DialogData, int fieldId) {
        switch (fieldId) {
            // LiveData changes come in as BR._all; returning true makes ViewDataBinding request a
            // rebind after the flag is set.
            case BR._all: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the bits and resetting them in one locked step means a change that arrives
            // during this pass sets new bits and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dravirel.presentation.matchpage.MatchPageBaseDialogViewModel<com.dravirel.legacyuicomponents.widget.matchhero.model.RugbySportActionsModel> viewModel = mViewModel;
        androidx.lifecycle.LiveData<com.dravirel.legacyuicomponents.widget.matchhero.model.RugbySportActionsModel> viewModelDialogData = null;
        Function0Impl viewModelCloseDialogAction = null;
        com.dravirel.legacyuicomponents.widget.matchhero.model.RugbySportActionsModel viewModelDialogDataGetValue = null;

        // The 0x7 mask covers all three bits, so any change re-reads everything; for example, only
        // dialogData changing gives 0x1 & 0x7 = 1, and the full path runs.
        if ((dirtyFlags & 0x7L) != 0) {



                // With no view model, the callback and the LiveData stay null, and bindData
                // receives nulls.
                if (viewModel != null) {
                    // read viewModel::onCloseDialog
                    viewModelCloseDialogAction = (((mViewModelCloseDialogAction == null) ? (mViewModelCloseDialogAction = new Function0Impl()) : mViewModelCloseDialogAction).setValue(viewModel));
                    // read viewModel.dialogData
                    viewModelDialogData = viewModel.getDialogData();
                }
                // Registering runs even when the LiveData is null, which drops the observer on an
                // earlier LiveData, and a new instance replaces the old one in slot 0.
                updateLiveDataRegistration(0, viewModelDialogData);


                // getValue can still be null when the LiveData has no value yet; that null is
                // passed on to bindData.
                if (viewModelDialogData != null) {
                    // read viewModel.dialogData.getValue()
                    viewModelDialogDataGetValue = viewModelDialogData.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs on the same mask as the read above, so the overlay always gets the value and
            // callback from this pass together.
            com.dravirel.legacyuicomponents.widget.matchhero.ui.sportactions.RugbyActionsOverlayComponentKt.bindData(this.mboundView0, viewModelDialogDataGetValue, viewModelCloseDialogAction);
        }
    }
    // Listener Stub Implementations
    public static class Function0Impl implements kotlin.jvm.functions.Function0<kotlin.Unit> {
        /**
         * Raw type, set only by setValue; invoke calls through it without a null check.
         */
        public com.dravirel.presentation.matchpage.MatchPageBaseDialogViewModel value;
        /**
         * Returns null for a null view model so no callback is handed out; the returned object is
         * the shared stub, not a copy.
         */
        public Function0Impl setValue(com.dravirel.presentation.matchpage.MatchPageBaseDialogViewModel<com.dravirel.legacyuicomponents.widget.matchhero.model.RugbySportActionsModel> value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public kotlin.Unit invoke() {
            // Returns null rather than Unit.INSTANCE; the Unit result is not used here.
            this.value.onCloseDialog();
            return null;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.dialogData
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
