/*
 * Binds the sport-data livebox layout. The layout has four constraint guidelines, a list
 * container, a ComposeView used for the filter, a loader, a match card list, a no-event widget, an
 * included progress bar and a top ad container. A SportDataLiveBoxViewModel supplies what the
 * layout's expressions read. An instance comes from inflate or bind, both using the
 * fragment_sport_data_livebox layout id through the base class. The caller then calls
 * setViewModel, which the concrete subclass implements.
 */
package com.dravirel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dravirel.legacyuicomponents.databinding.CommonProgressBarBinding;
import com.dravirel.legacyuicomponents.widget.AdContainer;
import com.dravirel.legacyuicomponents.widget.LoaderLayout;
import com.dravirel.presentation.R;
import com.dravirel.presentation.hubpage.common.livebox.SportDataLiveBoxViewModel;
import com.dravirel.presentation.matchcards.ui.LiveBoxMatchCardListWidget;
import com.dravirel.uicomponents.ui.compose.scorecenter.livebox.widget.LiveBoxNoEventViewWidget;

public abstract class FragmentSportDataLiveboxBinding extends ViewDataBinding {
  /**
   * The four Guideline fields share one type, so they are told apart only by field name and
   * constructor position.
   */
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineEndEnableTablet;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineStartEnableTablet;

  @NonNull
  public final FrameLayout listContainer;

  /**
   * The filter is a ComposeView embedded in the view-based layout, and whoever holds this binding
   * supplies its content.
   */
  @NonNull
  public final ComposeView liveBoxFilter;

  @NonNull
  public final LoaderLayout loaderLayout;

  @NonNull
  public final LiveBoxMatchCardListWidget matchCardsList;

  @NonNull
  public final LiveBoxNoEventViewWidget noSportsEventView;

  /**
   * This is an included layout exposed as a nested binding rather than a single view.
   */
  @NonNull
  public final CommonProgressBarBinding progressBar;

  @NonNull
  public final AdContainer topAdContainer;

  /**
   * This is null until setViewModel stores a value.
   */
  @Bindable
  protected SportDataLiveBoxViewModel mViewModel;

  /**
   * The arguments are positional, and the four guidelines share a type. Reordering them would
   * still compile but would attach the wrong guideline to each field.
   */
  public FragmentSportDataLiveboxBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline guidelineEnd, Guideline guidelineEndEnableTablet,
      Guideline guidelineStart, Guideline guidelineStartEnableTablet, FrameLayout listContainer,
      ComposeView liveBoxFilter, LoaderLayout loaderLayout,
      LiveBoxMatchCardListWidget matchCardsList, LiveBoxNoEventViewWidget noSportsEventView,
      CommonProgressBarBinding progressBar, AdContainer topAdContainer) {
    // The base class keeps the root view and the number of observable fields it tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.guidelineEnd = guidelineEnd;
    this.guidelineEndEnableTablet = guidelineEndEnableTablet;
    this.guidelineStart = guidelineStart;
    this.guidelineStartEnableTablet = guidelineStartEnableTablet;
    this.listContainer = listContainer;
    this.liveBoxFilter = liveBoxFilter;
    this.loaderLayout = loaderLayout;
    this.matchCardsList = matchCardsList;
    this.noSportsEventView = noSportsEventView;
    this.progressBar = progressBar;
    this.topAdContainer = topAdContainer;
  }

  /**
   * The concrete subclass stores the model in mViewModel and refreshes the dependent views.
   */
  public abstract void setViewModel(@Nullable SportDataLiveBoxViewModel viewModel);

  @Nullable
  public SportDataLiveBoxViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSportDataLiveboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This uses the default binding component and forwards to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSportDataLiveboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If root is given it provides layout parameters, and attachToRoot decides whether the new
    // tree is also added to it.
    return ViewDataBinding.<FragmentSportDataLiveboxBinding>inflateInternal(inflater, R.layout.fragment_sport_data_livebox, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSportDataLiveboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSportDataLiveboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attaching, the caller must add the returned root to a container.
    return ViewDataBinding.<FragmentSportDataLiveboxBinding>inflateInternal(inflater, R.layout.fragment_sport_data_livebox, null, false, component);
  }

  public static FragmentSportDataLiveboxBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSportDataLiveboxBinding bind(@NonNull View view, @Nullable Object component) {
    // This wraps an existing tree, which must be the root of the livebox layout because the layout
    // id chooses the concrete binding.
    return (FragmentSportDataLiveboxBinding)bind(component, view, R.layout.fragment_sport_data_livebox);
  }
}
