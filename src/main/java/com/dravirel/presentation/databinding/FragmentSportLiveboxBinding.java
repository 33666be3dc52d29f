/*
 * Wraps the fragment_sport_livebox layout so that a screen can reach its live-box filter, match
 * card list, empty-state view, loader, ad container and included progress bar as typed fields, and
 * can hand the layout a SportLiveBoxViewModel. Instances come only from the static inflate and
 * bind factories, which pass the layout id to ViewDataBinding. The concrete subclass supplies
 * setViewModel and the rebinding logic.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dravirel.legacyuicomponents.databinding.CommonProgressBarBinding;
import com.dravirel.legacyuicomponents.widget.AdContainer;
import com.dravirel.legacyuicomponents.widget.LoaderLayout;
import com.dravirel.legacyuicomponents.widget.matchcardlist.SportsMatchCardListWidget;
import com.dravirel.legacyuicomponents.widget.scorecenter.templating.livebox.ui.ScoreCenterScrollableLiveBoxFilter;
import com.dravirel.presentation.R;
import com.dravirel.presentation.hubpage.sport.livebox.SportLiveBoxViewModel;
import com.dravirel.uicomponents.ui.compose.scorecenter.livebox.widget.LiveBoxNoEventViewWidget;

/**
 * Every view field is final and assigned once in the constructor, so each one points at the same
 * view for the lifetime of the binding.
 */
public abstract class FragmentSportLiveboxBinding extends ViewDataBinding {
  public final Guideline guidelineEnd;

  public final Guideline guidelineEndEnableTablet;

  public final Guideline guidelineStart;

  public final Guideline guidelineStartEnableTablet;

  public final FrameLayout listContainer;

  public final ScoreCenterScrollableLiveBoxFilter liveBoxFilter;

  public final LoaderLayout loaderLayout;

  public final SportsMatchCardListWidget matchCardsList;

  public final LiveBoxNoEventViewWidget noSportsEventView;

  /**
   * Holds the binding of an included layout rather than a single view; its root view is reached
   * through getRoot().
   */
  public final CommonProgressBarBinding progressBar;

  public final AdContainer topAdContainer;

  /**
   * Only the subclass's setViewModel writes this field; it may stay null, and getViewModel then
   * returns null.
   */
  @Bindable
  protected SportLiveBoxViewModel mViewModel;

  /**
   * Receives views that were already found in the inflated hierarchy, in the order the subclass
   * extracts them; _localFieldCount sizes the base class's table of observed fields.
   */
  protected FragmentSportLiveboxBinding(Object _bindingComponent, View _root, int _localFieldCount,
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

  /**
   * Implementations store the model and schedule a rebind; null is accepted.
   */
  public abstract void setViewModel(@Nullable SportLiveBoxViewModel viewModel);

  @Nullable
  public SportLiveBoxViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component and inflates without a parent, so the XML root's layout
   * params are not resolved against any container.
   */
  @NonNull
  public static FragmentSportLiveboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static FragmentSportLiveboxBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<FragmentSportLiveboxBinding>inflateInternal(inflater, R.layout.fragment_sport_livebox, null, false, component);
  }

  /**
   * Use this when a parent is known: root supplies the layout params and, if attachToRoot is true,
   * the new hierarchy is added to it.
   */
  @NonNull
  public static FragmentSportLiveboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static FragmentSportLiveboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentSportLiveboxBinding>inflateInternal(inflater, R.layout.fragment_sport_livebox, root, attachToRoot, component);
  }

  /**
   * Wraps a view that is already inflated instead of inflating one; the view must come from
   * fragment_sport_livebox, since that layout id is passed along with it.
   */
  public static FragmentSportLiveboxBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static FragmentSportLiveboxBinding bind(@NonNull View view, Object component) {
    return (FragmentSportLiveboxBinding)bind(component, view, R.layout.fragment_sport_livebox);
  }
}
