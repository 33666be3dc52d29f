/*
 * Binds FamilyOverviewViewModel to the overview layout: it shows the paged feed, switches between
 * the list and an error view, drives the included progress bar, and wires the retry and pagination
 * callbacks. setViewModel and each observed LiveData only OR a bit into mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the lock, re-reads only the
 * model values whose bits are set, and pushes them into the views. Each LiveData read also
 * refreshes its observer registration, so a later change comes back through onFieldChange under
 * the same local field id and sets the matching bit.
 */
package com.dravirel.presentation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.paging.LoadState;
import androidx.paging.PagingData;

import com.dravirel.commons.ErrorModel;
import com.dravirel.legacyuicomponents.databinding.CommonProgressBarBinding;
import com.dravirel.legacyuicomponents.model.CardComponent;
import com.dravirel.legacyuicomponents.widget.ErrorView;
import com.dravirel.legacyuicomponents.widget.LoaderLayout;
import com.dravirel.presentation.BR;
import com.dravirel.presentation.R;
import com.dravirel.presentation.hubpage.family.FamilyOverviewViewModel;
import com.dravirel.uicomponents.ui.xml.widget.PagedComponentsListView;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public class FragmentFamilyOverviewBindingImpl extends FragmentFamilyOverviewBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Slot 0, the root, contains the common_progress_bar include, which mapBindings stores at
    // index 3. loaderLayout is a view with only an id and goes to index 4. With the list at 1 and
    // the error view at 2, this fills the five slots.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0, 
        new String[] {"common_progress_bar"},
        new int[] {3},
        new int[] {com.dravirel.legacyuicomponents.R.layout.common_progress_bar});
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.loaderLayout, 4);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @NonNull
  private final com.dravirel.legacyuicomponents.widget.ErrorView mboundView2;
  /**
   * Cached retry callback that is reused on every rebind; executeBindings only points it at the
   * current view model.
   */
  private com.dravirel.presentation.databinding.FragmentFamilyOverviewBindingImpl.Function0Impl mViewModelRefreshKotlinJvmFunctionsFunction0;

  public FragmentFamilyOverviewBindingImpl(DataBindingComponent bindingComponent, View root) {
    // mapBindings walks the view tree once and returns the five located views in the slot order
    // the private constructor expects.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private FragmentFamilyOverviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 5,
        (PagedComponentsListView) bindings[1],
        (LoaderLayout) bindings[4],
        (CommonProgressBarBinding) bindings[3]);
    // Clears the tag that mapBindings used to find each bound view.
    this.familyComponentsListView.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (ErrorView) bindings[2];
    this.mboundView2.setTag(null);
    // Registers the included progress bar binding as a child of this one.
    setContainedBinding(this.progressBar);
    // Tags the root with this binding so that DataBindingUtil can find it from the root view.
    setRootTag(root);
    // Schedules the first full bind; nothing reaches the views before that pass runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites rather than ORs, because bit 0x40 on its own matches every mask tested in
        // executeBindings, so a full rebind needs no other bits.
        mDirtyFlags = 0x40L;
    }
    progressBar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Bindings are pending if any own bit is still set or the included binding has work of its
    // own.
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

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
        setViewModel((FamilyOverviewViewModel) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(FamilyOverviewViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
        mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the owner to the included binding so its LiveData observation follows the same
    // lifecycle.
    progressBar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Id 0 is the progress bar include, and ids 1 to 4 are the ids that executeBindings passes to
    // updateLiveDataRegistration. Returning true tells the base class that the change matters and
    // a rebind is needed.
    switch (localFieldId) {
        case 0 :
            return onChangeProgressBar((CommonProgressBarBinding) object, fieldId);
        case 1 :
            return onChangeViewModelDataIsLoading((LiveData<Boolean>) object, fieldId);
        case 2 :
            return onChangeViewModelIsError((LiveData<Boolean>) object, fieldId);
        case 3 :
            return onChangeViewModelFeed((LiveData<PagingData<CardComponent>>) object, fieldId);
        case 4 :
            return onChangeViewModelErrorModel((LiveData<ErrorModel>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeProgressBar(CommonProgressBarBinding progressBar, int fieldId) {
    // Only whole-object changes (BR._all) count; any other field id returns false and no rebind
    // follows.
    if (fieldId == BR._all) {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }

  private boolean onChangeViewModelDataIsLoading(LiveData<Boolean> viewModelDataIsLoading, int fieldId) {
    // A new loading value sets bit 0x2, which re-runs the 0x66 group and so updates the progress
    // bar.
    if (fieldId == BR._all) {
        synchronized(this) {
                mDirtyFlags |= 0x2L;
        }
        return true;
    }
    return false;
  }

  private boolean onChangeViewModelIsError(LiveData<Boolean> viewModelIsError, int fieldId) {
    // Bit 0x4 falls in masks 0x66 and 0x64, so an error change updates visibility and the progress
    // bar but not the feed or the error model.
    if (fieldId == BR._all) {
        synchronized(this) {
                mDirtyFlags |= 0x4L;
        }
        return true;
    }
    return false;
  }

  private boolean onChangeViewModelFeed(LiveData<PagingData<CardComponent>> viewModelFeed, int fieldId) {
    // Bit 0x8 only matches mask 0x68, so a new feed value re-initialises the list and nothing
    // else.
    if (fieldId == BR._all) {
        synchronized(this) {
                mDirtyFlags |= 0x8L;
        }
        return true;
    }
    return false;
  }

  private boolean onChangeViewModelErrorModel(LiveData<ErrorModel> viewModelErrorModel, int fieldId) {
    // Bit 0x10 only matches mask 0x70, so only the error view's model is refreshed.
    if (fieldId == BR._all) {
        synchronized(this) {
                mDirtyFlags |= 0x10L;
        }
        return true;
    }
    return false;
  }

    /**
     * Adapts viewModel.refresh to a Kotlin no-argument function so it can serve as the error
     * view's retry action; invoke returns null where a Unit is expected.
     */
    public static class Function0Impl implements kotlin.jvm.functions.Function0<kotlin.Unit>{
        private com.dravirel.presentation.hubpage.family.FamilyOverviewViewModel value;
        @Override
        public kotlin.Unit invoke() {
            value.refresh();
            return null;
        }
        /**
         * Returns this for chaining, or null for a null model, so the caller then receives no
         * action at all.
         */
        public com.dravirel.presentation.databinding.FragmentFamilyOverviewBindingImpl.Function0Impl setValue(com.dravirel.presentation.hubpage.family.FamilyOverviewViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Takes and clears the pending bits in one locked step; changes that arrive while the body
    // runs set fresh bits and cause another pass instead of being lost.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
        LiveData<PagingData<CardComponent>> viewModelFeed = null;
        PagingData<CardComponent> viewModelFeedGetValue = null;
        LiveData<Boolean> viewModelDataIsLoading = null;
        boolean viewModelDataIsLoadingGetValue = false;
        com.dravirel.presentation.databinding.FragmentFamilyOverviewBindingImpl.Function0Impl viewModelRefreshKotlinJvmFunctionsFunction0 = null;
        Boolean viewModelIsErrorGetValue = null;
        ErrorModel viewModelErrorModelGetValue = null;
        LiveData<Boolean> viewModelIsError = null;
        LiveData<ErrorModel> viewModelErrorModel = null;
        boolean viewModelIsErrorGetValueBooleanFalse = false;
        boolean viewModelIsErrorGetValueBooleanFalseViewModelDataIsLoadingGetValue = false;
        Function3<LoadState, LoadState, Integer, Unit> viewModelOnPaginationLoadStateCallback = null;
        FamilyOverviewViewModel viewModel = mViewModel;

        // 0x7e covers bits 1 to 6, which are every model-derived input; a change to the progress
        // bar include alone (0x1) skips all model reads.
        if ((dirtyFlags & 0x7eL) != 0) {

            // The refresh action and the pagination callback depend only on the model reference,
            // so they are re-read only for 0x20 or a full rebind (0x40).
            if (((dirtyFlags & 0x60L) != 0) && viewModel != null) {
                    // read viewModel::refresh
                    viewModelRefreshKotlinJvmFunctionsFunction0 = ((mViewModelRefreshKotlinJvmFunctionsFunction0 == null) ? (mViewModelRefreshKotlinJvmFunctionsFunction0 = new com.dravirel.presentation.databinding.FragmentFamilyOverviewBindingImpl.Function0Impl()) : mViewModelRefreshKotlinJvmFunctionsFunction0).setValue(viewModel);
                    // read viewModel.getOnPaginationLoadStateCallback
                    viewModelOnPaginationLoadStateCallback = viewModel.getOnPaginationLoadStateCallback();
            }

            if ((dirtyFlags & 0x66L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isError
                    viewModelIsError = viewModel.isError();
                }
                // Ties isError to field id 2, so a later value arrives through onFieldChange case
                // 2.
                updateLiveDataRegistration(2, viewModelIsError);

                if (viewModelIsError != null) {
                    // read viewModel.isError.getValue()
                    viewModelIsErrorGetValue = viewModelIsError.getValue();
                }

                // read !viewModel.isError.getValue()
                viewModelIsErrorGetValueBooleanFalse = !androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsErrorGetValue);

                // Picks one of two branch bits. No error, including a null or unset value that
                // safeUnbox turns into false, sets 0x100 so dataIsLoading is read below; an error
                // sets 0x80 and loading stays false. Example: a null isError value gives !false,
                // which is true, and so bit 0x100.
                if (viewModelIsErrorGetValueBooleanFalse) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

            if ((dirtyFlags & 0x68L) != 0) {

                if (viewModel != null) {
                    // read viewModel.feed
                    viewModelFeed = viewModel.getFeed();
                }
                // The feed observer uses field id 3; its current PagingData, which may be null, is
                // applied further down.
                updateLiveDataRegistration(3, viewModelFeed);

                if (viewModelFeed != null) {
                    // read viewModel.feed.getValue()
                    viewModelFeedGetValue = viewModelFeed.getValue();
                }
            }

            if ((dirtyFlags & 0x70L) != 0) {

                if (viewModel != null) {
                    // read viewModel.errorModel
                    viewModelErrorModel = viewModel.getErrorModel();
                }
                updateLiveDataRegistration(4, viewModelErrorModel);

                if (viewModelErrorModel != null) {
                    // read viewModel.errorModel.getValue()
                    viewModelErrorModelGetValue = viewModelErrorModel.getValue();
                }
            }
        }
        // dataIsLoading is only read while no error is shown
        if ((dirtyFlags & 0x100L) != 0) {

                if (viewModel != null) {
                    // read viewModel.dataIsLoading
                    viewModelDataIsLoading = viewModel.getDataIsLoading();
                }
                // Field id 1 is registered only on this branch; the value is unboxed so that a
                // null LiveData or a null value counts as not loading.
                updateLiveDataRegistration(1, viewModelDataIsLoading);

                // read viewModel.dataIsLoading.getValue()
                viewModelDataIsLoadingGetValue = ViewDataBinding.safeUnbox(viewModelDataIsLoading != null ? viewModelDataIsLoading.getValue() : null);
        }

        // Example: isError false with dataIsLoading true gives true; isError true gives false
        // whatever the loading value, so the spinner never shows over the error view.
        if ((dirtyFlags & 0x66L) != 0) {

                // read !viewModel.isError.getValue() ? viewModel.dataIsLoading.getValue() : false
                viewModelIsErrorGetValueBooleanFalseViewModelDataIsLoadingGetValue = viewModelIsErrorGetValueBooleanFalse ? viewModelDataIsLoadingGetValue : false;
        }

        // Runs only for feed changes, model changes or a full rebind; the list receives the latest
        // PagingData snapshot read above.
        if ((dirtyFlags & 0x68L) != 0) {

                com.dravirel.uicomponents.ui.xml.widget.PagedComponentsListViewKt.init(familyComponentsListView, viewModelFeedGetValue);
        }
        // Both callbacks are replaced together whenever the model reference changes; with a null
        // model both receive null.
        if ((dirtyFlags & 0x60L) != 0) {

                com.dravirel.legacyuicomponents.widget.matchcardlist.BasePagingListWidgetKt.bindPaginationLoadStateCallBack(familyComponentsListView, viewModelOnPaginationLoadStateCallback);
                com.dravirel.legacyuicomponents.widget.ErrorViewKt.setOnRetryAction(mboundView2, viewModelRefreshKotlinJvmFunctionsFunction0);
        }
        // The negated error flag is always fresh here, because 0x64 is a subset of 0x66, the mask
        // it was computed under. The list shows when there is no error, and the error view follows
        // the raw Boolean.
        if ((dirtyFlags & 0x64L) != 0) {

                com.dravirel.commons.extensions.ViewExtensionsKt.setVisibleOrGone(familyComponentsListView, viewModelIsErrorGetValueBooleanFalse);
                com.dravirel.commons.extensions.ViewExtensionsKt.setVisibleOrGone(mboundView2, viewModelIsErrorGetValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {

                com.dravirel.legacyuicomponents.widget.ErrorViewKt.setErrorModel(mboundView2, viewModelErrorModelGetValue);
        }
        if ((dirtyFlags & 0x66L) != 0) {

                progressBar.setIsVisible(viewModelIsErrorGetValueBooleanFalseViewModelDataIsLoadingGetValue);
        }
        // Flushes the included progress bar binding after its variable is set above, so the new
        // visibility takes effect in this same pass.
        executeBindingsOn(progressBar);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

  /* flag mapping
      flag 0 (0x1L): progressBar
      flag 1 (0x2L): viewModel.dataIsLoading
      flag 2 (0x4L): viewModel.isError
      flag 3 (0x8L): viewModel.feed
      flag 4 (0x10L): viewModel.errorModel
      flag 5 (0x20L): viewModel
      flag 6 (0x40L): all
      flag 7 (0x80L): viewModel.isError.getValue() is true
      flag 8 (0x100L): viewModel.isError.getValue() is false
    flag mapping end*/
}
