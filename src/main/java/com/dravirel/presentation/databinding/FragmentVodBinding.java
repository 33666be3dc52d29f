/*
 * Base binding type for the video-on-demand layout. It exposes one VodListWidget and holds the
 * bound VodViewModel. All inflate and bind entry points resolve through the data binding library
 * with R.layout.fragment_vod, and the overloads without a component use
 * DataBindingUtil.getDefaultComponent(). A subclass writes mViewModel and schedules the rebind
 * through setViewModel.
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

import com.dravirel.legacyuicomponents.widget.vod.VodListWidget;
import com.dravirel.presentation.R;
import com.dravirel.presentation.video.vod.VodViewModel;

public abstract class FragmentVodBinding extends ViewDataBinding {
  @NonNull
  public final VodListWidget videoInfoList;

  @Bindable
  protected VodViewModel mViewModel;

  protected FragmentVodBinding(Object _bindingComponent, View _root, int _localFieldCount,
      VodListWidget videoInfoList) {
    // _localFieldCount sets how many observable slots the subclass uses.
    super(_bindingComponent, _root, _localFieldCount);
    this.videoInfoList = videoInfoList;
  }

  /**
   * Implementations store the model and request a rebind; the widget updates on the next pass.
   */
  public abstract void setViewModel(@Nullable VodViewModel viewModel);

  @Nullable
  public VodViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentVodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // attachToRoot true adds the inflated view to root; false only uses root's layout parameters
    // when root is not null.
    return ViewDataBinding.<FragmentVodBinding>inflateInternal(inflater, R.layout.fragment_vod, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentVodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Null root and false give an unattached view.
    return ViewDataBinding.<FragmentVodBinding>inflateInternal(inflater, R.layout.fragment_vod, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentVodBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVodBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast relies on the library mapping R.layout.fragment_vod to this binding type.
    return (FragmentVodBinding)bind(bindingComponent, view, R.layout.fragment_vod);
  }
}
