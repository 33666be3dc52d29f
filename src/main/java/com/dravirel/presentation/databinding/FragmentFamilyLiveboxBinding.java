/*
 * Holds typed references to the views of the fragment_family_livebox layout, plus the
 * FamilyLiveBoxViewModel variable the layout binds against. Callers get an instance from a static
 * inflate method, which inflates that layout, or from bind, which wraps a view already inflated
 * from it. Every path ends in the base ViewDataBinding with R.layout.fragment_family_livebox. The
 * view model goes in through the abstract setViewModel, which a concrete subclass implements, and
 * comes back out through getViewModel.
 */
package com.dravirel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dravirel.legacyuicomponents.databinding.CommonProgressBarBinding;
import com.dravirel.legacyuicomponents.widget.AdContainer;
import com.dravirel.legacyuicomponents.widget.LoaderLayout;
import com.dravirel.legacyuicomponents.widget.matchcardlist.SportsMatchCardListWidget;
import com.dravirel.legacyuicomponents.widget.scorecenter.templating.livebox.ui.ScoreCenterScrollableLiveBoxFilter;
import com.dravirel.presentation.R;
import com.dravirel.presentation.hubpage.family.livebox.FamilyLiveBoxViewModel;
import com.dravirel.uicomponents.ui.compose.scorecenter.livebox.widget.LiveBoxNoEventViewWidget;

public abstract class FragmentFamilyLiveboxBinding extends ViewDataBinding {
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

  @NonNull
  public final ScoreCenterScrollableLiveBoxFilter liveBoxFilter;

  @NonNull
  public final LoaderLayout loaderLayout;

  @NonNull
  public final SportsMatchCardListWidget matchCardsList;

  @NonNull
  public final LiveBoxNoEventViewWidget noSportsEventView;

  /**
   * The included progress bar layout is exposed as its own binding rather than as a view, so
   * callers reach its views and variables through that binding.
   */
  @NonNull
  public final CommonProgressBarBinding progressBar;

  @NonNull
  public final AdContainer topAdContainer;

  /**
   * Read back by getViewModel and null until something assigns it; the abstract setViewModel
   * leaves that assignment to the concrete subclass.
   */
  @Bindable
  protected FamilyLiveBoxViewModel mViewModel;

  /**
   * Only receives views the subclass has already located and keeps them in final fields;
   * _localFieldCount is passed on so the base class can reserve that many observed-field slots.
   */
  protected FragmentFamilyLiveboxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guidelineEnd, Guideline guidelineEndEnableTablet, Guideline guidelineStart,
      Guideline guidelineStartEnableTablet, FrameLayout listContainer,
      ScoreCenterScrollableLiveBoxFilter liveBoxFilter, LoaderLayout loaderLayout,
      SportsMatchCardListWidget matchCardsList, LiveBoxNoEventViewWidget noSportsEventView,
      CommonProgressBarBinding progressBar, AdContainer topAdContainer) {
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

  public abstract void setViewModel(@Nullable FamilyLiveBoxViewModel viewModel);

  @Nullable
  public FamilyLiveBoxViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentFamilyLiveboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFamilyLiveboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFamilyLiveboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFamilyLiveboxBinding>inflateInternal(inflater, R.layout.fragment_family_livebox, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentFamilyLiveboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFamilyLiveboxBinding>inflateInternal(inflater, R.layout.fragment_family_livebox, null, false, component);
  }

  @NonNull
  public static FragmentFamilyLiveboxBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFamilyLiveboxBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFamilyLiveboxBinding)bind(component, view, R.layout.fragment_family_livebox);
  }
}
