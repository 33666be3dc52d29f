/*
 * The binding of fragment_calendar_results: its views found by id, the progress bar's included
 * binding, and the view model variable (the fragment follows the view model's data itself, so no
 * expression is bound here).
 */
package com.dravirel.presentation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravirel.presentation.BR;
import com.dravirel.presentation.R;

/**
 * Unlike the plain bindings, this one finds its views with mapBindings and keeps dirty flags in
 * mDirtyFlags. It also carries the included progress bar's binding, which it invalidates, checks,
 * gives a lifecycle owner and runs along with its own.
 */
public class FragmentCalendarResultsBindingImpl extends FragmentCalendarResultsBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sixteen binding slots. Slot 0 is the root, which includes common_progress_bar into slot
        // 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0,
                new String[]{"common_progress_bar"},
                new int[]{1},
                new int[]{com.dravirel.legacyuicomponents.R.layout.common_progress_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 14 hold the views found by these ids, in the same order the constructor reads
        // them back from the bindings array.
        sViewsWithIds.put(R.id.dropDownsFilterManager, 2);
        sViewsWithIds.put(R.id.filterBottomBarrier, 3);
        sViewsWithIds.put(R.id.filterBottomSpacing, 4);
        sViewsWithIds.put(R.id.guidelineEnd, 5);
        sViewsWithIds.put(R.id.guidelineEndEnableTablet, 6);
        sViewsWithIds.put(R.id.guidelineStart, 7);
        sViewsWithIds.put(R.id.guidelineStartEnableTablet, 8);
        sViewsWithIds.put(R.id.loaderLayout, 9);
        sViewsWithIds.put(R.id.noSportsEventView, 10);
        sViewsWithIds.put(R.id.pickerFilter, 11);
        sViewsWithIds.put(R.id.resultsList, 12);
        sViewsWithIds.put(R.id.tabsFilter, 13);
        sViewsWithIds.put(R.id.topAdContainer, 14);
    }

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Starts with all bits set until invalidateAll in the constructor sets it to 0x2.
     */
    public long mDirtyFlags = -1L;

    public FragmentCalendarResultsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills the slot array from sIncludes and
        // sViewsWithIds, which the second constructor then casts into the superclass fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    public FragmentCalendarResultsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed fields. None is ever registered, so onFieldChange always
        // returns false.
        super(bindingComponent, root, 1
            , (com.dravirel.legacyuicomponents.widget.scorecenter.templating.listfilter.ui.ScoreCenterDropDownContainer) bindings[2]
            , (androidx.constraintlayout.widget.Barrier) bindings[3]
            , (View) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (com.dravirel.legacyuicomponents.widget.LoaderLayout) bindings[9]
            , (com.dravirel.legacyuicomponents.widget.result.TeamSportsNoMatchesAvailableView) bindings[10]
            , (com.dravirel.legacyuicomponents.widget.scorecenter.templating.listfilter.ui.ScoreCenterLinkedPicker) bindings[11]
            , (com.dravirel.legacyuicomponents.databinding.CommonProgressBarBinding) bindings[1]
            , (com.dravirel.presentation.matchcards.ui.CalendarResultsMatchCardListWidget) bindings[12]
            , (com.dravirel.legacyuicomponents.widget.scorecenter.templating.flatlistfilter.ui.ScoreCenterTabPicker) bindings[13]
            , (com.dravirel.legacyuicomponents.widget.AdContainer) bindings[14]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the plain tag the walk used to find the root view.
        this.mboundView0.setTag(null);
        // Makes the progress bar's binding part of this one, so its rebinds run through this
        // binding.
        setContainedBinding(this.progressBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 marks the whole binding for rebinding. Together with the 0x1 that setViewModel
            // sets, a view model given right after construction leaves 0x3.
            mDirtyFlags = 0x2L;
        }
        // Invalidated first, so both bindings are pending at the next rebind.
        progressBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // True while any flag is set. For example, after setViewModel the flags are
                // nonzero and this returns true until executeBindings runs.
                return true;
            }
        }
        // With no flag of its own set, the answer is whether the included progress bar still has
        // work.
        return progressBar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the viewModel id is accepted. Any other id returns false and sets nothing.
        if (BR.viewModel == variableId) {
            setViewModel((com.dravirel.presentation.scorecenter.calendarresults.allsports.BaseCalendarResultsViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.dravirel.presentation.scorecenter.calendarresults.allsports.BaseCalendarResultsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 records the view model change. executeBindings later clears it without reading
            // the view model.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of the viewModel property and then schedules a rebind.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the included progress bar observes with the same lifecycle owner as this
        // binding.
        progressBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears every flag under the lock, so a later hasPendingBindings depends only on the
            // progress bar.
            mDirtyFlags = 0;
        }
        // Runs the progress bar's own bindings. Without this call its pending changes would not be
        // applied.
        executeBindingsOn(progressBar);
    }
}
