/*
 * Exposes the loader layout and sports list view of the fragment_sports layout as typed fields and
 * carries a nullable SportsViewModel for its binding expressions. Instances come from the static
 * inflate overloads, which create the views from the layout, or from bind, which attaches to a
 * view tree that already exists. Every path ends in a ViewDataBinding helper that takes
 * R.layout.fragment_sports.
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
import com.dravirel.presentation.main.sport.SportsViewModel;

public abstract class FragmentSportsBinding extends ViewDataBinding {
  @NonNull
  public final LoaderLayout loaderLayout;

  @NonNull
  public final SportsListView sportsListView;

  @Bindable
  protected SportsViewModel mViewModel;

  /**
   * Hands the root and the observed-field count to the base class first, then stores the view
   * references; the fields are final, so they can't be swapped later.
   */
  protected FragmentSportsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoaderLayout loaderLayout, SportsListView sportsListView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loaderLayout = loaderLayout;
    this.sportsListView = sportsListView;
  }

  /**
   * Abstract, so the concrete subclass decides what setting the model does; getViewModel reflects
   * the argument only if that implementation stores it in mViewModel.
   */
  public abstract void setViewModel(@Nullable SportsViewModel viewModel);

  @Nullable
  public SportsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSportsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentSportsBinding>inflateInternal(inflater, R.layout.fragment_sports, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentSportsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSportsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<FragmentSportsBinding>inflateInternal(inflater, R.layout.fragment_sports, root, attachToRoot, bindingComponent);
  }

  /**
   * The overloads without a component use DataBindingUtil.getDefaultComponent(), which is null
   * unless the app registered a default component.
   */
  public static FragmentSportsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSportsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (FragmentSportsBinding)bind(bindingComponent, view, R.layout.fragment_sports);
  }
}
