/*
 * Keeps references to the views of the motorsport starting grid screen and links them to a
 * StartingGridViewModel. An instance comes from inflate, which builds a new tree from
 * R.layout.fragment_start_grid, or from bind, which wraps an existing tree from that layout. The
 * screen sets the model and then uses the container, the grid list, the progress bar and the ad
 * container directly.
 */
package com.dravirel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dravirel.legacyuicomponents.databinding.CommonProgressBarBinding;
import com.dravirel.legacyuicomponents.widget.AdContainer;
import com.dravirel.legacyuicomponents.widget.rankingresult.motorsports.startinggrid.ui.MotorSportStartingGridListView;
import com.dravirel.presentation.R;
import com.dravirel.presentation.matchpage.startgrid.StartingGridViewModel;

public abstract class FragmentStartGridBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout startGridContainer;

  @NonNull
  public final MotorSportStartingGridListView startingGridListWidget;

  /**
   * An included layout held as its own binding, so the progress indicator's views are reached
   * through it rather than as a single view.
   */
  @NonNull
  public final CommonProgressBarBinding startingGridProgressBar;

  @NonNull
  public final AdContainer topAdContainer;

  /**
   * Stays null until setViewModel runs; a concrete subclass stores the model here.
   */
  @Bindable
  protected StartingGridViewModel mViewModel;

  /**
   * The views arrive already found in the root tree, so the constructor only stores them and does
   * no lookup.
   */
  public FragmentStartGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout startGridContainer, MotorSportStartingGridListView startingGridListWidget,
      CommonProgressBarBinding startingGridProgressBar, AdContainer topAdContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.startGridContainer = startGridContainer;
    this.startingGridListWidget = startingGridListWidget;
    this.startingGridProgressBar = startingGridProgressBar;
    this.topAdContainer = topAdContainer;
  }

  public abstract void setViewModel(@Nullable StartingGridViewModel viewModel);

  @Nullable
  public StartingGridViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentStartGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the library's default component and attaches nothing, leaving placement of the root to
    // the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentStartGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStartGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentStartGridBinding>inflateInternal(inflater, R.layout.fragment_start_grid, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentStartGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Both the null parent and the false flag mean the root's layout parameters are not resolved
    // against any container.
    return ViewDataBinding.<FragmentStartGridBinding>inflateInternal(inflater, R.layout.fragment_start_grid, null, false, component);
  }

  public static FragmentStartGridBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStartGridBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever the library binds for fragment_start_grid, so passing a view from another
    // layout breaks the cast.
    return (FragmentStartGridBinding)bind(component, view, R.layout.fragment_start_grid);
  }
}
