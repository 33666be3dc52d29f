/*
 * Keeps the live-box screen's views in step with SportLiveBoxViewModel. Each observed source owns
 * one bit in mDirtyFlags: LiveData change callbacks and setViewModel set bits, and executeBindings
 * takes and clears them. It then re-reads only the affected LiveData, re-registers observers, and
 * pushes the values into the filter, match list, empty view, error view and progress bar. The
 * progress bar is an included binding, and this binding forwards invalidation, lifecycle owner and
 * execution to it. The error view's retry action is a single callback object that reads mViewModel
 * when it fires and calls refreshData.
 */
package com.dravirel.presentation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravirel.legacyuicomponents.R;
import com.dravirel.presentation.BR;

public class FragmentSportLiveboxBindingImpl extends FragmentSportLiveboxBinding implements com.dravirel.presentation.generated.callback.Function0.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the same 12 slots that mapBindings fills for this layout.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        // Binding slot 1 (the list container) includes common_progress_bar, and that layout's
        // binding lands in slot 6.
        sIncludes.setIncludes(1, 
            new String[] {"common_progress_bar"},
            new int[] {6},
            new int[] {R.layout.common_progress_bar});
        // Views that are found only by id go to slots 7 to 11; slots 0 to 5 are found through the
        // tags that the constructor later clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dravirel.presentation.R.id.guidelineStart, 7);
        sViewsWithIds.put(com.dravirel.presentation.R.id.guidelineEnd, 8);
        sViewsWithIds.put(com.dravirel.presentation.R.id.guidelineStartEnableTablet, 9);
        sViewsWithIds.put(com.dravirel.presentation.R.id.guidelineEndEnableTablet, 10);
        sViewsWithIds.put(com.dravirel.presentation.R.id.topAdContainer, 11);
    }
    // views
    @NonNull
    private final com.dravirel.uicomponents.ui.xml.widget.ErrorView mboundView5;
    // variables
    @Nullable
    private final kotlin.jvm.functions.Function0 mCallback16;

    /**
     * mapBindings walks root once and collects all 12 views into an array indexed as sIncludes and
     * sViewsWithIds describe; the private constructor then unpacks that array.
     */
    public FragmentSportLiveboxBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentSportLiveboxBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the number of observed local fields, matching ids 0 to 8 in onFieldChange. The
        // array slots are reordered into the superclass's parameter order; for example,
        // guidelineEnd comes from slot 8 and guidelineStart from slot 7.
        super(bindingComponent, root, 9
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (android.widget.FrameLayout) bindings[1]
            , (com.dravirel.legacyuicomponents.widget.scorecenter.templating.livebox.ui.ScoreCenterScrollableLiveBoxFilter) bindings[2]
            , (com.dravirel.legacyuicomponents.widget.LoaderLayout) bindings[0]
            , (com.dravirel.legacyuicomponents.widget.matchcardlist.SportsMatchCardListWidget) bindings[3]
            , (com.dravirel.uicomponents.ui.compose.scorecenter.livebox.widget.LiveBoxNoEventViewWidget) bindings[4]
            , (com.dravirel.legacyuicomponents.databinding.CommonProgressBarBinding) bindings[6]
            , (com.dravirel.legacyuicomponents.widget.AdContainer) bindings[11]
            );
        // Clears the lookup tags that mapBindings relied on; the views are already held in fields
        // by this point.
        this.listContainer.setTag(null);
        this.liveBoxFilter.setTag(null);
        this.loaderLayout.setTag(null);
        this.matchCardsList.setTag(null);
        this.mboundView5 = (com.dravirel.uicomponents.ui.xml.widget.ErrorView) bindings[5];
        this.mboundView5.setTag(null);
        this.noSportsEventView.setTag(null);
        // Makes this binding the container of the progress-bar binding, so the progress bar's
        // rebind requests are routed through this one.
        setContainedBinding(this.progressBar);
        // Tags the root with this binding, so a later bind or DataBindingUtil lookup on the same
        // root returns this instance.
        setRootTag(root);
        // listeners
        mCallback16 = new com.dravirel.presentation.generated.callback.Function0(this, 1);
        // Runs after mCallback16 is created with source id 1. It replaces the all-ones initial
        // value of mDirtyFlags with 0x200 alone and schedules the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x200 alone is enough for a full pass, because every mask tested in
                // executeBindings includes it (for example 0x302 and 0x390); it is also the only
                // flag that installs the retry callback.
                mDirtyFlags = 0x200L;
        }
        // The included progress bar keeps its own flags, so it is invalidated separately.
        progressBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work means either a local flag is set or the included progress bar still has
            // changes it has not applied.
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
     * Returns true only for BR.viewModel; any other id is ignored and reported as not set. A value
     * of the wrong type fails the cast with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.dravirel.presentation.hubpage.sport.livebox.SportLiveBoxViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dravirel.presentation.hubpage.sport.livebox.SportLiveBoxViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Every viewModel-dependent mask in executeBindings contains 0x100, so setting it
            // makes every group re-read its data from the new model. With a null model the getters
            // are skipped and the LiveData registrations are cleared.
            mDirtyFlags |= 0x100L;
        }
        // Lets observers of this binding's bindable viewModel property react before the rebind is
        // requested.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included progress bar gets the same lifecycle owner, so any LiveData it observes
        // follows the same lifecycle as this binding's.
        progressBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings (1 to
        // 8), or 0 for the progress bar. Each handler sets bit 1 << localFieldId. Returning true
        // asks the base class to rebind; unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeProgressBar((com.dravirel.legacyuicomponents.databinding.CommonProgressBarBinding) object, fieldId);
            case 1 :
                return onChangeViewModelSportsEventFeed((androidx.lifecycle.LiveData<androidx.paging.PagingData<com.dravirel.legacyuicomponents.widget.sportevent.model.SportsMatchCardItemUi>>) object, fieldId);
            case 2 :
                return onChangeViewModelFiltersLiveBox((androidx.lifecycle.LiveData<com.dravirel.legacyuicomponents.widget.scorecenter.templating.livebox.model.ScoreCenterLiveBoxDefaultFiltersUiModel>) object, fieldId);
            case 3 :
                return onChangeViewModelIsLiveToggled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelIsError((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelIsResultsEmpty((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelListConfigData((androidx.lifecycle.LiveData<com.dravirel.legacyuicomponents.widget.matchcardlist.ResultsListConfig>) object, fieldId);
            case 7 :
                return onChangeViewModelIsLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelErrorModel((androidx.lifecycle.LiveData<com.dravirel.commons.ErrorModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProgressBar(com.dravirel.legacyuicomponents.databinding.CommonProgressBarBinding ProgressBar, int fieldId) {
        // Only a whole-object change (BR._all) marks the flag; a change to a single property id is
        // ignored and returns false. Every handler below follows the same pattern.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSportsEventFeed(androidx.lifecycle.LiveData<androidx.paging.PagingData<com.dravirel.legacyuicomponents.widget.sportevent.model.SportsMatchCardItemUi>> ViewModelSportsEventFeed, int fieldId) {
        // Example: a new PagingData posted to sportsEventFeed sets 0x2, and only the groups whose
        // masks include 0x2 then run; here that is the 0x302 group, which re-reads the feed and
        // passes it to the match list.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFiltersLiveBox(androidx.lifecycle.LiveData<com.dravirel.legacyuicomponents.widget.scorecenter.templating.livebox.model.ScoreCenterLiveBoxDefaultFiltersUiModel> ViewModelFiltersLiveBox, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLiveToggled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsLiveToggled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsError(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsError, int fieldId) {
        // The progress bar's visibility depends on both isError and isLoading, so setting 0x10
        // lets the 0x390 group re-read both values.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsResultsEmpty(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsResultsEmpty, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelListConfigData(androidx.lifecycle.LiveData<com.dravirel.legacyuicomponents.widget.matchcardlist.ResultsListConfig> ViewModelListConfigData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsLoading, int fieldId) {
        // Setting 0x80 falls inside mask 0x390, so isError is re-read as well before the pass
        // decides whether isLoading matters.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelErrorModel(androidx.lifecycle.LiveData<com.dravirel.commons.ErrorModel> ViewModelErrorModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in two phases. First every dirty group reads its values from the model; then the same
     * masks decide which views are updated, so a view is touched only when a source it depends on
     * has changed. Flags 0x400 and 0x800 are derived during the first phase and are never set from
     * outside.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a change that arrives mid-pass sets
        // fresh bits and requests another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelIsLiveToggledGetValue = null;
        kotlin.jvm.functions.Function1<com.dravirel.legacyuicomponents.widget.scorecenter.templating.common.model.ScoreCenterFilterInputUiModel, kotlin.Unit> viewModelFilterInputCallback = null;
        androidx.paging.PagingData<com.dravirel.legacyuicomponents.widget.sportevent.model.SportsMatchCardItemUi> viewModelSportsEventFeedGetValue = null;
        com.dravirel.legacyuicomponents.widget.scorecenter.templating.livebox.model.ScoreCenterLiveBoxDefaultFiltersUiModel viewModelFiltersLiveBoxGetValue = null;
        boolean viewModelIsLoadingGetValueUnboxed = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsError = null;
        com.dravirel.legacyuicomponents.widget.matchcardlist.ResultsListConfig viewModelListConfigDataGetValue = null;
        androidx.lifecycle.LiveData<androidx.paging.PagingData<com.dravirel.legacyuicomponents.widget.sportevent.model.SportsMatchCardItemUi>> viewModelSportsEventFeed = null;
        kotlin.jvm.functions.Function1<com.dravirel.legacyuicomponents.widget.scorecenter.templating.switchfilter.model.ScoreCenterSwitchFilterUiModel, kotlin.Unit> viewModelOnSwitchSelectedCallback = null;
        // The model is read once into a local, so the whole pass works on a single model even if
        // setViewModel runs meanwhile.
        com.dravirel.presentation.hubpage.sport.livebox.SportLiveBoxViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsLiveToggled = null;
        androidx.lifecycle.LiveData<com.dravirel.legacyuicomponents.widget.scorecenter.templating.livebox.model.ScoreCenterLiveBoxDefaultFiltersUiModel> viewModelFiltersLiveBox = null;
        java.lang.Boolean viewModelIsResultsEmptyGetValue = null;
        boolean viewModelIsResultsEmptyGetValueUnboxed = false;
        kotlin.jvm.functions.Function2<com.dravirel.legacyuicomponents.model.sportdata.CompetitionInfoUiModel, com.dravirel.legacyuicomponents.widget.sportevent.model.SportContextualInfoUi, kotlin.Unit> viewModelOnCompetitionClickedCallback = null;
        java.lang.Boolean viewModelIsErrorGetValue = null;
        boolean viewModelIsErrorGetValueUnboxed = false;
        kotlin.jvm.functions.Function1<com.dravirel.legacyuicomponents.widget.sportevent.model.MatchCardListItem, kotlin.Unit> viewModelItemClickCallback = null;
        boolean viewModelIsErrorGetValueUnboxedNot = false;
        androidx.lifecycle.LiveData<com.dravirel.legacyuicomponents.widget.matchcardlist.ResultsListConfig> viewModelListConfigData = null;
        boolean viewModelIsResultsEmptyGetValueUnboxedNot = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsLoading = null;
        java.lang.Boolean viewModelIsLoadingGetValue = null;
        boolean viewModelFiltersLiveBoxGetValuePickerNotNull = false;
        boolean castStmtToBool = false;
        kotlin.jvm.functions.Function3<androidx.paging.LoadState, androidx.paging.LoadState, java.lang.Integer, kotlin.Unit> viewModelOnPaginationLoadStateCallback = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsResultsEmpty = null;
        boolean viewModelIsLoadingGetValueUnboxed1 = false;
        androidx.lifecycle.LiveData<com.dravirel.commons.ErrorModel> viewModelErrorModel = null;
        com.dravirel.commons.ErrorModel viewModelErrorModelGetValue = null;

        // Mask 0x13fe covers flags 1 to 9 and 12, that is, the model and its LiveData; the progress
        // bar's 0x1 is left out because executeBindingsOn at the end rebinds it.
        if ((dirtyFlags & 0x13feL) != 0) {

            // The callbacks are read through plain getters, not LiveData, so they are refreshed
            // only when the model itself changes or on a full invalidate.
            if ((dirtyFlags & 0x300L) != 0) {

                if (viewModel != null) {
                    // read viewModel.onSwitchSelectedCallback
                    viewModelOnSwitchSelectedCallback = viewModel.getOnSwitchSelectedCallback();
                    // read viewModel.itemClickCallback
                    viewModelItemClickCallback = viewModel.getItemClickCallback();
                    // read viewModel.onCompetitionClickedCallback
                    viewModelOnCompetitionClickedCallback = viewModel.getOnCompetitionClickedCallback();
                    // read viewModel.onPaginationLoadStateCallback
                    viewModelOnPaginationLoadStateCallback = viewModel.getOnPaginationLoadStateCallback();
                    // read viewModel.filterInputCallback
                    viewModelFilterInputCallback = viewModel.getFilterInputCallback();
                }
            }
            if ((dirtyFlags & 0x302L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getSportsEventFeed()
                    viewModelSportsEventFeed = viewModel.getSportsEventFeed();
                }
                // Re-registering moves the observer from an old model's feed to the current one;
                // with a null model the observer is removed and the list is given null.
                updateLiveDataRegistration(1, viewModelSportsEventFeed);

                if (viewModelSportsEventFeed != null) {
                    // getValue returns the latest posted page data, which is null until the feed
                    // first emits.
                    viewModelSportsEventFeedGetValue = viewModelSportsEventFeed.getValue();
                }
            }
            if ((dirtyFlags & 0x304L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getFiltersLiveBox()
                    viewModelFiltersLiveBox = viewModel.getFiltersLiveBox();
                }
                updateLiveDataRegistration(2, viewModelFiltersLiveBox);

                // pickerNotNull stays false when either the filter model or its picker is null,
                // and that hides the whole filter bar below.
                viewModelFiltersLiveBoxGetValue = (viewModelFiltersLiveBox != null) ? viewModelFiltersLiveBox.getValue() : null;

                if (viewModelFiltersLiveBoxGetValue != null) {
                    // read com.dravirel.legacyuicomponents.widget.scorecenter.templating.livebox.model.ScoreCenterLiveBoxDefaultFiltersUiModel.getPicker()
                    viewModelFiltersLiveBoxGetValuePickerNotNull = (viewModelFiltersLiveBoxGetValue.getPicker()) != (null);
                }
            }
            if ((dirtyFlags & 0x308L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isLiveToggled()
                    viewModelIsLiveToggled = viewModel.isLiveToggled();
                }
                updateLiveDataRegistration(3, viewModelIsLiveToggled);

                viewModelIsLiveToggledGetValue = (viewModelIsLiveToggled != null) ? viewModelIsLiveToggled.getValue() : null;
            }
            // Mask 0x390 combines the model, full invalidate, isLoading and isError, because the
            // progress bar's visibility is computed from both LiveData.
            if ((dirtyFlags & 0x390L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isError()
                    viewModelIsError = viewModel.isError();
                }
                updateLiveDataRegistration(4, viewModelIsError);

                viewModelIsErrorGetValue = (viewModelIsError != null) ? viewModelIsError.getValue() : null;

                viewModelIsErrorGetValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsErrorGetValue);

                // safeUnbox turns a null isError into false, so a missing value counts as "no
                // error" and selects flag 0x800 (read isLoading). A true value selects 0x400, and
                // isLoading then stays unread and false.
                viewModelIsErrorGetValueUnboxedNot = !(viewModelIsErrorGetValueUnboxed);
                if((dirtyFlags & 0x390L) != 0) {
                    // isLoading is only read while no error is shown
                    if(viewModelIsErrorGetValueUnboxedNot) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
            }
            if ((dirtyFlags & 0x320L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isResultsEmpty()
                    viewModelIsResultsEmpty = viewModel.isResultsEmpty();
                }
                updateLiveDataRegistration(5, viewModelIsResultsEmpty);

                viewModelIsResultsEmptyGetValue = (viewModelIsResultsEmpty != null) ? viewModelIsResultsEmpty.getValue() : null;

                // safeUnbox maps a null value to false, so before any result arrives the list
                // counts as non-empty and stays visible.
                viewModelIsResultsEmptyGetValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsResultsEmptyGetValue);

                viewModelIsResultsEmptyGetValueUnboxedNot = !(viewModelIsResultsEmptyGetValueUnboxed);
            }
            if ((dirtyFlags & 0x340L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getListConfigData()
                    viewModelListConfigData = viewModel.getListConfigData();
                }
                updateLiveDataRegistration(6, viewModelListConfigData);

                // The list configuration is a separate source from the feed, so configuration and
                // data are each reapplied only when their own LiveData changes.
                viewModelListConfigDataGetValue = (viewModelListConfigData != null) ? viewModelListConfigData.getValue() : null;
            }
            if ((dirtyFlags & 0x1300L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getErrorModel()
                    viewModelErrorModel = viewModel.getErrorModel();
                }
                updateLiveDataRegistration(8, viewModelErrorModel);

                viewModelErrorModelGetValue = (viewModelErrorModel != null) ? viewModelErrorModel.getValue() : null;
            }
        }
        if ((dirtyFlags & 0x800L) != 0) {

            if (viewModel != null) {
                // read viewModel.isLoading()
                viewModelIsLoading = viewModel.isLoading();
            }
            updateLiveDataRegistration(7, viewModelIsLoading);

            viewModelIsLoadingGetValue = (viewModelIsLoading != null) ? viewModelIsLoading.getValue() : null;

            // A null isLoading unboxes to false, which hides the progress bar.
            viewModelIsLoadingGetValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsLoadingGetValue);
        }
        if ((dirtyFlags & 0x390L) != 0) {

                // read !viewModel.isError.getValue() ? viewModel.isLoading.getValue() : false
                castStmtToBool = ((viewModelIsErrorGetValueUnboxedNot) ? (viewModelIsLoadingGetValueUnboxed) : (false));
                viewModelIsLoadingGetValueUnboxed1 = castStmtToBool;
        }
        if ((dirtyFlags & 0x304L) != 0) {

                // Binding the filter model and its visibility under the same mask keeps the bar
                // hidden whenever there is no picker to show.
                com.dravirel.legacyuicomponents.widget.scorecenter.templating.livebox.ui.BaseScoreCenterLiveBoxFilterKt.bind(this.liveBoxFilter, viewModelFiltersLiveBoxGetValue);
                com.dravirel.commons.extensions.ViewExtensionsKt.setVisibleOrGone(this.liveBoxFilter, viewModelFiltersLiveBoxGetValuePickerNotNull);
        }
        if ((dirtyFlags & 0x300L) != 0) {

                // These listeners only take effect through the 0x300 group, so replacing the model
                // is what rebinds them.
                com.dravirel.legacyuicomponents.widget.scorecenter.templating.livebox.ui.BaseScoreCenterLiveBoxFilterKt.bindCalendarCallback(this.liveBoxFilter, viewModelFilterInputCallback);
                com.dravirel.legacyuicomponents.widget.scorecenter.templating.livebox.ui.BaseScoreCenterLiveBoxFilterKt.bindSwitchCallback(this.liveBoxFilter, viewModelOnSwitchSelectedCallback);
                com.dravirel.legacyuicomponents.widget.matchcardlist.SportsMatchCardListWidgetKt.bindOnItemClickCallback(this.matchCardsList, viewModelItemClickCallback);
                com.dravirel.legacyuicomponents.widget.matchcardlist.SportsMatchCardListWidgetKt.bindOnCompetitionHeaderClickCallback(this.matchCardsList, viewModelOnCompetitionClickedCallback);
                com.dravirel.legacyuicomponents.widget.matchcardlist.BasePagingListWidgetKt.bindPaginationLoadStateCallBack(this.matchCardsList, viewModelOnPaginationLoadStateCallback);
        }
        if ((dirtyFlags & 0x302L) != 0) {

                // The list's init runs with the PagingData here and with the ResultsListConfig
                // further down; each call runs only when its own flag is set.
                com.dravirel.legacyuicomponents.widget.matchcardlist.SportsMatchCardListWidgetKt.init(this.matchCardsList, viewModelSportsEventFeedGetValue);
        }
        if ((dirtyFlags & 0x320L) != 0) {

                // The list takes the negated, unboxed value, while the empty view receives the raw
                // Boolean, which may be null.
                com.dravirel.commons.extensions.ViewExtensionsKt.setVisibleOrGone(this.matchCardsList, viewModelIsResultsEmptyGetValueUnboxedNot);
                com.dravirel.commons.extensions.ViewExtensionsKt.setVisibleOrGone(this.noSportsEventView, viewModelIsResultsEmptyGetValue);
        }
        if ((dirtyFlags & 0x340L) != 0) {

                com.dravirel.legacyuicomponents.widget.matchcardlist.SportsMatchCardListWidgetKt.init(this.matchCardsList, viewModelListConfigDataGetValue);
        }
        if ((dirtyFlags & 0x200L) != 0) {

                // The retry callback never changes and looks up mViewModel when it is invoked, so
                // it is installed only on a full invalidate; after a later setViewModel, retry
                // still reaches the new model without a rebind.
                com.dravirel.uicomponents.ui.xml.widget.ErrorViewKt.setOnRetryAction(this.mboundView5, mCallback16);
        }
        if ((dirtyFlags & 0x310L) != 0) {

                // The error view is driven by the raw Boolean, which may be null, not by its
                // unboxed form.
                com.dravirel.commons.extensions.ViewExtensionsKt.setVisibleOrGone(this.mboundView5, viewModelIsErrorGetValue);
        }
        if ((dirtyFlags & 0x1300L) != 0) {

                // What went wrong: the error view's message (a null model leaves the last one).
                this.mboundView5.setErrorModel(viewModelErrorModelGetValue);
        }
        if ((dirtyFlags & 0x308L) != 0) {

                // Tells the empty view whether live mode is on, passing the raw value, which may
                // be null.
                com.dravirel.uicomponents.ui.compose.scorecenter.livebox.widget.LiveBoxNoEventViewWidgetKt.isLive(this.noSportsEventView, viewModelIsLiveToggledGetValue);
        }
        if ((dirtyFlags & 0x390L) != 0) {

                com.dravirel.commons.extensions.ViewExtensionsKt.setVisibleOrGone(this.progressBar.getRoot(), viewModelIsLoadingGetValueUnboxed1);
        }
        // Applies the included progress bar's own pending bindings after this binding's, within
        // the same pass.
        executeBindingsOn(progressBar);
    }
    // callback impls
    @Override
    public final kotlin.Unit _internalCallbackInvoke(int sourceId) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.dravirel.presentation.hubpage.sport.livebox.SportLiveBoxViewModel viewModel = mViewModel;



        // Reads mViewModel when retry fires rather than when it was bound; while no model is set,
        // the retry does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.refreshData(true, true);
        }
        // Always returns null in place of a Unit result.
        return null;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): progressBar
        flag 1 (0x2L): viewModel.sportsEventFeed
        flag 2 (0x4L): viewModel.filtersLiveBox
        flag 3 (0x8L): viewModel.isLiveToggled
        flag 4 (0x10L): viewModel.isError
        flag 5 (0x20L): viewModel.isResultsEmpty
        flag 6 (0x40L): viewModel.listConfigData
        flag 7 (0x80L): viewModel.isLoading
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): null
        flag 10 (0x400L): viewModel.isError.getValue() is true
        flag 11 (0x800L): viewModel.isError.getValue() is false
        flag 12 (0x1000L): viewModel.errorModel
    flag mapping end*/
}
