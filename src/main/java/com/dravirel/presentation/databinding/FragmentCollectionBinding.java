/*
 * Binds the collection screen layout to a paged components list and a nested progress-bar binding,
 * and holds a CollectionViewModel variable. The inflate overloads all resolve to the
 * fragment_collection layout, using the default binding component unless one is passed in. bind
 * wraps a view that is already inflated, and the concrete subclass supplies setViewModel.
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

import com.dravirel.legacyuicomponents.databinding.CommonProgressBarBinding;
import com.dravirel.presentation.R;
import com.dravirel.presentation.main.collection.CollectionViewModel;
import com.dravirel.uicomponents.ui.xml.widget.PagedComponentsListView;

public abstract class FragmentCollectionBinding extends ViewDataBinding {
  /**
   * Final and assigned only in the constructor, so it stays tied to the list view of the inflated
   * layout.
   */
  @NonNull
  public final PagedComponentsListView collectionComponentsListView;

  /**
   * A nested binding rather than a view, so the progress bar's children are reached through it.
   */
  @NonNull
  public final CommonProgressBarBinding progressBar;

  /**
   * Null until setViewModel runs; getViewModel returns it unchanged.
   */
  @Bindable
  protected CollectionViewModel mViewModel;

  public FragmentCollectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PagedComponentsListView collectionComponentsListView, CommonProgressBarBinding progressBar) {
    // The subclass supplies the local field count that the base class needs for observing values.
    super(_bindingComponent, _root, _localFieldCount);
    this.collectionComponentsListView = collectionComponentsListView;
    this.progressBar = progressBar;
  }

  public abstract void setViewModel(@Nullable CollectionViewModel viewModel);

  @Nullable
  public CollectionViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must add the returned root view to its container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_collection; root is used for layout parameters, and the view is attached
    // to root only when attachToRoot is true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_collection, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_collection, null, false, component);
  }

  public static FragmentCollectionBinding bind(@NonNull View view) {
    // Binds an already inflated fragment_collection view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCollectionBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the base ViewDataBinding returned by the library to this type.
    return (FragmentCollectionBinding)bind(component, view, R.layout.fragment_collection);
  }
}
