/*
 * The binding of fragment_standings: its views found by id, the progress bar's included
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
 * Unlike the plain find-by-id bindings, this one maps views through one tree walk and keeps dirty
 * flags. That lets it forward invalidation, pending checks, lifecycle owner and rebinds to the
 * included progress bar binding.
 */
public class FragmentStandingsBindingImpl extends FragmentStandingsBinding {

    /**
     * Describes the include layouts: at root index 0, the common_progress_bar layout goes into
     * bindings slot 1.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Thirteen slots: 0 is the root view, 1 the included progress bar, and 2 to 12 the views
        // listed in sViewsWithIds.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0,
                new String[]{"common_progress_bar"},
                new int[]{1},
                new int[]{com.dravirel.legacyuicomponents.R.layout.common_progress_bar});
        // Maps each view id to its slot in the bindings array that mapBindings fills. For example,
        // R.id.standingTable lands in bindings[10] and is passed to the superclass as the table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dropDownsFilterManager, 2);
        sViewsWithIds.put(R.id.guidelineEnd, 3);
        sViewsWithIds.put(R.id.guidelineEndEnableTablet, 4);
        sViewsWithIds.put(R.id.guidelineStart, 5);
        sViewsWithIds.put(R.id.guidelineStartEnableTablet, 6);
        sViewsWithIds.put(R.id.loaderLayout, 7);
        sViewsWithIds.put(R.id.noSportsEventView, 8);
        sViewsWithIds.put(R.id.pickerFilter, 9);
        sViewsWithIds.put(R.id.standingTable, 10);
        sViewsWithIds.put(R.id.tabsFilter, 11);
        sViewsWithIds.put(R.id.topAdContainer, 12);
    }

    /**
     * The root ConstraintLayout, taken from bindings[0].
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Bit 0x1 marks a view model change and bit 0x2 marks invalidateAll. Starting at -1L sets
     * every bit, so the binding counts as pending until the constructor's invalidateAll replaces
     * the value with 0x2.
     */
    public long mDirtyFlags = -1L;

    public FragmentStandingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings has to walk the view tree before the superclass constructor runs. That is
        // why the array is built inside the this(...) call rather than in the body.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    public FragmentStandingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type its view must have. Slot 1 is the progress bar binding
        // built by mapBindings from the include, not a view. The value 1 tells the superclass how
        // many observed fields to allocate; onFieldChange reports no change for any of them.
        super(bindingComponent, root, 1
            , (com.dravirel.legacyuicomponents.widget.scorecenter.templating.listfilter.ui.ScoreCenterDropDownContainer) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (com.dravirel.legacyuicomponents.widget.LoaderLayout) bindings[7]
            , (com.dravirel.legacyuicomponents.widget.result.TeamSportsNoMatchesAvailableView) bindings[8]
            , (com.dravirel.legacyuicomponents.widget.scorecenter.templating.listfilter.ui.ScoreCenterSimplePicker) bindings[9]
            , (com.dravirel.legacyuicomponents.databinding.CommonProgressBarBinding) bindings[1]
            , (com.dravirel.legacyuicomponents.widget.scorecenter.standings.teamsports.common.ui.AllSportsStandingTable) bindings[10]
            , (com.dravirel.legacyuicomponents.widget.scorecenter.templating.flatlistfilter.ui.ScoreCenterTabPicker) bindings[11]
            , (com.dravirel.legacyuicomponents.widget.AdContainer) bindings[12]
            );
        // bindings[0] is the root, so this field and the root view refer to the same layout.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the plain tag left on the root view once mapping is done. The binding itself is
        // stored through setRootTag below.
        this.mboundView0.setTag(null);
        // Registers the included progress bar binding as contained in this one, so the two are
        // linked as parent and child.
        setContainedBinding(this.progressBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flags are read and written under the lock because setViewModel may run on a
        // different thread from executeBindings.
        synchronized(this) {
            // Assigning rather than ORing drops any earlier 0x1 bit. If setViewModel follows, the
            // flags become 0x2 | 0x1 = 0x3 until executeBindings resets them to 0.
            mDirtyFlags = 0x2L;
        }
        // Invalidates the included progress bar too, so a full rebind covers it.
        progressBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means work is waiting. For example, 0x1 right after setViewModel returns
            // true without asking the progress bar.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when the flags are 0, so the result comes from the included progress bar
        // alone.
        return progressBar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            // A value that is not a BaseStandingsViewModel throws ClassCastException here. Ids
            // other than BR.viewModel return false.
            setViewModel((com.dravirel.presentation.scorecenter.standings.allsports.BaseStandingsViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.dravirel.presentation.scorecenter.standings.allsports.BaseStandingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets the view model bit under the same lock used by invalidateAll and
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property-change callbacks registered on this binding that the viewModel
        // property has a new value.
        notifyPropertyChanged(BR.viewModel);
        // Schedules executeBindings. It clears the flags and runs the progress bar's own pending
        // bindings, because nothing here reads the view model.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same lifecycle owner to the included binding, so it follows the same
        // lifecycle as this one.
        progressBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets every flag before binding. A setViewModel that lands afterwards sets 0x1
            // again and requests another pass.
            mDirtyFlags = 0;
        }
        // Runs the included progress bar binding's pending work within this pass.
        executeBindingsOn(progressBar);
    }
}
