/*
 * Abstract data-binding class for the home-side participant header in tennis stats, holding three
 * views from the layout tennis_smt_stats_header_home_participant and one bindable Person. Every
 * inflate overload comes down to ViewDataBinding.inflateInternal with that layout, and bind wraps
 * an already inflated view. A subclass supplies setPlayerModel and fills the views from the model.
 * Callers get an instance here, call setPlayerModel, and the framework later writes the model's
 * values into the views.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dravirel.legacyuicomponents.R;
import com.dravirel.legacyuicomponents.widget.lineup.model.Person;

public abstract class TennisSmtStatsHeaderHomeParticipantBinding extends ViewDataBinding {

    /**
     * Shows the nationality name, or a default string when none is set.
     */
    @NonNull
    public final TextView playerCountry;

    /**
     * Shows the flag image taken from the nationality's flag URL.
     */
    @NonNull
    public final ImageView playerHomeFlag;

    @NonNull
    public final TextView playerName;

    /**
     * Last model passed to setPlayerModel; it stays null until a subclass sets it.
     */
    @Bindable
    protected Person mPlayerModel;

    /**
     * The view arguments come already looked up from the layout, so fields are final and filled
     * once here.
     */
    public TennisSmtStatsHeaderHomeParticipantBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView playerCountry, ImageView playerHomeFlag, TextView playerName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.playerCountry = playerCountry;
        this.playerHomeFlag = playerHomeFlag;
        this.playerName = playerName;
    }

    public abstract void setPlayerModel(@Nullable Person playerModel);

    @Nullable
    public Person getPlayerModel() {
        return mPlayerModel;
    }

    /**
     * Uses the process-wide default binding component; root and attachToRoot act as they do in
     * LayoutInflater.inflate.
     */
    @NonNull
    public static TennisSmtStatsHeaderHomeParticipantBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TennisSmtStatsHeaderHomeParticipantBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<TennisSmtStatsHeaderHomeParticipantBinding>inflateInternal(inflater, R.layout.tennis_smt_stats_header_home_participant, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add getRoot() to a
     * hierarchy.
     */
    @NonNull
    public static TennisSmtStatsHeaderHomeParticipantBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TennisSmtStatsHeaderHomeParticipantBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<TennisSmtStatsHeaderHomeParticipantBinding>inflateInternal(inflater, R.layout.tennis_smt_stats_header_home_participant, null, false, component);
    }

    /**
     * The view must be the root of this same layout, because the layout id is passed through to
     * the lookup.
     */
    public static TennisSmtStatsHeaderHomeParticipantBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TennisSmtStatsHeaderHomeParticipantBinding bind(@NonNull View view, @Nullable Object component) {
        return (TennisSmtStatsHeaderHomeParticipantBinding)bind(component, view, R.layout.tennis_smt_stats_header_home_participant);
    }
}
