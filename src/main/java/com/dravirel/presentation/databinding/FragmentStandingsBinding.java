/*
 * Keeps direct references to the views of the standings screen and links them to a
 * BaseStandingsViewModel. An instance comes from inflate, which builds a fresh tree from
 * R.layout.fragment_standings, or from bind, which wraps a tree already built from that layout.
 * The screen then calls setViewModel and works through the final view fields, such as the filters,
 * the standing table and the top ad container, which stay fixed for the life of the binding.
 */
package com.dravirel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dravirel.legacyuicomponents.databinding.CommonProgressBarBinding;
import com.dravirel.legacyuicomponents.widget.AdContainer;
import com.dravirel.legacyuicomponents.widget.LoaderLayout;
import com.dravirel.legacyuicomponents.widget.result.TeamSportsNoMatchesAvailableView;
import com.dravirel.legacyuicomponents.widget.scorecenter.standings.teamsports.common.ui.AllSportsStandingTable;
import com.dravirel.legacyuicomponents.widget.scorecenter.templating.flatlistfilter.ui.ScoreCenterTabPicker;
import com.dravirel.legacyuicomponents.widget.scorecenter.templating.listfilter.ui.ScoreCenterDropDownContainer;
import com.dravirel.legacyuicomponents.widget.scorecenter.templating.listfilter.ui.ScoreCenterSimplePicker;
import com.dravirel.presentation.R;
import com.dravirel.presentation.scorecenter.standings.allsports.BaseStandingsViewModel;

/**
 * Abstract, so each instance is a concrete subclass reached through inflate or bind; that subclass
 * supplies setViewModel and decides how the views follow the model.
 */
public abstract class FragmentStandingsBinding extends ViewDataBinding {
  @NonNull
  public final ScoreCenterDropDownContainer dropDownsFilterManager;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineEndEnableTablet;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineStartEnableTablet;

  @NonNull
  public final LoaderLayout loaderLayout;

  @NonNull
  public final TeamSportsNoMatchesAvailableView noSportsEventView;

  @NonNull
  public final ScoreCenterSimplePicker pickerFilter;

  /**
   * A nested binding for an included progress bar layout rather than a plain view, so its inner
   * views are reached through this object.
   */
  @NonNull
  public final CommonProgressBarBinding progressBar;

  @NonNull
  public final AllSportsStandingTable standingTable;

  @NonNull
  public final ScoreCenterTabPicker tabsFilter;

  @NonNull
  public final AdContainer topAdContainer;

  /**
   * Null until setViewModel stores a model, and getViewModel only hands back what is stored here.
   */
  @Bindable
  protected BaseStandingsViewModel mViewModel;

  /**
   * Four parameters share the Guideline type, so swapping two arguments still compiles but wires
   * the wrong guideline to a field; _localFieldCount goes to the superclass for its tracking of
   * observed fields.
   */
  public FragmentStandingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ScoreCenterDropDownContainer dropDownsFilterManager, Guideline guidelineEnd,
      Guideline guidelineEndEnableTablet, Guideline guidelineStart,
      Guideline guidelineStartEnableTablet, LoaderLayout loaderLayout,
      TeamSportsNoMatchesAvailableView noSportsEventView, ScoreCenterSimplePicker pickerFilter,
      CommonProgressBarBinding progressBar, AllSportsStandingTable standingTable,
      ScoreCenterTabPicker tabsFilter, AdContainer topAdContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dropDownsFilterManager = dropDownsFilterManager;
    this.guidelineEnd = guidelineEnd;
    this.guidelineEndEnableTablet = guidelineEndEnableTablet;
    this.guidelineStart = guidelineStart;
    this.guidelineStartEnableTablet = guidelineStartEnableTablet;
    this.loaderLayout = loaderLayout;
    this.noSportsEventView = noSportsEventView;
    this.pickerFilter = pickerFilter;
    this.progressBar = progressBar;
    this.standingTable = standingTable;
    this.tabsFilter = tabsFilter;
    this.topAdContainer = topAdContainer;
  }

  public abstract void setViewModel(@Nullable BaseStandingsViewModel viewModel);

  @Nullable
  public BaseStandingsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentStandingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentStandingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStandingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here, the only place a tree is built from fragment_standings.
    return ViewDataBinding.<FragmentStandingsBinding>inflateInternal(inflater, R.layout.fragment_standings, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentStandingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentStandingsBinding>inflateInternal(inflater, R.layout.fragment_standings, null, false, component);
  }

  public static FragmentStandingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStandingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must come from the fragment_standings layout.
    return (FragmentStandingsBinding)bind(component, view, R.layout.fragment_standings);
  }
}
