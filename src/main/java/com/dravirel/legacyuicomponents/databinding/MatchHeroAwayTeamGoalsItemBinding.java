/*
 * Data-binding holder for one away-team goal row: an icon, an info text view and the MatchHeroGoal
 * shown in them. The overloads without a component pass DataBindingUtil's default component to the
 * overloads that take one. Those delegate to ViewDataBinding with this row's layout id. setData is
 * left abstract for a concrete subclass, and getData only returns what is stored in mData.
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
import com.dravirel.legacyuicomponents.widget.matchhero.model.MatchHeroGoal;

public abstract class MatchHeroAwayTeamGoalsItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView teamGoalIcon;

  @NonNull
  public final TextView teamGoalInfo;

  @Bindable
  protected MatchHeroGoal mData;

  public MatchHeroAwayTeamGoalsItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView teamGoalIcon, TextView teamGoalInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.teamGoalIcon = teamGoalIcon;
    this.teamGoalInfo = teamGoalInfo;
  }

  public abstract void setData(@Nullable MatchHeroGoal data);

  @Nullable
  public MatchHeroGoal getData() {
    return mData;
  }

  @NonNull
  public static MatchHeroAwayTeamGoalsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MatchHeroAwayTeamGoalsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static MatchHeroAwayTeamGoalsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MatchHeroAwayTeamGoalsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // ViewDataBinding inflates the row layout, attaches it to root only when attachToRoot is true,
    // and returns the typed binding.
    return ViewDataBinding.<MatchHeroAwayTeamGoalsItemBinding>inflateInternal(inflater, R.layout.match_hero_away_team_goals_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MatchHeroAwayTeamGoalsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and no attachment, so the caller must add getRoot() to a container
    // itself.
    return ViewDataBinding.<MatchHeroAwayTeamGoalsItemBinding>inflateInternal(inflater, R.layout.match_hero_away_team_goals_item, null, false, component);
  }

  @Deprecated
  public static MatchHeroAwayTeamGoalsItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding's static bind returns the base type, hence the cast. It fails if the view
    // was not inflated from this row's layout.
    return (MatchHeroAwayTeamGoalsItemBinding)bind(component, view, R.layout.match_hero_away_team_goals_item);
  }
}
