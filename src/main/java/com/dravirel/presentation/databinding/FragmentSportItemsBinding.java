/*
 * Exposes the sport items screen's LoaderLayout and SportsListView, along with the
 * SportItemsViewModel the layout binds to. Instances come from inflate, which builds
 * R.layout.fragment_sport_items, or from bind, which wraps a root view already inflated from that
 * layout. The short overloads add DataBindingUtil's default component and defer to the deprecated
 * ones. The model is passed in through the subclass's setViewModel and read back with
 * getViewModel.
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
import com.dravirel.presentation.main.sport.sportitems.SportItemsViewModel;

public abstract class FragmentSportItemsBinding extends ViewDataBinding {
  @NonNull
  public final LoaderLayout loaderLayout;

  @NonNull
  public final SportsListView sportItemsListView;

  /**
   * Stays null until setViewModel assigns it; getViewModel never creates one.
   */
  @Bindable
  protected SportItemsViewModel mViewModel;

  /**
   * The two views are stored once in final fields and cannot be reassigned for the binding's
   * lifetime.
   */
  protected FragmentSportItemsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoaderLayout loaderLayout, SportsListView sportItemsListView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loaderLayout = loaderLayout;
    this.sportItemsListView = sportItemsListView;
  }

  /**
   * Abstract; the concrete subclass stores the model, and null is accepted.
   */
  public abstract void setViewModel(@Nullable SportItemsViewModel viewModel);

  @Nullable
  public SportItemsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSportItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, which is null when none has been registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSportItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSportItemsBinding>inflateInternal(inflater, R.layout.fragment_sport_items, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSportItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSportItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the root's layout_ attributes get no LayoutParams until the caller adds
    // the view to a hierarchy.
    return ViewDataBinding.<FragmentSportItemsBinding>inflateInternal(inflater, R.layout.fragment_sport_items, null, false, component);
  }

  public static FragmentSportItemsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSportItemsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must be the root of fragment_sport_items, because the layout id given
    // here decides which binding is returned.
    return (FragmentSportItemsBinding)bind(component, view, R.layout.fragment_sport_items);
  }
}
