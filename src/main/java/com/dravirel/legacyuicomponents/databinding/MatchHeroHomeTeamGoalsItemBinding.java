/*
 * Abstract data-binding holder for the home team goal row layout. It exposes the row's icon
 * ImageView and info TextView, plus one bindable MatchHeroGoal. The overloads without a component
 * forward to the deprecated overloads, passing DataBindingUtil's default component. Those
 * overloads hand this row's layout ID to ViewDataBinding and return the concrete binding it
 * creates. setData is left to that subclass, which writes the goal into the two views.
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

public abstract class MatchHeroHomeTeamGoalsItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView teamGoalIcon;

  @NonNull
  public final TextView teamGoalInfo;

  /**
   * Read through getData and written by the subclass's setData; null is accepted.
   */
  @Bindable
  protected MatchHeroGoal mData;

  /**
   * _localFieldCount is the number of observable fields ViewDataBinding watches for this binding;
   * the concrete subclass passes 0.
   */
  public MatchHeroHomeTeamGoalsItemBinding(Object _bindingComponent, View _root,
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
  public static MatchHeroHomeTeamGoalsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MatchHeroHomeTeamGoalsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MatchHeroHomeTeamGoalsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MatchHeroHomeTeamGoalsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MatchHeroHomeTeamGoalsItemBinding>inflateInternal(inflater, R.layout.match_hero_home_team_goals_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MatchHeroHomeTeamGoalsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MatchHeroHomeTeamGoalsItemBinding>inflateInternal(inflater, R.layout.match_hero_home_team_goals_item, null, false, component);
  }

  @Deprecated
  @NonNull
  public static MatchHeroHomeTeamGoalsItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type, so view must be the root of
    // match_hero_home_team_goals_item.
    return (MatchHeroHomeTeamGoalsItemBinding)bind(component, view, R.layout.match_hero_home_team_goals_item);
  }
}
