/*
 * Binds the fragment_sports_content_tab layout, exposing its loader layout and multilevel sports
 * list view, and carries a SportsTabViewModel for its binding expressions. The static inflate
 * methods build a new view tree from that layout, while bind wraps one already inflated. The
 * overloads without a component fall back to DataBindingUtil.getDefaultComponent(). The view
 * fields are set once in the constructor, and the view model is supplied later through
 * setViewModel.
 */
package com.dravirel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dravirel.legacyuicomponents.widget.LoaderLayout;
import com.dravirel.legacyuicomponents.widget.SportsListView;
import com.dravirel.presentation.R;
import com.dravirel.presentation.watch.sport.SportsTabViewModel;

public abstract class FragmentSportsContentTabBinding extends ViewDataBinding {
  @NonNull
  public final LoaderLayout loaderLayout;

  @NonNull
  public final SportsListView sportsMultilevelListView;

  @Bindable
  protected SportsTabViewModel mViewModel;

  protected FragmentSportsContentTabBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LoaderLayout loaderLayout, SportsListView sportsMultilevelListView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loaderLayout = loaderLayout;
    this.sportsMultilevelListView = sportsMultilevelListView;
  }

  public abstract void setViewModel(@Nullable SportsTabViewModel viewModel);

  /**
   * Returns whatever was last stored in mViewModel, which is null before any model is set, so
   * callers must handle the null case.
   */
  @Nullable
  public SportsTabViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSportsContentTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSportsContentTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attachToRoot false yields a detached root without parent layout
    // parameters, and the caller adds it to a hierarchy itself.
    return ViewDataBinding.<FragmentSportsContentTabBinding>inflateInternal(inflater, R.layout.fragment_sports_content_tab, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentSportsContentTabBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSportsContentTabBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentSportsContentTabBinding>inflateInternal(inflater, R.layout.fragment_sports_content_tab, root, attachToRoot, bindingComponent);
  }

  public static FragmentSportsContentTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast is needed because the base bind helper returns a plain ViewDataBinding; the layout id
   * ties the lookup to fragment_sports_content_tab.
   */
  @Deprecated
  public static FragmentSportsContentTabBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (FragmentSportsContentTabBinding)bind(bindingComponent, view, R.layout.fragment_sports_content_tab);
  }
}
