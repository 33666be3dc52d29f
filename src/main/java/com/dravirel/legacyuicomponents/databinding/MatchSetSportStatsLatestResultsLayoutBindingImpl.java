/*
 * Concrete binding for the latest-results layout that records pending work in a dirty-flag bit
 * field. setSetSportStats stores the model, sets bit 0x1 and requests a rebind, and invalidateAll
 * sets bit 0x2. executeBindings copies and clears the flags under the lock, reads the home and
 * away participants from the model, and passes each one to bindData for its widget. Both bits fall
 * under the same 0x3 mask, so any change rebinds both widgets.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravirel.legacyuicomponents.BR;

public class MatchSetSportStatsLatestResultsLayoutBindingImpl extends MatchSetSportStatsLatestResultsLayoutBinding {

    /**
     * Both tables are null: the layout has no included layouts and no extra views recorded by ID.
     */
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
    private final android.widget.LinearLayout mboundView0;

    public MatchSetSportStatsLatestResultsLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 3-slot array: index 0 is the root LinearLayout, 1 the home widget
        // and 2 the away widget, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MatchSetSportStatsLatestResultsLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.dravirel.legacyuicomponents.widget.matchstats.setsports.ui.SetSportStatsLatestMatchResultWidget) bindings[2]
            , (com.dravirel.legacyuicomponents.widget.matchstats.setsports.ui.SetSportStatsLatestMatchResultWidget) bindings[1]
            );
        // The tags mapBindings read are no longer needed once the views are located, so they are
        // cleared.
        this.awayLatestResults.setTag(null);
        this.homeLatestResults.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first pass calls bindData on both widgets even before a
        // model is set, handing each a null participant.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x2 alone still passes the 0x3 mask in executeBindings,
                // so a full invalidation rebinds both widgets.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including the initial all-ones value, means a rebind is still
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.setSportStats is handled; for any other ID the value is ignored and false is
        // returned. A value of the wrong type throws ClassCastException.
        if (BR.setSportStats == variableId) {
            setSetSportStats((com.dravirel.legacyuicomponents.widget.matchstats.setsports.model.SetSportStatsUIModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSetSportStats(@Nullable com.dravirel.legacyuicomponents.widget.matchstats.setsports.model.SetSportStatsUIModel SetSportStats) {
        this.mSetSportStats = SetSportStats;
        synchronized(this) {
            // ORs the bit in so that a pending invalidateAll bit is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.setSportStats);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under one lock means a setter that runs during this pass sets fresh
        // bits for the next pass, and its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables
        com.dravirel.legacyuicomponents.widget.matchstats.setsports.model.SetSportParticipantUi setSportStatsHomeParticipant = null;
        com.dravirel.legacyuicomponents.widget.matchstats.setsports.model.SetSportStatsUIModel setSportStats = mSetSportStats;
        com.dravirel.legacyuicomponents.widget.matchstats.setsports.model.SetSportParticipantUi setSportStatsAwayParticipant = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model both participants stay null, and bindData still runs with null
                // for each widget.
                if (setSportStats != null) {
                    // read setSportStats.awayParticipant
                    setSportStatsAwayParticipant = setSportStats.getAwayParticipant();
                    // read setSportStats.homeParticipant
                    setSportStatsHomeParticipant = setSportStats.getHomeParticipant();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.dravirel.legacyuicomponents.widget.matchstats.setsports.ui.SetSportStatsLatestMatchResultWidgetKt.bindData(this.awayLatestResults, setSportStatsAwayParticipant);
            com.dravirel.legacyuicomponents.widget.matchstats.setsports.ui.SetSportStatsLatestMatchResultWidgetKt.bindData(this.homeLatestResults, setSportStatsHomeParticipant);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): setSportStats
        flag 1 (0x2L): null
    flag mapping end*/
}
