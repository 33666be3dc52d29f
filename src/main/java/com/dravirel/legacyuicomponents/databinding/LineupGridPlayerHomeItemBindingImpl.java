/*
 * Fills a home-side player row from a PlayerLineup model. It shows the jersey number and full
 * name, shows or hides the captain label, and feeds the player's action list both to the actions
 * holder and to the substitute label. setPlayerLineupModel stores the model, sets dirty bit 0x1
 * and asks for a rebind. invalidateAll sets bit 0x2 so the first pass writes every view even with
 * no model. executeBindings copies and clears the bits under the instance lock, reads all values
 * from the model, then writes all five views in one step.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravirel.legacyuicomponents.BR;

public class LineupGridPlayerHomeItemBindingImpl extends LineupGridPlayerHomeItemBinding  {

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
    private final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;

    public LineupGridPlayerHomeItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 6 views from the root: the root layout plus the five row views.
        // Both lookup tables are null because no layouts are included and no views are found by id
        // alone.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LineupGridPlayerHomeItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The index order is not the constructor's order: 5 is the actions holder, 3 the captain
        // label, 2 the name, 1 the jersey number, 4 the substitute label and 0 the root. Changing
        // an index would cast or bind the wrong view.
        super(bindingComponent, root, 0
            , (com.dravirel.legacyuicomponents.widget.lineup.ui.grid.LineupActionsWrapper) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (com.dravirel.legacyuicomponents.widget.utils.views.WrapWidthTextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.actionsHolderLayout.setTag(null);
        this.captainLabelTextView.setTag(null);
        this.constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);
        this.playerName.setTag(null);
        this.playerNumberTextView.setTag(null);
        this.substituteTextView.setTag(null);
        setRootTag(root);
        // The first pass runs through invalidateAll, so every view is set, to empty or hidden
        // values if no model is present yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. A pending 0x1 still binds because executeBindings
                // tests the combined mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the playerLineupModel id is accepted, and any other id returns false. A value that
        // is not a PlayerLineup throws ClassCastException on the cast.
        if (BR.playerLineupModel == variableId) {
            setPlayerLineupModel((com.dravirel.legacyuicomponents.widget.lineup.model.PlayerLineup) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPlayerLineupModel(@Nullable com.dravirel.legacyuicomponents.widget.lineup.model.PlayerLineup PlayerLineupModel) {
        this.mPlayerLineupModel = PlayerLineupModel;
        synchronized(this) {
            // OR keeps any pending 0x2 from invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.playerLineupModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable fields are watched, and changes inside the
        // model do not rebind by themselves.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared in one locked step, so a model set during this pass
            // marks a new bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive for a null model: captain false, which hides
        // the label, and null name, number and actions.
        boolean playerLineupModelIsCaptain = false;
        com.dravirel.legacyuicomponents.widget.lineup.model.Person playerModel = null;
        java.lang.String playerModelJerseyNumber = null;
        java.util.List<com.dravirel.legacyuicomponents.widget.lineup.model.SportAction> playerModelActions = null;
        java.lang.String playerModelFullName = null;
        com.dravirel.legacyuicomponents.widget.lineup.model.PlayerLineup playerLineupModel = mPlayerLineupModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model all four reads are skipped. playerModel then stays null, and
                // the name lookup below is skipped too.
                if (playerLineupModel != null) {
                    // read playerLineupModel.isCaptain
                    playerLineupModelIsCaptain = playerLineupModel.isCaptain();
                    // read playerLineupModel.person
                    playerModel = playerLineupModel.getPerson();
                    // read playerLineupModel.jerseyNumber
                    playerModelJerseyNumber = playerLineupModel.getJerseyNumber();
                    // read playerLineupModel.actions
                    playerModelActions = playerLineupModel.getActions();
                }


                // A model whose person is null still shows its number, captain flag and actions,
                // but the name is cleared.
                if (playerModel != null) {
                    // read playerLineupModel.person.fullName
                    playerModelFullName = playerModel.getFullName();
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // The same action list goes to both the actions holder and bindSubstitution, so the
            // two views always reflect one snapshot of the actions.
            com.dravirel.legacyuicomponents.widget.lineup.ui.grid.LineupActionsWrapperKt.bindData(this.actionsHolderLayout, playerModelActions);
            com.dravirel.commons.extensions.ViewExtensionsKt.setVisibleOrGone(this.captainLabelTextView, playerLineupModelIsCaptain);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.playerName, playerModelFullName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.playerNumberTextView, playerModelJerseyNumber);
            com.dravirel.legacyuicomponents.widget.lineup.ui.DataBindingAdaptersKt.bindSubstitution(this.substituteTextView, playerModelActions);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): playerLineupModel
        flag 1 (0x2L): null
    flag mapping end*/
}
