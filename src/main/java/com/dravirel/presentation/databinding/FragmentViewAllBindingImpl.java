/*
 * Binds the view-all screen layout to a ViewAllViewModel: a paged component list, an error view
 * with a retry action, and an included progress bar. Setting the view model, or a change in one of
 * its observed LiveData values, sets a bit in mDirtyFlags and requests a rebind. executeBindings
 * later takes and clears those bits and pushes only the affected values into the views. The
 * progress bar is shown only while there is no error and data is loading, and the list and the
 * error view follow opposite values of the error flag. Every read or write of mDirtyFlags holds
 * the instance lock, so bits set by change callbacks are not lost while a rebind pass runs.
 */
package com.dravirel.presentation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravirel.presentation.BR;

public class FragmentViewAllBindingImpl extends FragmentViewAllBinding {

    /**
     * Declares that the root layout (slot 0) includes the common progress bar layout, whose
     * binding goes into slot 3 of the five-entry array that mapBindings fills.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(
                5);
        sIncludes.setIncludes(0,
                new String[]{"common_progress_bar"},
                new int[]{3},
                new int[]{com.dravirel.legacyuicomponents.R.layout.common_progress_bar});
        // The loader layout is found by its id rather than by a binding tag, and is placed in slot
        // 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dravirel.presentation.R.id.loaderLayout, 4);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    public final com.dravirel.uicomponents.ui.xml.widget.ErrorView mboundView2;
    // cached retry action, reused for each bound view model
    public Function0Impl mViewModelRetryAction;

    // dirty flag
    public  long mDirtyFlags = -1L;

    /**
     * Maps the inflated view tree into five slots and hands them to the main constructor: 0 is the
     * root, 1 the list, 2 the error view, 3 the included progress bar and 4 the loader layout.
     */
    public FragmentViewAllBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public FragmentViewAllBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1, 4 and 3 become the list, loader and progress bar fields of the base class; each
        // cast throws if the layout holds a view of another type.
        super(bindingComponent, root, 5
            , (com.dravirel.uicomponents.ui.xml.widget.PagedComponentsListView) bindings[1]
            , (com.dravirel.legacyuicomponents.widget.LoaderLayout) bindings[4]
            , (com.dravirel.legacyuicomponents.databinding.CommonProgressBarBinding) bindings[3]
            );
        // Clears the tags that were used only to locate these views during mapping.
        this.componentListView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.dravirel.uicomponents.ui.xml.widget.ErrorView) bindings[2];
        this.mboundView2.setTag(null);
        // Registers the included progress bar binding as a child of this one, so it is rebound as
        // part of this binding.
        setContainedBinding(this.progressBar);
        setRootTag(root);
        // Starts with everything dirty, so the first executeBindings pushes every value even
        // before a view model is set.
        invalidateAll();
    }

    /**
     * Replaces the flags rather than OR-ing them: 0x40 lies in every group mask in
     * executeBindings, so one pass refreshes every view. The progress bar is invalidated
     * separately because its own bit 0x1 is not part of that value.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        progressBar.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work when this binding has any dirty bit or the included progress bar still
     * has unapplied changes.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (progressBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts only the viewModel variable and returns false for any other id, so a caller can tell
     * which variables this layout does not declare.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.dravirel.presentation.main.viewall.ViewAllViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x20 lies in every group mask, so the next pass re-reads all of the model's LiveData.
     * With a null model the next pass binds null or false values and clears the retry action.
     */
    @Override
    public void setViewModel(@Nullable com.dravirel.presentation.main.viewall.ViewAllViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Routes a change by the slot its source was registered under: 0 for the progress bar and 1 to
     * 4 for the LiveData registered in executeBindings. An unknown slot reports no change.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onProgressBarChanged((com.dravirel.legacyuicomponents.databinding.CommonProgressBarBinding) object, fieldId);
            case 1 :
                return onDataIsLoadingChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onErrorChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onFeedChanged((androidx.lifecycle.LiveData<androidx.paging.PagingData<com.dravirel.legacyuicomponents.model.CardComponent>>) object, fieldId);
            case 4 :
                return onErrorModelChanged((androidx.lifecycle.LiveData<com.dravirel.commons.ErrorModel>) object, fieldId);
        }
        return false;
    }
    /**
     * Like the four handlers below, this reacts only to a whole-object change (BR._all). It sets
     * this source's bit and returns true so a rebind is scheduled; other field ids are ignored.
     */
    public final boolean onProgressBarChanged(com.dravirel.legacyuicomponents.databinding.CommonProgressBarBinding ProgressBar, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 lies only in the 0x66 group, so a loading change re-reads isError and dataIsLoading
     * and updates just the progress bar.
     */
    public final boolean onDataIsLoadingChanged(androidx.lifecycle.LiveData<java.lang.Boolean> DataIsLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 lies in both the 0x66 and 0x64 groups, so an error change updates the visibility of
     * the list and the error view as well as the progress bar.
     */
    public final boolean onErrorChanged(androidx.lifecycle.LiveData<java.lang.Boolean> Error, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 lies only in the 0x68 group, which re-reads the feed and re-initialises the list.
     */
    public final boolean onFeedChanged(androidx.lifecycle.LiveData<androidx.paging.PagingData<com.dravirel.legacyuicomponents.model.CardComponent>> Feed, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 lies only in the 0x70 group, which pushes the new error model into the error view.
     */
    public final boolean onErrorModelChanged(androidx.lifecycle.LiveData<com.dravirel.commons.ErrorModel> ErrorModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the lock, so a change that arrives during this pass sets
        // fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsError = null;
        com.dravirel.commons.ErrorModel ViewModelErrorModelGetValue = null;
        java.lang.Boolean ViewModelDataIsLoadingGetValue = null;
        java.lang.Boolean ViewModelIsErrorGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsErrorGetValue = false;
        androidx.paging.PagingData<com.dravirel.legacyuicomponents.model.CardComponent> ViewModelFeedGetValue = null;
        com.dravirel.presentation.main.viewall.ViewAllViewModel viewModel = mViewModel;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelDataIsLoadingGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelDataIsLoading = null;
        boolean booleanError = false;
        androidx.lifecycle.LiveData<androidx.paging.PagingData<com.dravirel.legacyuicomponents.model.CardComponent>> ViewModelFeed = null;
        Function0Impl viewModelRetryAction = null;
        androidx.lifecycle.LiveData<com.dravirel.commons.ErrorModel> ViewModelErrorModel = null;
        kotlin.jvm.functions.Function3<androidx.paging.LoadState, androidx.paging.LoadState, java.lang.Integer, kotlin.Unit> viewModelOnPaginationLoadStateCallback = null;

        // 0x7e covers every source except the progress bar's own bit; each nested mask selects the
        // sources that one group of views depends on.
        if ((dirtyFlags & 0x7eL) != 0) {
                if ((dirtyFlags & 0x60L) != 0) {
                    // The retry listener object is created once and reused; only its view model
                    // reference is swapped.
                    if (viewModel != null) {
                        // read viewModel::refresh
                        viewModelRetryAction = (((mViewModelRetryAction == null) ? (mViewModelRetryAction = new Function0Impl()) : mViewModelRetryAction).setValue(viewModel));
                        // read viewModel.onPaginationLoadStateCallback
                        viewModelOnPaginationLoadStateCallback = viewModel.getOnPaginationLoadStateCallback();
                    }
                }
            if ((dirtyFlags & 0x66L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isError
                    ViewModelIsError = viewModel.isError();
                }
                // Registers isError under slot 2 even when it is null; re-registering replaces the
                // observation of a previous view model's LiveData.
                updateLiveDataRegistration(2, ViewModelIsError);


                if (ViewModelIsError != null) {
                    // read viewModel.isError.getValue()
                    ViewModelIsErrorGetValue = ViewModelIsError.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isError.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsErrorGetValue = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelIsErrorGetValue);
                // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isError.getValue())
                booleanError = !androidxDatabindingViewDataBindingSafeUnboxViewModelIsErrorGetValue;
                // Chooses a derived bit: 0x100 when isError is false or null (safeUnbox turns null
                // into false), and 0x80 when it is true. Only 0x100 leads to dataIsLoading being
                // read below.
                if(booleanError) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
                if((dirtyFlags & 0x68L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.feed
                        ViewModelFeed = viewModel.getFeed();
                    }
                // Slot 3 follows the same rule as isError: registering a new or null LiveData
                // replaces the old one.
                updateLiveDataRegistration(3, ViewModelFeed);


                if (ViewModelFeed != null) {
                    // read viewModel.feed.getValue()
                    ViewModelFeedGetValue = ViewModelFeed.getValue();
                }
                }


                if ((dirtyFlags & 0x70L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.errorModel
                        ViewModelErrorModel = viewModel.getErrorModel();
                    }
                updateLiveDataRegistration(4, ViewModelErrorModel);


                if (ViewModelErrorModel != null) {
                    // read viewModel.errorModel.getValue()
                    ViewModelErrorModelGetValue = ViewModelErrorModel.getValue();
                }
                }
        }
        // dataIsLoading is read and registered only when there is no error. While isError is true
        // it is not re-registered in that pass, and the loading value stays false.
        if (((dirtyFlags & 0x100L) != 0)) {

                if (viewModel != null) {
                    // read viewModel.dataIsLoading
                    ViewModelDataIsLoading = viewModel.getDataIsLoading();
                }
                updateLiveDataRegistration(1, ViewModelDataIsLoading);


                if (ViewModelDataIsLoading != null) {
                    // read viewModel.dataIsLoading.getValue()
                    ViewModelDataIsLoadingGetValue = ViewModelDataIsLoading.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.dataIsLoading.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelDataIsLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(ViewModelDataIsLoadingGetValue);
        }
        // Combines the two flags. For example, isError true gives false whatever loading is,
        // isError false with loading true gives true, and a null loading value unboxes to false.
        if ((dirtyFlags & 0x66L) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isError.getValue()) ? false : androidx.databinding.ViewDataBinding.safeUnbox(viewModel.dataIsLoading.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelDataIsLoadingGetValue = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsErrorGetValue) ? (false) : (androidxDatabindingViewDataBindingSafeUnboxViewModelDataIsLoadingGetValue));
        }
        if ((dirtyFlags & 0x68L) != 0) {

                // Re-initialises the list with the current page data whenever the feed or the view
                // model changes; the value may be null.
                com.dravirel.uicomponents.ui.xml.widget.PagedComponentsListViewKt.init(this.componentListView, ViewModelFeedGetValue);
        }
        // These two values come only from the view model, so they are rebound only on a model
        // change or a full invalidation.
        if ((dirtyFlags & 0x60L) != 0) {

                com.dravirel.legacyuicomponents.widget.matchcardlist.BasePagingListWidgetKt.bindPaginationLoadStateCallBack(this.componentListView, viewModelOnPaginationLoadStateCallback);
                com.dravirel.uicomponents.ui.xml.widget.ErrorViewKt.setOnRetryAction(this.mboundView2, viewModelRetryAction);
        }
        // The list is visible exactly when there is no error. The error view gets the raw Boolean,
        // which may be null.
        if ((dirtyFlags & 0x64L) != 0) {

                com.dravirel.commons.extensions.ViewExtensionsKt.setVisibleOrGone(this.componentListView, booleanError);
                com.dravirel.commons.extensions.ViewExtensionsKt.setVisibleOrGone(this.mboundView2, ViewModelIsErrorGetValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {

                this.mboundView2.setErrorModel(ViewModelErrorModelGetValue);
        }
        // Pushes the combined loading-without-error value into the included progress bar binding.
        if ((dirtyFlags & 0x66L) != 0) {

                this.progressBar.setIsVisible(androidxDatabindingViewDataBindingSafeUnboxViewModelDataIsLoadingGetValue);
        }
        // Applies the progress bar's pending bindings after its visibility was set above, so the
        // change takes effect in this same pass.
        executeBindingsOn(progressBar);
    }
    // Listener Stub Implementations
    public static class Function0Impl implements kotlin.jvm.functions.Function0<kotlin.Unit> {
        /**
         * The view model whose refresh runs on retry. executeBindings only calls setValue with a
         * non-null model.
         */
        public com.dravirel.presentation.main.viewall.ViewAllViewModel value;
        /**
         * Calls refresh on the held view model and returns null as the Unit result.
         */
        @Override
        public kotlin.Unit invoke() {
            this.value.refresh();
            return null;
        }
        /**
         * Returns this listener, or null when given null, so a null model leaves the error view
         * without a retry action.
         */
        public Function0Impl setValue(com.dravirel.presentation.main.viewall.ViewAllViewModel value) {
            this.value = value;
            return this.value == null ? null : this;
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): progressBar
        flag 1 (0x2L): viewModel.dataIsLoading
        flag 2 (0x4L): viewModel.isError
        flag 3 (0x8L): viewModel.feed
        flag 4 (0x10L): viewModel.errorModel
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
        flag 7 (0x80L): viewModel.isError.getValue() is true
        flag 8 (0x100L): viewModel.isError.getValue() is not true, so viewModel.dataIsLoading is read
    flag mapping end*/
}
