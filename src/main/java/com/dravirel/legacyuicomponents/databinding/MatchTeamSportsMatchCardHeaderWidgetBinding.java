/*
 * Abstract base binding for the match card header layout. It holds the header text view, the team
 * sports match card widget and a bindable team score model. Every inflate and bind overload ends
 * in ViewDataBinding's inflateInternal or bind with this layout id; the non-deprecated overloads
 * pass DataBindingUtil's default component. setTeamScore is abstract, so a concrete subclass
 * decides how a score reaches the views, while getTeamScore only reads mTeamScore back.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dravirel.legacyuicomponents.R;
import com.dravirel.legacyuicomponents.widget.matchcard.teamsports.TeamSportsMatchCardWidget;
import com.dravirel.legacyuicomponents.widget.sportevent.model.SportEvtUiModel;

public abstract  class MatchTeamSportsMatchCardHeaderWidgetBinding extends ViewDataBinding {
  @NonNull
  public final TextView header;

  @NonNull
  public final TeamSportsMatchCardWidget teamsportsMatchcardWidget;

  /**
   * Read by getTeamScore. It stays null until assigned, since nothing in this class writes it.
   */
  @Bindable
  protected SportEvtUiModel.TeamSportEventUi mTeamScore;

  public MatchTeamSportsMatchCardHeaderWidgetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView header, TeamSportsMatchCardWidget teamsportsMatchcardWidget) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.teamsportsMatchcardWidget = teamsportsMatchcardWidget;
  }

  /**
   * Abstract and accepts null; what a null model shows is left to the implementing subclass.
   */
  public abstract void setTeamScore(@Nullable SportEvtUiModel.TeamSportEventUi teamScore);

  @Nullable
  public SportEvtUiModel.TeamSportEventUi getTeamScore() {
    return mTeamScore;
  }

  @NonNull
  public static MatchTeamSportsMatchCardHeaderWidgetBinding inflate(
      @NonNull
      LayoutInflater inflater) {
    // Forwards to the deprecated overload with the default component, which is null when none has
    // been registered with DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MatchTeamSportsMatchCardHeaderWidgetBinding inflate(
      @NonNull
      LayoutInflater inflater, @Nullable
      ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach flag and only fills in the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MatchTeamSportsMatchCardHeaderWidgetBinding inflate(
      @NonNull
      LayoutInflater inflater, @Nullable
      Object component) {
    // Passes no parent and no attach flag, so the root is created on its own without container
    // layout params.
    return (MatchTeamSportsMatchCardHeaderWidgetBinding)ViewDataBinding.<MatchTeamSportsMatchCardHeaderWidgetBinding>inflateInternal(inflater, R.layout.match_team_sports_match_card_header_widget, null, false, component);
  }

  @NonNull
  @Deprecated
  public static MatchTeamSportsMatchCardHeaderWidgetBinding inflate(
      @NonNull
      LayoutInflater inflater, @Nullable
      ViewGroup root, boolean attachToRoot, @Nullable
      Object component) {
    // Hands root and attachToRoot straight to inflateInternal together with this layout id and the
    // component, then narrows the result to this class.
    return (MatchTeamSportsMatchCardHeaderWidgetBinding)ViewDataBinding.<MatchTeamSportsMatchCardHeaderWidgetBinding>inflateInternal(inflater, R.layout.match_team_sports_match_card_header_widget, root, attachToRoot, component);
  }

  public static MatchTeamSportsMatchCardHeaderWidgetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MatchTeamSportsMatchCardHeaderWidgetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the result of ViewDataBinding.bind for this layout id, so the view passed in is
    // expected to be the root of this layout.
    return (MatchTeamSportsMatchCardHeaderWidgetBinding)bind(component, view, R.layout.match_team_sports_match_card_header_widget);
  }
}
