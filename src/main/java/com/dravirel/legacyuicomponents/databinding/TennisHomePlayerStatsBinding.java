/*
 * Holds typed references to every view of the tennis_home_player_stats layout, plus the
 * participant model that feeds them. The views cover the name, country, flag, head shot, ranking,
 * and the age, height and weight rows. Callers get an instance through inflate or bind, and each
 * path hands the layout to the data-binding library with the default component. The library
 * returns the concrete subclass, whose setParticipantModel stores the model and schedules a rebind
 * that writes it into these views. getParticipantModel only reads back what was last set.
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

@SuppressWarnings("unchecked")
public abstract class TennisHomePlayerStatsBinding extends ViewDataBinding {
  @NonNull
  public final TextView ageTitle;

  @NonNull
  public final TextView ageValue;

  /**
   * The guidelines and the three title labels are never written by the binding pass; it only fills
   * the value, name, image and ranking views.
   */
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

  /**
   * Custom view that is handed the participant's ranking info on every binding pass, including
   * null when there is none.
   */
  @NonNull
  public final TennisParticipantStatsRankingView ranking;

  @NonNull
  public final View rankingSeparator;

  @NonNull
  public final TextView weightTitle;

  @NonNull
  public final TextView weightValue;

  /**
   * Last model passed to setParticipantModel. It is null until one is set, and null stays a valid
   * value that sends every view to its default or placeholder.
   */
  @Bindable
  protected SportEvtParticipantUiModel.HeadToHeadParticipant mParticipantModel;

  /**
   * Receives views the concrete subclass has already resolved from the inflated hierarchy and does
   * no lookup itself; _localFieldCount is the number of observable fields that subclass tracks.
   */
  public TennisHomePlayerStatsBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
   * The concrete binding stores the model, marks it dirty and requests a rebind, so the views
   * change on the next binding pass rather than inside this call.
   */
  public abstract void setParticipantModel(
      @Nullable SportEvtParticipantUiModel.HeadToHeadParticipant participantModel);

  @Nullable
  public SportEvtParticipantUiModel.HeadToHeadParticipant getParticipantModel() {
    return mParticipantModel;
  }

  /**
   * Uses the default binding component; with attachToRoot false, root only supplies layout params
   * and the inflated view is not added to it.
   */
  @NonNull
  public static TennisHomePlayerStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the root view gets no parent layout params until it is added
   * somewhere.
   */
  @NonNull
  public static TennisHomePlayerStatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate overload ends here: inflateInternal inflates the layout id and returns the
   * binding tied to its root view.
   */
  @NonNull
  @Deprecated
  public static TennisHomePlayerStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TennisHomePlayerStatsBinding>inflateInternal(inflater, R.layout.tennis_home_player_stats, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TennisHomePlayerStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TennisHomePlayerStatsBinding>inflateInternal(inflater, R.layout.tennis_home_player_stats, null, false, component);
  }

  /**
   * The view must be the root of an inflated tennis_home_player_stats layout for the cast in the
   * two-argument form to hold.
   */
  public static TennisHomePlayerStatsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TennisHomePlayerStatsBinding bind(@NonNull View view, @Nullable Object component) {
    return (TennisHomePlayerStatsBinding)bind(component, view, R.layout.tennis_home_player_stats);
  }
}
