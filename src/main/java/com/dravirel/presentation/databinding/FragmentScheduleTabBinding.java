/*
 * Connects the schedule tab layout to its ScheduleTabViewModel. The layout consists of a
 * ComposeView hosting Compose content, a LoaderLayout and a wrapping ConstraintLayout. An instance
 * comes from inflate for a new tree or from bind for an existing one, and both go through the base
 * class using the fragment_schedule_tab layout id. setViewModel, implemented by the concrete
 * subclass, gives the layout's expressions their source. Until it is called, getViewModel returns
 * null.
 */
package com.dravirel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dravirel.legacyuicomponents.widget.LoaderLayout;
import com.dravirel.presentation.R;
import com.dravirel.presentation.watch.schedule.ScheduleTabViewModel;

public abstract class FragmentScheduleTabBinding extends ViewDataBinding {
  /**
   * The ComposeView lets this view-based layout embed Compose UI, and the content is supplied by
   * whoever holds this binding.
   */
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final LoaderLayout loaderLayout;

  @NonNull
  public final ConstraintLayout scheduleConstraintLayout;

  /**
   * This field is filled only through the subclass's setViewModel.
   */
  @Bindable
  protected ScheduleTabViewModel mViewModel;

  public FragmentScheduleTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView composeView, LoaderLayout loaderLayout,
      ConstraintLayout scheduleConstraintLayout) {
    // The base class records the root view and the count of observable fields it must watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.composeView = composeView;
    this.loaderLayout = loaderLayout;
    this.scheduleConstraintLayout = scheduleConstraintLayout;
  }

  public abstract void setViewModel(@Nullable ScheduleTabViewModel viewModel);

  @Nullable
  public ScheduleTabViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentScheduleTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This uses the default binding component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentScheduleTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is not null it provides layout parameters, and attachToRoot decides whether the
    // new tree is also added to it.
    return ViewDataBinding.<FragmentScheduleTabBinding>inflateInternal(inflater, R.layout.fragment_schedule_tab, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentScheduleTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentScheduleTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root has no container layout parameters until the caller adds
    // it somewhere.
    return ViewDataBinding.<FragmentScheduleTabBinding>inflateInternal(inflater, R.layout.fragment_schedule_tab, null, false, component);
  }

  public static FragmentScheduleTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentScheduleTabBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which concrete binding to build, so the view must be that
    // layout's root.
    return (FragmentScheduleTabBinding)bind(component, view, R.layout.fragment_schedule_tab);
  }
}
