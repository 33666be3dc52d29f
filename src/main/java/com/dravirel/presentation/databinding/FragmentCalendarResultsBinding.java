/*
 * Binds the calendar-results fragment layout to typed view references and to a
 * BaseCalendarResultsViewModel variable. Callers get an instance from one of the static inflate
 * overloads, or from bind on a view that is already inflated. Every path ends in the data binding
 * library with the fragment_calendar_results layout id. Because this class is abstract, the object
 * returned is always a concrete subclass, and that subclass implements setViewModel. The view
 * fields are filled once in the constructor and never reassigned, while mViewModel changes each
 * time a view model is set.
 */
package com.dravirel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dravirel.legacyuicomponents.databinding.CommonProgressBarBinding;
import com.dravirel.legacyuicomponents.widget.AdContainer;
import com.dravirel.legacyuicomponents.widget.LoaderLayout;
import com.dravirel.legacyuicomponents.widget.result.TeamSportsNoMatchesAvailableView;
import com.dravirel.legacyuicomponents.widget.scorecenter.templating.flatlistfilter.ui.ScoreCenterTabPicker;
import com.dravirel.legacyuicomponents.widget.scorecenter.templating.listfilter.ui.ScoreCenterDropDownContainer;
import com.dravirel.legacyuicomponents.widget.scorecenter.templating.listfilter.ui.ScoreCenterLinkedPicker;
import com.dravirel.presentation.R;
import com.dravirel.presentation.matchcards.ui.CalendarResultsMatchCardListWidget;
import com.dravirel.presentation.scorecenter.calendarresults.allsports.BaseCalendarResultsViewModel;

public abstract class FragmentCalendarResultsBinding extends ViewDataBinding {
  /**
   * Container for the filter drop-downs; like every view field here it is final and set only by
   * the constructor, so it always refers to the view from the inflated layout.
   */
  @NonNull
  public final ScoreCenterDropDownContainer dropDownsFilterManager;

  /**
   * The layout helpers (barrier, spacing view and the four guidelines) get public fields like the
   * content views, although nothing in this class reads them.
   */
  @NonNull
  public final Barrier filterBottomBarrier;

  @NonNull
  public final View filterBottomSpacing;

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
  public final ScoreCenterLinkedPicker pickerFilter;

  /**
   * Typed as CommonProgressBarBinding rather than a View, so the progress bar's own views are
   * reached through that nested object.
   */
  @NonNull
  public final CommonProgressBarBinding progressBar;

  @NonNull
  public final CalendarResultsMatchCardListWidget resultsList;

  @NonNull
  public final ScoreCenterTabPicker tabsFilter;

  @NonNull
  public final AdContainer topAdContainer;

  @Bindable
  protected BaseCalendarResultsViewModel mViewModel;

  public FragmentCalendarResultsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ScoreCenterDropDownContainer dropDownsFilterManager, Barrier filterBottomBarrier,
      View filterBottomSpacing, Guideline guidelineEnd, Guideline guidelineEndEnableTablet,
      Guideline guidelineStart, Guideline guidelineStartEnableTablet, LoaderLayout loaderLayout,
      TeamSportsNoMatchesAvailableView noSportsEventView, ScoreCenterLinkedPicker pickerFilter,
      CommonProgressBarBinding progressBar, CalendarResultsMatchCardListWidget resultsList,
      ScoreCenterTabPicker tabsFilter, AdContainer topAdContainer) {
    // The base class receives the binding component, the root view and the count of observed local
    // fields before the views are stored; the subclass chooses that count.
    super(_bindingComponent, _root, _localFieldCount);
    this.dropDownsFilterManager = dropDownsFilterManager;
    this.filterBottomBarrier = filterBottomBarrier;
    this.filterBottomSpacing = filterBottomSpacing;
    this.guidelineEnd = guidelineEnd;
    this.guidelineEndEnableTablet = guidelineEndEnableTablet;
    this.guidelineStart = guidelineStart;
    this.guidelineStartEnableTablet = guidelineStartEnableTablet;
    this.loaderLayout = loaderLayout;
    this.noSportsEventView = noSportsEventView;
    this.pickerFilter = pickerFilter;
    this.progressBar = progressBar;
    this.resultsList = resultsList;
    this.tabsFilter = tabsFilter;
    this.topAdContainer = topAdContainer;
  }

  /**
   * Left to the concrete subclass returned by inflate or bind; a null argument is allowed by the
   * annotation.
   */
  public abstract void setViewModel(@Nullable BaseCalendarResultsViewModel viewModel);

  /**
   * Returns the last value set, or null before the first setViewModel call.
   */
  @Nullable
  public BaseCalendarResultsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentCalendarResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component registered as default with DataBindingUtil, which may be null if none was
    // registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCalendarResultsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and attachToRoot false, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCalendarResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters and the caller attaches the view.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_calendar_results, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentCalendarResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attach leave the root view detached and without container layout
    // parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_calendar_results, null, false, component);
  }

  public static FragmentCalendarResultsBinding bind(@NonNull View view) {
    // For a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCalendarResultsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the library's bind returns the base ViewDataBinding type.
    return (FragmentCalendarResultsBinding)bind(component, view, R.layout.fragment_calendar_results);
  }
}
