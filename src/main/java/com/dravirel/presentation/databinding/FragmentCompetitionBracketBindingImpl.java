/*
 * Keeps the competition bracket screen's web view and error view in step with a
 * CompetitionBracketViewModel. Setting the view model, or a change in its isError LiveData, only
 * sets bits in mDirtyFlags and requests a rebind. executeBindings later reads and clears those
 * bits under the lock, then updates only the views those bits concern. The error LiveData is
 * observed as local field 0, and the retry callback is a reusable Function0Impl that forwards to
 * the view model.
 */
package com.dravirel.presentation.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dravirel.presentation.BR;

public class FragmentCompetitionBracketBindingImpl extends FragmentCompetitionBracketBinding {

    /**
     * Both are null, so mapBindings handles no included layouts and looks up no views by id; only
     * the three tagged views are mapped.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The error view at bindings[2]; it is shown from the error value and receives the retry
     * action.
     */
    @NonNull
    public final com.dravirel.uicomponents.ui.xml.widget.ErrorView mboundView2;
    // variables
    @Nullable
    public Function0Impl mRetryAction;

    /**
     * Maps the root, web view and error view into an array indexed 0 to 2, then delegates to the
     * other constructor.
     */
    public FragmentCompetitionBracketBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public FragmentCompetitionBracketBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed: the isError LiveData, which executeBindings registers as
        // field 0.
        super(bindingComponent, root, 1
            , (com.dravirel.legacyuicomponents.widget.webview.EmbedWebView) bindings[1]
            );
        // Removes the tag that mapBindings used to find each view.
        this.engageCraftWebView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.dravirel.uicomponents.ui.xml.widget.ErrorView) bindings[2];
        this.mboundView2.setTag(null);
        // Tags the root with this binding so a later bind on the same view can find it.
        setRootTag(root);
        // Starts with only the invalidate-all bit set, so the first executeBindings refreshes
        // every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed: bit 0x4 alone matches both masks, 0x7 and 0x6, in
                // executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings clears the flags, and true
            // again after any change sets a bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any id other than the viewModel variable, telling the caller this layout
     * does not declare it.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.dravirel.presentation.hubpage.competition.bracket.CompetitionBracketViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dravirel.presentation.hubpage.competition.bracket.CompetitionBracketViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 passes both masks, so the error state and the retry action are both
            // recomputed.
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners of the binding's own viewModel property before the rebind is
        // scheduled.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the isError LiveData registered in executeBindings; any other id
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelErrorLiveData((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelErrorLiveData(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelErrorLiveData, int fieldId) {
        // Only a whole-object change sets bit 0x1; returning true tells the base class that a
        // rebind is needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reads and resets the flags under the lock, so a change that arrives during binding sets
        // fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dravirel.presentation.hubpage.competition.bracket.CompetitionBracketViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelErrorLiveData = null;
        kotlin.jvm.functions.Function0<kotlin.Unit> viewModelRetryAction = null;
        java.lang.Boolean viewModelErrorLiveDataGetValue = null;
        boolean viewModelErrorLiveDataGetValueBoolean1 = false;
        boolean viewModelErrorLiveDataGetValueBoolean = false;

        // Mask 0x7 means any LiveData, view-model or invalidate-all change re-reads the error
        // state. Example: setViewModel leaves flags 0x2, which passes this mask and 0x6; a
        // LiveData emission leaves 0x1, which passes only this one.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.isError()
                    viewModelErrorLiveData = viewModel.isError();
                }
                // Runs even when the value is null, so a LiveData observed from an earlier view
                // model is unregistered.
                updateLiveDataRegistration(0, viewModelErrorLiveData);


                // A missing view model, LiveData or value leaves the Boolean null, and safeUnbox
                // turns null into false, so the web view stays visible.
                if (viewModelErrorLiveData != null) {
                    // read viewModel.isError().getValue()
                    viewModelErrorLiveDataGetValue = viewModelErrorLiveData.getValue();
                }


                // read viewModel.isError().getValue().booleanValue()
                viewModelErrorLiveDataGetValueBoolean1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelErrorLiveDataGetValue);
            // read !viewModel.isError().getValue().booleanValue()
            viewModelErrorLiveDataGetValueBoolean = !viewModelErrorLiveDataGetValueBoolean1;
        }
        // Mask 0x6 skips changes to the LiveData alone, because the retry target depends only on
        // which view model is bound.
        if ((dirtyFlags & 0x6L) != 0) {



                // The Function0Impl is created once and re-pointed at each new view model; with no
                // view model the action stays null.
                if (viewModel != null) {
                    // read retryAction
                    viewModelRetryAction = (((mRetryAction == null) ? (mRetryAction = new Function0Impl()) : mRetryAction).setValue(viewModel));
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Both views are driven by the same error value: the web view by its negation, the
            // error view by the value itself.
            com.dravirel.commons.extensions.ViewExtensionsKt.setVisibleOrGone(this.engageCraftWebView, viewModelErrorLiveDataGetValueBoolean);
            com.dravirel.commons.extensions.ViewExtensionsKt.setVisibleOrGone(this.mboundView2, viewModelErrorLiveDataGetValue);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Runs only on view-model or invalidate-all changes, so error toggles keep the same
            // callback object.
            com.dravirel.uicomponents.ui.xml.widget.ErrorViewKt.setOnRetryAction(this.mboundView2, viewModelRetryAction);
        }
    }
    // callback impls
    public static class Function0Impl implements kotlin.jvm.functions.Function0<kotlin.Unit> {
        /**
         * Set by setValue; invoke reads it without a null check.
         */
        public com.dravirel.presentation.hubpage.competition.bracket.CompetitionBracketViewModel value;
        public Function0Impl setValue(com.dravirel.presentation.hubpage.competition.bracket.CompetitionBracketViewModel value) {
            this.value = value;
            // For a null view model it returns null rather than this, so no retry action reaches
            // the error view.
            return (value == null) ? null : this;
        }
        @Override
        public kotlin.Unit invoke() {
            // Retry calls setupSourceUrl on the bound view model.
            this.value.setupSourceUrl();
            return null;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isError()
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
