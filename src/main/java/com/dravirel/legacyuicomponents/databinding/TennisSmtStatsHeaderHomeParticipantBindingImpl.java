/*
 * Concrete binding that copies a Person's full name, nationality name and flag URL into the header
 * views. Setters set bits in mDirtyFlags and ask for a rebind. executeBindings later reads those
 * bits under the lock, clears them and pushes the values to the views. Bit 0x1 marks a new
 * playerModel and bit 0x2 marks a full invalidation. Either bit causes all three views to be
 * rewritten, so a null model gives default text and the placeholder flag.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dravirel.legacyuicomponents.BR;
import com.dravirel.legacyuicomponents.R;
import com.dravirel.legacyuicomponents.model.CountryUi;
import com.dravirel.legacyuicomponents.utils.bindings.ImageBindingsKt;
import com.dravirel.legacyuicomponents.utils.extension.TextViewExtensionKt;
import com.dravirel.legacyuicomponents.widget.common.model.ImageUiModel;
import com.dravirel.legacyuicomponents.widget.lineup.model.Person;

public class TennisSmtStatsHeaderHomeParticipantBindingImpl extends TennisSmtStatsHeaderHomeParticipantBinding {

    /**
     * Both tables are null because this layout has no included layouts and no views that are found
     * by id alone.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    public final ConstraintLayout mboundView0;

    /**
     * mapBindings gathers 4 views into the array: index 0 is the root and indices 1 to 3 are the
     * bound children.
     */
    public TennisSmtStatsHeaderHomeParticipantBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    /**
     * Index order matters: 3 is the country text, 2 is the flag and 1 is the name, matching the
     * super constructor's parameters.
     */
    public TennisSmtStatsHeaderHomeParticipantBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (ImageView) bindings[2]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears each view's tag once mapping has found it, so the tags are not read again later.
        this.mboundView0.setTag(null);
        this.playerCountry.setTag(null);
        this.playerHomeFlag.setTag(null);
        this.playerName.setTag(null);
        setRootTag(root);
        // Forces a first bind, so the views show defaults even if setPlayerModel is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 rather than OR-ing it also drops the all-ones starting value of
                // mDirtyFlags, leaving exactly one known bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the setters use, so a flag set on another thread is seen.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only the playerModel id and returns false for any other, which lets a caller tell
     * whether this layout declares that variable.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.playerModel == variableId) {
            setPlayerModel((Person) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets the model before the flag, so the next executeBindings reads the new value.
     */
    public void setPlayerModel(@Nullable Person PlayerModel) {
        this.mPlayerModel = PlayerModel;
        synchronized(this) {
            // OR keeps a pending 0x2 bit; after construction and a set, the flags are 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.playerModel);
        super.requestRebind();
    }

    /**
     * The layout observes no fields, so no change ever triggers a rebind here.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags together means a setter running during the bind flags a
        // fresh pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Person playerModel = mPlayerModel;
        String playerModelFullName = null;
        String playerModelNationalityFlagResourceUrl = null;
        CountryUi playerModelNationality = null;
        ImageUiModel playerModelNationalityFlagResource = null;
        String playerModelNationalityName = null;
        int PlayerModelNationalityFlagResourcePlaceholderFlag = 0;

        // 0x3 covers both bits; for example flags 0x1, 0x2 or 0x3 all give a nonzero result, so
        // every bind pass does the same full update.
        if ((dirtyFlags & 0x3L) != 0) {



                // Each level of the chain is checked for null, so a missing model, nationality or
                // flag resource just leaves the later values null.
                if (playerModel != null) {
                    // read playerModel.nationality
                    playerModelNationality = playerModel.getNationality();
                    // read playerModel.fullName
                    playerModelFullName = playerModel.getFullName();
                }


                // read R.drawable.placeholder_flag
                PlayerModelNationalityFlagResourcePlaceholderFlag = R.drawable.placeholder_flag;


                if (playerModelNationality != null) {
                    // read playerModel.nationality.flagResource
                    playerModelNationalityFlagResource = playerModelNationality.getFlagResource();
                    // read playerModel.nationality.name
                    playerModelNationalityName = playerModelNationality.getName();
                }


                if (playerModelNationalityFlagResource != null) {
                    // read playerModel.nationality.flagResource.url
                    playerModelNationalityFlagResourceUrl = playerModelNationalityFlagResource.getUrl();
                }
        }
        // Null strings fall back to the shared default-value string, and a null URL goes to
        // loadImage with the placeholder drawable.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewExtensionKt.setTextOrDefault(this.playerCountry, playerModelNationalityName, playerCountry.getResources().getString(R.string.blacksdk_match_page_tennis_player_stats_default_value));
            ImageBindingsKt.loadImage(this.playerHomeFlag, playerModelNationalityFlagResourceUrl, PlayerModelNationalityFlagResourcePlaceholderFlag, null, null);
            TextViewExtensionKt.setTextOrDefault(this.playerName, playerModelFullName, playerName.getResources().getString(R.string.blacksdk_match_page_tennis_player_stats_default_value));
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): playerModel
        flag 1 (0x2L): null
    flag mapping end*/
}
