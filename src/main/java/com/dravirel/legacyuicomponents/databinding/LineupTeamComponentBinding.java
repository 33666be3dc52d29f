/*
 * Declares the typed binding for lineup_team_component, carrying two separate TeamInfo values, one
 * for the home side and one for the away side. Each value has an abstract setter that a subclass
 * implements and a getter that returns the stored field unchanged. The static inflate and bind
 * factories all resolve to R.layout.lineup_team_component through ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind. The shorter overloads pass DataBindingUtil.getDefaultComponent() as the
 * component.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dravirel.legacyuicomponents.R;
import com.dravirel.legacyuicomponents.widget.lineup.model.TeamInfo;

/**
 * Base class for DataBinding objects
 * contains automatically generated methods using DataBinding mechanism.
 * Class extends ViewDataBinding from Android Architecture Components.
 * {@link ViewDataBinding}
 * <p>
 * Note QA: To see whats inside view refers to lineup_team_component.xml in res/layout folder.
 * <p>
 * Specifies {@link TeamInfo} to pass data to Binding class and bind from the UI data layer.
 */
public abstract class LineupTeamComponentBinding extends ViewDataBinding {
    /**
     * Home and away live in separate fields, so setting one never touches the other; both are null
     * until set.
     */
    @Bindable
    protected TeamInfo mHomeTeam;
    @Bindable
    protected TeamInfo mAwayTeam;

    /**
     * No view fields are taken here, only the arguments the ViewDataBinding constructor needs.
     */
    protected LineupTeamComponentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setHomeTeam(@Nullable TeamInfo homeTeam);

    /**
     * @return {@link TeamInfo} will return a TeamInfo data class presented in the UI layer.
     */
    @Nullable
    public TeamInfo getHomeTeam() {
        return mHomeTeam;
    }

    /**
     * Set independently of setHomeTeam; getAwayTeam returns null until this has been called.
     */
    public abstract void setAwayTeam(@Nullable TeamInfo awayTeam);

    /**
     * @return {@link TeamInfo} will return a TeamInfo data class presented in the UI layer.
     */
    @Nullable
    public TeamInfo getAwayTeam() {
        return mAwayTeam;
    }

    /**
     * With attachToRoot true the layout is added to root; with false, root only supplies layout
     * parameters.
     */
    public static LineupTeamComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LineupTeamComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                                     @Nullable Object component) {
        return ViewDataBinding.<LineupTeamComponentBinding>inflateInternal(inflater, R.layout.lineup_team_component, root, attachToRoot, component);
    }

    public static LineupTeamComponentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LineupTeamComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Parent is null and attachToRoot is false, so the returned root view is detached and the
        // caller must add it.
        return ViewDataBinding.<LineupTeamComponentBinding>inflateInternal(inflater, R.layout.lineup_team_component, null, false, component);
    }

    public static LineupTeamComponentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LineupTeamComponentBinding bind(@NonNull View view, @Nullable Object component) {
        return (LineupTeamComponentBinding)bind(component, view, R.layout.lineup_team_component);
    }
}
