/*
 * Implements the latest-results binding by tracking changes in a bit mask and copying the model's
 * data into the widgets only when bindings execute. Bit 0x1 marks a new teamSportsStats value and
 * bit 0x2 marks a full invalidation; executeBindings acts when either is set. setTeamSportsStats
 * stores the model, sets its bit and requests a rebind. executeBindings then snapshots and clears
 * the flags under a lock and hands each team's previous-matches history to bindData for the
 * matching widget. The constructor maps the layout's views, clears their tags and invalidates
 * everything, so the first rebind always runs even if no model is ever set.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dravirel.legacyuicomponents.BR;

public class MatchTeamSportStatsLatestResultsLayoutBindingImpl extends MatchTeamSportStatsLatestResultsLayoutBinding {

    /**
     * No included layouts and no id-only views, so mapBindings relies solely on tagged views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }


    /**
     * Starts with every bit set, so the binding counts as dirty even before the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;


    private final LinearLayout boundView0;

    public MatchTeamSportStatsLatestResultsLayoutBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are mapped: index 0 is the root LinearLayout, and indexes 1 and 2 are the
        // two result widgets.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private MatchTeamSportStatsLatestResultsLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable local fields. Slot 2 becomes awayLatestResults and slot 1 becomes
        // homeLatestResults, so swapping them in the layout would swap the teams.
        super(bindingComponent, root, 0
                , (com.dravirel.legacyuicomponents.widget.matchstats.teamsports.ui.TeamSportStatsLatestMatchResultWidget) bindings[2]
                , (com.dravirel.legacyuicomponents.widget.matchstats.teamsports.ui.TeamSportStatsLatestMatchResultWidget) bindings[1]
        );

        // Once the views are captured, the tags used to find them are cleared so they do not stay
        // on the views.
        this.awayLatestResults.setTag(null);
        this.homeLatestResults.setTag(null);
        this.boundView0 = (LinearLayout) bindings[0];
        this.boundView0.setTag(null);

        // Links this binding to its root view so that it can later be looked up from that view.
        setRootTag(root);

        // Sets the invalidate bit and schedules the first rebind; with a null model the widgets
        // still receive null histories.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which setters and executeBindings also update under the
        // same monitor. Assigning 0x2 replaces any earlier bits, and the 0x3 mask still picks it
        // up.
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial -1, means a rebind is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the teamSportsStats id is handled; other ids return false so the caller can tell
        // the variable does not belong to this layout.
        if (BR.teamSportsStats == variableId) {
            setTeamSportsStats((com.dravirel.legacyuicomponents.widget.matchstats.teamsports.model.TeamSportsStatsUiModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTeamSportsStats(@Nullable com.dravirel.legacyuicomponents.widget.matchstats.teamsports.model.TeamSportsStatsUiModel TeamSportsStats) {
        // The field is written before the dirty bit, so the rebind that follows reads the new
        // value. Example: after the constructor the flags are 0x2, and this call makes them 0x3.
        this.mTeamSportsStats = TeamSportsStats;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the @Bindable property changed.
        notifyPropertyChanged(BR.teamSportsStats);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear in one locked step. A change arriving while bindings run sets a
            // fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dravirel.legacyuicomponents.widget.matchstats.teamsports.model.TeamSportsStatsUiModel teamSportsStats = mTeamSportsStats;
        com.dravirel.legacyuicomponents.widget.matchstats.teamsports.model.TeamSportsPreviousMatchesHistory awayTeamPreviousMatchesHistory = null;
        com.dravirel.legacyuicomponents.widget.matchstats.teamsports.model.TeamSportsPreviousMatchesHistory homeTeamPreviousMatchesHistory = null;

        // Mask 0x3 covers both the model bit and the invalidate bit; with flags 0x2 alone, the
        // model is still read here.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null model leaves both histories null, and bindData then receives null for
                // each widget.
                if (teamSportsStats != null) {
                    // read teamSportsStats.awayTeamPreviousMatchesHistory
                    awayTeamPreviousMatchesHistory = teamSportsStats.getAwayTeamPreviousMatchesHistory();
                    // read teamSportsStats.homeTeamPreviousMatchesHistory
                    homeTeamPreviousMatchesHistory = teamSportsStats.getHomeTeamPreviousMatchesHistory();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Each team's history goes to its own widget through the bindData helper for
            // TeamSportStatsLatestMatchResultWidget.
            com.dravirel.legacyuicomponents.widget.matchstats.teamsports.ui.TeamSportStatsLatestMatchResultWidgetKt.bindData(this.awayLatestResults, awayTeamPreviousMatchesHistory);
            com.dravirel.legacyuicomponents.widget.matchstats.teamsports.ui.TeamSportStatsLatestMatchResultWidgetKt.bindData(this.homeLatestResults, homeTeamPreviousMatchesHistory);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable local fields, so no field change ever needs a rebind.
        return false;
    }
}
