/*
 * Concrete binding that writes a HeadToHeadParticipant into the player stats views. Construction
 * maps the inflated hierarchy into an 18-slot array and passes the slots to the parent
 * constructor. It then clears view tags and calls invalidateAll, so a first pass runs even with no
 * model. setParticipantModel and invalidateAll set bits in mDirtyFlags under the instance lock and
 * request a rebind. executeBindings later takes and clears those bits, walks the model through
 * null checks and rewrites every bound view, so any change redraws all fields.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravirel.legacyuicomponents.BR;
import com.dravirel.legacyuicomponents.R;

public class TennisHomePlayerStatsBindingImpl extends TennisHomePlayerStatsBinding {

    /**
     * No included layouts, so mapBindings resolves only views of this layout.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array for views found by id. Slots 11 to 17 here
     * match the casts in the three-argument constructor; for example, guidelineStart goes to slot
     * 11 and ageTitle to slot 15.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guidelineStart, 11);
        sViewsWithIds.put(R.id.guidelineEnd, 12);
        sViewsWithIds.put(R.id.nameSeparator, 13);
        sViewsWithIds.put(R.id.rankingSeparator, 14);
        sViewsWithIds.put(R.id.ageTitle, 15);
        sViewsWithIds.put(R.id.heightTitle, 16);
        sViewsWithIds.put(R.id.weightTitle, 17);
    }
    /**
     * The root layout and the ranking group are bound only on this class, not on the abstract
     * type; rankingGroup's visibility is set from whether ranking info exists.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final androidx.constraintlayout.widget.Group rankingGroup;

    public TennisHomePlayerStatsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the bindings array size. Slots 0 to 10 hold the views whose tags are cleared
        // below, and slots 11 to 17 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    public TennisHomePlayerStatsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count because no observable fields are tracked. Each cast
        // relies on the slot index assigned during mapping, so a mismatched index would bind the
        // wrong view or throw ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (com.dravirel.legacyuicomponents.widget.matchstats.setsports.ui.TennisParticipantStatsRankingView) bindings[7]
            , (android.view.View) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[10]
            );
        // Clearing the tags removes the markers mapBindings used to locate these views.
        this.ageValue.setTag(null);
        this.heightValue.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rankingGroup = (androidx.constraintlayout.widget.Group) bindings[6];
        this.rankingGroup.setTag(null);
        this.playerCountry.setTag(null);
        this.playerFirstName.setTag(null);
        this.playerHeadShot.setTag(null);
        this.playerHomeFlag.setTag(null);
        this.playerLastName.setTag(null);
        this.ranking.setTag(null);
        this.weightValue.setTag(null);
        // setRootTag links the root view to this binding so a later bind on the same view can
        // return it; invalidateAll then schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs. A full invalidation replaces any pending bits, and because
        // executeBindings treats 0x1 and 0x2 alike, nothing pending is lost.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the writers use, so a concurrent setParticipantModel is seen
        // consistently.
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
        if (BR.participantModel == variableId) {
            setParticipantModel((com.dravirel.legacyuicomponents.widget.sportevent.model.SportEvtParticipantUiModel.HeadToHeadParticipant) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setParticipantModel(@Nullable com.dravirel.legacyuicomponents.widget.sportevent.model.SportEvtParticipantUiModel.HeadToHeadParticipant ParticipantModel) {
        // Only the dirty bit is guarded by the lock. notifyPropertyChanged informs observers of
        // the @Bindable property before the rebind is scheduled.
        this.mParticipantModel = ParticipantModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.participantModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {
        // Copying and zeroing the flags under the lock means a setter running during this pass
        // marks a fresh bit for the next pass instead of being swallowed.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer age = null;
        java.lang.Float height = null;
        int playerHeadShotRawIdplaceholderTennisPlayer = 0;
        int playerHomeFlagRawIdplaceholderFlag = 0;
        com.dravirel.legacyuicomponents.widget.lineup.model.Person participantModelPerson = null;
        java.lang.String participantModelPersonLastName = null;
        java.lang.String participantModelPersonFirstName = null;
        java.lang.String participantModelPersonNationalityName = null;
        java.lang.Float weight = null;
        com.dravirel.legacyuicomponents.widget.matchstats.setsports.model.LiveRankUi participantModelRankingInfo = null;
        java.lang.String participantModelPersonHeadShot = null;
        com.dravirel.legacyuicomponents.model.CountryUi participantModelPersonNationality = null;
        com.dravirel.legacyuicomponents.widget.sportevent.model.SportEvtParticipantUiModel.HeadToHeadParticipant participantModel = mParticipantModel;
        boolean isNotNullRankingRankingInfo = false;
        com.dravirel.legacyuicomponents.widget.common.model.ImageUiModel participantModelPersonNationalityFlagResource = null;
        java.lang.String participantModelPersonNationalityFlagResourceUrl = null;

        // Mask 0x3 covers both the model bit and the invalidate-all bit, so either one triggers
        // the full read.
        if ((dirtyFlags & 0x3L) != 0) {
            playerHeadShotRawIdplaceholderTennisPlayer = R.drawable.placeholder_tennis_player;
            playerHomeFlagRawIdplaceholderFlag = R.drawable.placeholder_flag;


            // Each step reads only when its parent is non-null, leaving the local null otherwise.
            // A null model therefore yields null ranking, names, numbers, head shot and flag url.
            // A person with no nationality still gives first and last name but a null country name
            // and flag url.
            if (participantModel != null) {
                // read participantModel.rankingInfo
                participantModelRankingInfo = participantModel.getRankingInfo();
                // read participantModel.person
                participantModelPerson = participantModel.getPerson();
            }
            // read participantModel.rankingInfo != null
            isNotNullRankingRankingInfo = (participantModelRankingInfo) != (null);


            if (participantModelPerson != null) {
                // read participantModel.person.age
                age = participantModelPerson.getAge();
                // read participantModel.person.lastName
                participantModelPersonLastName = participantModelPerson.getLastName();
                // read participantModel.person.weight
                weight = participantModelPerson.getWeight();
                // read participantModel.person.nationality
                participantModelPersonNationality = participantModelPerson.getNationality();
                // read participantModel.person.firstName
                participantModelPersonFirstName = participantModelPerson.getFirstName();
                // read participantModel.person.headShot
                participantModelPersonHeadShot = participantModelPerson.getHeadShot();
                // read participantModel.person.height
                height = participantModelPerson.getHeight();
            }


            if (participantModelPersonNationality != null) {
                // read participantModel.person.nationality.name
                participantModelPersonNationalityName = participantModelPersonNationality.getName();
                // read participantModel.person.nationality.flagResource
                participantModelPersonNationalityFlagResource = participantModelPersonNationality.getFlagResource();
            }


            if (participantModelPersonNationalityFlagResource != null) {
                // read participantModel.person.nationality.flagResource.url
                participantModelPersonNationalityFlagResourceUrl = participantModelPersonNationalityFlagResource.getUrl();
            }
        }
        // Every bound view is written on each pass, even if its value is unchanged; null values go
        // to the helpers together with a default string or placeholder.
        if ((dirtyFlags & 0x3L) != 0) {

            // Age is passed with an integer format string and height and weight with their own
            // format strings, all sharing the same default text.
            com.dravirel.legacyuicomponents.utils.extension.TextViewExtensionKt.setValueOrDefault(this.ageValue, age, this.ageValue.getResources().getString(R.string.blacksdk_int_value), this.ageValue.getResources().getString(R.string.blacksdk_match_page_tennis_player_stats_default_value));
            com.dravirel.legacyuicomponents.utils.extension.TextViewExtensionKt.setValueOrDefault(this.heightValue, height, this.heightValue.getResources().getString(R.string.blacksdk_match_page_tennis_player_stats_height_value), this.heightValue.getResources().getString(R.string.blacksdk_match_page_tennis_player_stats_default_value));
            // The visibility flag is false whenever ranking info is null, which includes the case
            // of no model at all.
            com.dravirel.commons.extensions.ViewExtensionsKt.setVisibleOrGone(this.rankingGroup, isNotNullRankingRankingInfo);
            com.dravirel.legacyuicomponents.utils.extension.TextViewExtensionKt.setTextOrDefault(this.playerCountry, participantModelPersonNationalityName, this.playerCountry.getResources().getString(R.string.blacksdk_match_page_tennis_player_stats_default_value));
            com.dravirel.legacyuicomponents.utils.extension.TextViewExtensionKt.setTextOrDefault(this.playerFirstName, participantModelPersonFirstName, this.playerFirstName.getResources().getString(R.string.blacksdk_match_page_tennis_player_stats_default_value));
            // The head shot passes the tennis player placeholder and a width and height from
            // dimens; the flag below passes the flag placeholder and null sizes.
            com.dravirel.legacyuicomponents.utils.bindings.ImageBindingsKt.loadImage(this.playerHeadShot, participantModelPersonHeadShot, playerHeadShotRawIdplaceholderTennisPlayer, this.playerHeadShot.getResources().getDimension(R.dimen.match_page_tennis_stat_player_headshot_width), this.playerHeadShot.getResources().getDimension(R.dimen.match_page_tennis_stat_player_headshot_height));
            com.dravirel.legacyuicomponents.utils.bindings.ImageBindingsKt.loadImage(this.playerHomeFlag, participantModelPersonNationalityFlagResourceUrl, playerHomeFlagRawIdplaceholderFlag, null, null);
            com.dravirel.legacyuicomponents.utils.extension.TextViewExtensionKt.setTextOrDefault(this.playerLastName, participantModelPersonLastName, this.playerLastName.getResources().getString(R.string.blacksdk_match_page_tennis_player_stats_default_value));
            // ranking receives null when the participant has no ranking info or no model is set.
            com.dravirel.legacyuicomponents.widget.matchstats.setsports.ui.TennisParticipantStatsRankingViewKt.bindData(this.ranking, participantModelRankingInfo);
            com.dravirel.legacyuicomponents.utils.extension.TextViewExtensionKt.setValueOrDefault(this.weightValue, weight, this.weightValue.getResources().getString(R.string.blacksdk_match_page_tennis_player_stats_weight_value), this.weightValue.getResources().getString(R.string.blacksdk_match_page_tennis_player_stats_default_value));
        }
    }
    /**
     * Starts with all bits set, but the constructor's invalidateAll overwrites it with 0x2 before
     * any pass runs.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): participantModel
        flag 1 (0x2L): null
    flag mapping end*/
}
