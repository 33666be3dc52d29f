/*
 * Abstract data binding for the tennis_smt_stats_header_away_participant layout, holding the
 * country text, flag image and name text plus a bindable Person. Callers obtain it through inflate
 * or bind, each routing to the data-binding library with the default component. The library
 * supplies the concrete subclass that implements setPlayerModel. getPlayerModel reads back the
 * last Person set, null before any.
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

public abstract class TennisSmtStatsHeaderAwayParticipantBinding extends ViewDataBinding {
  @NonNull
  public final TextView playerCountry;

  @NonNull
  public final ImageView playerHomeFlag;

  @NonNull
  public final TextView playerName;

  /**
   * Set only through setPlayerModel; null until then, and null remains an accepted value
   * afterwards.
   */
  @Bindable
  protected Person mPlayerModel;

  /**
   * Stores views the concrete subclass has already resolved and does no lookup itself.
   */
  public TennisSmtStatsHeaderAwayParticipantBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView playerCountry, ImageView playerHomeFlag, TextView playerName) {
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
   * With attachToRoot true the inflated view is added to root; with false, root only provides
   * layout params.
   */
  @NonNull
  public static TennisSmtStatsHeaderAwayParticipantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TennisSmtStatsHeaderAwayParticipantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TennisSmtStatsHeaderAwayParticipantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TennisSmtStatsHeaderAwayParticipantBinding>inflateInternal(inflater, R.layout.tennis_smt_stats_header_away_participant, root, attachToRoot, component);
  }

  /**
   * Parentless inflate, so the result carries no layout params from a parent.
   */
  @NonNull
  @Deprecated
  public static TennisSmtStatsHeaderAwayParticipantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TennisSmtStatsHeaderAwayParticipantBinding>inflateInternal(inflater, R.layout.tennis_smt_stats_header_away_participant, null, false, component);
  }

  public static TennisSmtStatsHeaderAwayParticipantBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the library's generic result to this type, so the view must be the root of this layout.
   */
  @Deprecated
  public static TennisSmtStatsHeaderAwayParticipantBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (TennisSmtStatsHeaderAwayParticipantBinding)bind(component, view, R.layout.tennis_smt_stats_header_away_participant);
  }
}
