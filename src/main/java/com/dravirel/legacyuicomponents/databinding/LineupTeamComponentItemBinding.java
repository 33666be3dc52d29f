/*
 * Declares the typed binding for lineup_team_component_item, a single team row with a logo image,
 * a shirt image, a name label and a bottom barrier. Those four views come in through the
 * constructor and sit in public final fields, so callers reach them directly next to the bound
 * TeamInfo. The team is stored through the abstract setTeam and read back with getTeam. Every
 * static inflate or bind factory resolves to R.layout.lineup_team_component_item via
 * ViewDataBinding, using DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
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
 * Note QA: To see whats inside view refers to lineup_team_component_item.xml in res/layout folder.
 * <p>
 * Specifies {@link TeamInfo} to pass data to Binding class and bind from the UI data layer.
 */
public abstract class LineupTeamComponentItemBinding extends ViewDataBinding {
    /**
     * A ConstraintLayout Barrier, a helper that takes its position from the views it references
     * rather than showing content.
     */
    @NonNull
    public final Barrier bottomBarrier;
    /**
     * The image views are exposed so that images can be loaded into them through these fields.
     */
    @NonNull
    public final ImageView homeLogoImageView;
    @NonNull
    public final TextView homeNameTextView;
    @NonNull
    public final ImageView homeShirtImageView;
    /**
     * Null until setTeam runs; getTeam returns it as stored.
     */
    @Bindable
    protected TeamInfo mTeam;

    /**
     * The views are assigned once here and never reassigned, so they stay the same objects for the
     * life of the binding.
     */
    protected LineupTeamComponentItemBinding(Object _bindingComponent, View _root, int _localFieldCount, Barrier bottomBarrier, ImageView homeLogoImageView, TextView homeNameTextView, ImageView homeShirtImageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomBarrier = bottomBarrier;
        this.homeLogoImageView = homeLogoImageView;
        this.homeNameTextView = homeNameTextView;
        this.homeShirtImageView = homeShirtImageView;
    }

    public abstract void setTeam(@Nullable TeamInfo team);

    /**
     * @return {@link TeamInfo} will return a TeamInfo data class presented in the UI layer.
     */
    @Nullable
    public TeamInfo getTeam() {
        return mTeam;
    }

    public static LineupTeamComponentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LineupTeamComponentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                                         @Nullable Object component) {
        return ViewDataBinding.<LineupTeamComponentItemBinding>inflateInternal(inflater, R.layout.lineup_team_component_item, root, attachToRoot, component);
    }

    public static LineupTeamComponentItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LineupTeamComponentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the caller attaches the returned root view.
        return ViewDataBinding.<LineupTeamComponentItemBinding>inflateInternal(inflater, R.layout.lineup_team_component_item, null, false, component);
    }

    public static LineupTeamComponentItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LineupTeamComponentItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view built from lineup_team_component_item.
        return (LineupTeamComponentItemBinding)bind(component, view, R.layout.lineup_team_component_item);
    }
}
