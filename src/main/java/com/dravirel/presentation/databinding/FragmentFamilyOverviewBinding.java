/*
 * Typed handle on the fragment_family_overview layout: a paged components list, a loader layout
 * and the included progress bar binding, plus the FamilyOverviewViewModel variable. The static
 * inflate and bind methods pass the layout id to the base ViewDataBinding.
 * FragmentFamilyOverviewBindingImpl implements setViewModel and updates these views from the
 * model's LiveData.
 */
package com.dravirel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dravirel.legacyuicomponents.databinding.CommonProgressBarBinding;
import com.dravirel.legacyuicomponents.widget.LoaderLayout;
import com.dravirel.presentation.R;
import com.dravirel.presentation.hubpage.family.FamilyOverviewViewModel;
import com.dravirel.uicomponents.ui.xml.widget.PagedComponentsListView;

public abstract class FragmentFamilyOverviewBinding extends ViewDataBinding {
  @NonNull
  public final PagedComponentsListView familyComponentsListView;

  @NonNull
  public final LoaderLayout loaderLayout;

  @NonNull
  public final CommonProgressBarBinding progressBar;

  /**
   * Written by FragmentFamilyOverviewBindingImpl.setViewModel before it flags a rebind;
   * getViewModel returns it as is, or null when none was set.
   */
  @Bindable
  protected FamilyOverviewViewModel mViewModel;

  /**
   * Keeps the views the subclass picked from its bindings array: familyComponentsListView comes
   * from index 1, loaderLayout from 4 and progressBar from 3.
   */
  protected FragmentFamilyOverviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PagedComponentsListView familyComponentsListView, LoaderLayout loaderLayout,
      CommonProgressBarBinding progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.familyComponentsListView = familyComponentsListView;
    this.loaderLayout = loaderLayout;
    this.progressBar = progressBar;
  }

  public abstract void setViewModel(@Nullable FamilyOverviewViewModel viewModel);

  @Nullable
  public FamilyOverviewViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentFamilyOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFamilyOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFamilyOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFamilyOverviewBinding>inflateInternal(inflater, R.layout.fragment_family_overview, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentFamilyOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentFamilyOverviewBinding>inflateInternal(inflater, R.layout.fragment_family_overview, null, false, component);
  }

  @NonNull
  public static FragmentFamilyOverviewBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFamilyOverviewBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base result; the view must come from fragment_family_overview so that the base
    // bind builds the matching binding.
    return (FragmentFamilyOverviewBinding)bind(component, view, R.layout.fragment_family_overview);
  }
}
