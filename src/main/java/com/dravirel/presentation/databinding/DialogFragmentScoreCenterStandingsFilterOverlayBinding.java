/*
 * Gives typed access to the views of the score-center standings filter overlay dialog: a close
 * icon, a filter overlay list, a selected-filter text and a separator. It also holds the bindable
 * standings table filter view model. A concrete subclass passes the views into the constructor and
 * implements setViewModel, while this class only stores the views and exposes the model. The
 * static factories build the binding from dialog_fragment_score_center_standings_filter_overlay.
 * The simple overloads pass DataBindingUtil's default component to the deprecated overloads, which
 * call ViewDataBinding.
 */
package com.dravirel.presentation.databinding;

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

import com.dravirel.legacyuicomponents.widget.scorecenter.common.ui.ScoreCenterFilterOverlayListView;
import com.dravirel.presentation.R;
import com.dravirel.presentation.scorecenter.standings.StandingsTableFilterDialogViewModel;

public abstract class DialogFragmentScoreCenterStandingsFilterOverlayBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeBtnImageView;

  /**
   * Uses ScoreCenterFilterOverlayListView, not the picker list that the picker and dropdown
   * dialogs use.
   */
  @NonNull
  public final ScoreCenterFilterOverlayListView filterOverlayItemsListView;

  @NonNull
  public final TextView selectedFilter;

  @NonNull
  public final View separator;

  /**
   * Assigns the views in order; the field count goes to ViewDataBinding to size its observer
   * slots.
   */
  public DialogFragmentScoreCenterStandingsFilterOverlayBinding(Object _bindingComponent,
      View _root, int _localFieldCount, ImageView closeBtnImageView,
      ScoreCenterFilterOverlayListView filterOverlayItemsListView, TextView selectedFilter,
      View separator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeBtnImageView = closeBtnImageView;
    this.filterOverlayItemsListView = filterOverlayItemsListView;
    this.selectedFilter = selectedFilter;
    this.separator = separator;
  }

  @Bindable
  protected StandingsTableFilterDialogViewModel mViewModel;

  /**
   * Left abstract because the dirty-flag and rebind logic belongs to the concrete binding.
   */
  public abstract void setViewModel(@Nullable StandingsTableFilterDialogViewModel viewModel);

  @Nullable
  public StandingsTableFilterDialogViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DialogFragmentScoreCenterStandingsFilterOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component stands in for the component argument of the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogFragmentScoreCenterStandingsFilterOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root view for the dialog to add itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DialogFragmentScoreCenterStandingsFilterOverlayBinding bind(@NonNull View view) {
    // Attaches a binding to a view that already holds this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogFragmentScoreCenterStandingsFilterOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The shared path for both inflate overloads; the layout id decides which binding subclass is
    // made.
    return ViewDataBinding.<DialogFragmentScoreCenterStandingsFilterOverlayBinding>inflateInternal(inflater, R.layout.dialog_fragment_score_center_standings_filter_overlay, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogFragmentScoreCenterStandingsFilterOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogFragmentScoreCenterStandingsFilterOverlayBinding>inflateInternal(inflater, R.layout.dialog_fragment_score_center_standings_filter_overlay, null, false, component);
  }

  @Deprecated
  public static DialogFragmentScoreCenterStandingsFilterOverlayBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast only holds for a view from the standings filter overlay layout.
    return (DialogFragmentScoreCenterStandingsFilterOverlayBinding)bind(component, view, R.layout.dialog_fragment_score_center_standings_filter_overlay);
  }
}
