/*
 * Gives typed access to the views of the score-center standings league filter overlay dialog: a
 * close icon, a filter overlay list, a header with a title, a separator, and a submit button in
 * its own container. It also holds the bindable league filter view model. The constructor stores
 * the views a concrete subclass passes in, and that subclass also implements setViewModel. The
 * static factories inflate or bind dialog_fragment_score_center_standings_league_filter_overlay,
 * and the plain overloads supply DataBindingUtil's default component to the deprecated ones. It
 * has the same view set as the dropdown page binding but a different list type.
 */
package com.dravirel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dravirel.legacyuicomponents.widget.scorecenter.common.ui.ScoreCenterFilterOverlayListView;
import com.dravirel.presentation.R;
import com.dravirel.presentation.scorecenter.standings.StandingsLeagueFilterDialogViewModel;

public abstract class DialogFragmentScoreCenterStandingsLeagueFilterOverlayBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeBtnImageView;

  /**
   * ScoreCenterFilterOverlayListView, the list type the standings table filter also uses.
   */
  @NonNull
  public final ScoreCenterFilterOverlayListView filterOverlayItemsListView;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final View separator;

  /**
   * Sits inside submitButtonContainer, so both references point at nested parts of the same
   * footer.
   */
  @NonNull
  public final Button submitButton;

  @NonNull
  public final ConstraintLayout submitButtonContainer;

  @NonNull
  public final TextView title;

  /**
   * Views are stored exactly as passed; a swapped argument of the same type, such as header and
   * submitButtonContainer, would not be caught.
   */
  public DialogFragmentScoreCenterStandingsLeagueFilterOverlayBinding(Object _bindingComponent,
      View _root, int _localFieldCount, ImageView closeBtnImageView,
      ScoreCenterFilterOverlayListView filterOverlayItemsListView, ConstraintLayout header,
      View separator, Button submitButton, ConstraintLayout submitButtonContainer,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeBtnImageView = closeBtnImageView;
    this.filterOverlayItemsListView = filterOverlayItemsListView;
    this.header = header;
    this.separator = separator;
    this.submitButton = submitButton;
    this.submitButtonContainer = submitButtonContainer;
    this.title = title;
  }

  /**
   * Holds the league filter model once it is set; reads before that return null.
   */
  @Bindable
  protected StandingsLeagueFilterDialogViewModel mViewModel;

  /**
   * Implemented by the concrete binding, which also schedules the rebind.
   */
  public abstract void setViewModel(@Nullable StandingsLeagueFilterDialogViewModel viewModel);

  @Nullable
  public StandingsLeagueFilterDialogViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DialogFragmentScoreCenterStandingsLeagueFilterOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogFragmentScoreCenterStandingsLeagueFilterOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the returned root is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DialogFragmentScoreCenterStandingsLeagueFilterOverlayBinding bind(@NonNull View view) {
    // Binds an existing view rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogFragmentScoreCenterStandingsLeagueFilterOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The common inflation path, fixed to the league filter overlay layout.
    return ViewDataBinding.<DialogFragmentScoreCenterStandingsLeagueFilterOverlayBinding>inflateInternal(inflater, R.layout.dialog_fragment_score_center_standings_league_filter_overlay, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogFragmentScoreCenterStandingsLeagueFilterOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogFragmentScoreCenterStandingsLeagueFilterOverlayBinding>inflateInternal(inflater, R.layout.dialog_fragment_score_center_standings_league_filter_overlay, null, false, component);
  }

  @Deprecated
  public static DialogFragmentScoreCenterStandingsLeagueFilterOverlayBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Requires a view from the league filter overlay layout for the cast to hold.
    return (DialogFragmentScoreCenterStandingsLeagueFilterOverlayBinding)bind(component, view, R.layout.dialog_fragment_score_center_standings_league_filter_overlay);
  }
}
