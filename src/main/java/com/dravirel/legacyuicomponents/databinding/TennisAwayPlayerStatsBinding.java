/*
 * Data-binding holder for the away player's stats panel. It exposes the player's name, country,
 * flag, headshot, age, height, weight, ranking, and the guidelines and separators that lay them
 * out. It extends ViewDataBinding rather than plain ViewBinding: the participant model is a
 * bindable property, and setParticipantModel is abstract, so the implementing subclass pushes
 * model values into the views. The inflate and bind overloads without a component pass
 * DataBindingUtil's default component to the deprecated variants, which delegate to
 * ViewDataBinding for the tennis_away_player_stats layout.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dravirel.legacyuicomponents.R;
import com.dravirel.legacyuicomponents.widget.matchstats.setsports.ui.TennisParticipantStatsRankingView;
import com.dravirel.legacyuicomponents.widget.sportevent.model.SportEvtParticipantUiModel;

public abstract class TennisAwayPlayerStatsBinding extends ViewDataBinding {
  @NonNull
  public final TextView ageTitle;

  @NonNull
  public final TextView ageValue;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final TextView heightTitle;

  @NonNull
  public final TextView heightValue;

  @NonNull
  public final View nameSeparator;

  @NonNull
  public final TextView playerCountry;

  @NonNull
  public final TextView playerFirstName;

  @NonNull
  public final ImageView playerHeadShot;

  @NonNull
  public final ImageView playerHomeFlag;

  @NonNull
  public final TextView playerLastName;

  @NonNull
  public final TennisParticipantStatsRankingView ranking;

  @NonNull
  public final View rankingSeparator;

  @NonNull
  public final TextView weightTitle;

  @NonNull
  public final TextView weightValue;

  /**
   * Current participant model, read by getParticipantModel. It is null until a model is set, and
   * the holder itself never assigns it.
   */
  @Bindable
  protected SportEvtParticipantUiModel.HeadToHeadParticipant mParticipantModel;

  public TennisAwayPlayerStatsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView ageTitle, TextView ageValue, Guideline guidelineEnd, Guideline guidelineStart,
      TextView heightTitle, TextView heightValue, View nameSeparator, TextView playerCountry,
      TextView playerFirstName, ImageView playerHeadShot, ImageView playerHomeFlag,
      TextView playerLastName, TennisParticipantStatsRankingView ranking, View rankingSeparator,
      TextView weightTitle, TextView weightValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ageTitle = ageTitle;
    this.ageValue = ageValue;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.heightTitle = heightTitle;
    this.heightValue = heightValue;
    this.nameSeparator = nameSeparator;
    this.playerCountry = playerCountry;
    this.playerFirstName = playerFirstName;
    this.playerHeadShot = playerHeadShot;
    this.playerHomeFlag = playerHomeFlag;
    this.playerLastName = playerLastName;
    this.ranking = ranking;
    this.rankingSeparator = rankingSeparator;
    this.weightTitle = weightTitle;
    this.weightValue = weightValue;
  }

  /**
   * Abstract, so the concrete binding decides how the model is stored and applied to the views.
   * Null is accepted.
   */
  public abstract void setParticipantModel(@Nullable SportEvtParticipantUiModel.HeadToHeadParticipant participantModel);

  @Nullable
  public SportEvtParticipantUiModel.HeadToHeadParticipant getParticipantModel() {
    return mParticipantModel;
  }

  @NonNull
  public static TennisAwayPlayerStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, so the non-deprecated entry points all behave like the
    // component-taking variants given that default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TennisAwayPlayerStatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TennisAwayPlayerStatsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TennisAwayPlayerStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates tennis_away_player_stats through ViewDataBinding, which also builds the binding of
    // the declared type for the inflated root.
    return ViewDataBinding.<TennisAwayPlayerStatsBinding>inflateInternal(inflater, R.layout.tennis_away_player_stats, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static TennisAwayPlayerStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TennisAwayPlayerStatsBinding>inflateInternal(inflater, R.layout.tennis_away_player_stats, null, false, component);
  }

  @Deprecated
  public static TennisAwayPlayerStatsBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding's bind for this layout and casts the result. A view not
    // inflated from this layout yields a binding of a different type or none.
    return (TennisAwayPlayerStatsBinding)bind(component, view, R.layout.tennis_away_player_stats);
  }
}
