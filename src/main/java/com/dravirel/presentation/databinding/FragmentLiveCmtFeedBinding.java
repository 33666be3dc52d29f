/*
 * Binds the live-comment feed layout, R.layout.fragment_live_cmt_feed, to a
 * BaseLiveCommentViewModel and exposes its views as typed final fields. The bind methods wrap a
 * view tree that is already inflated, and the inflate methods build a new one. Both routes end in
 * the base ViewDataBinding, using the default binding component unless the caller passes its own.
 * The view model lives in mViewModel: getViewModel reads it, and the abstract setViewModel is
 * where a concrete subclass writes it.
 */
package com.dravirel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dravirel.legacyuicomponents.databinding.CommonProgressBarBinding;
import com.dravirel.legacyuicomponents.widget.AdContainer;
import com.dravirel.presentation.R;
import com.dravirel.presentation.common.livecomment.ui.BaseLiveCommentViewModel;
import com.dravirel.presentation.liveevent.livecomment.widget.PagedLiveCommentListView;
import com.google.android.material.button.MaterialButton;

public abstract class FragmentLiveCmtFeedBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat buttonsWrapper;

  @NonNull
  public final PagedLiveCommentListView liveCommentFeedListView;

  @NonNull
  public final CommonProgressBarBinding progressBar;

  @NonNull
  public final MaterialButton showAllBtn;

  @NonNull
  public final MaterialButton showHighLightsBtn;

  @NonNull
  public final AdContainer topAdContainer;

  @Bindable
  protected BaseLiveCommentViewModel mViewModel;

  /**
   * The super call must come first and hands the base class the root view, the binding component
   * and the count of observed local fields. The six view references are then stored once and never
   * reassigned.
   */
  public FragmentLiveCmtFeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat buttonsWrapper, PagedLiveCommentListView liveCommentFeedListView,
      CommonProgressBarBinding progressBar, MaterialButton showAllBtn,
      MaterialButton showHighLightsBtn, AdContainer topAdContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonsWrapper = buttonsWrapper;
    this.liveCommentFeedListView = liveCommentFeedListView;
    this.progressBar = progressBar;
    this.showAllBtn = showAllBtn;
    this.showHighLightsBtn = showHighLightsBtn;
    this.topAdContainer = topAdContainer;
  }

  /**
   * This class never writes mViewModel itself, so any value getViewModel returns comes from an
   * implementation of this method; null is accepted.
   */
  public abstract void setViewModel(@Nullable BaseLiveCommentViewModel viewModel);

  @Nullable
  public BaseLiveCommentViewModel getViewModel() {
    return mViewModel;
  }

  public static FragmentLiveCmtFeedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLiveCmtFeedBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is fixed, so the binding returned for fragment_live_cmt_feed is cast to this
    // type.
    return (FragmentLiveCmtFeedBinding)bind(component, view, R.layout.fragment_live_cmt_feed);
  }

  @NonNull
  public static FragmentLiveCmtFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLiveCmtFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLiveCmtFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentLiveCmtFeedBinding)inflateInternal(inflater, R.layout.fragment_live_cmt_feed, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentLiveCmtFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Here the parent is null and attachToRoot is false, so the root view comes back detached, and
    // LayoutInflater ignores the layout parameters declared on the layout's root element.
    return (FragmentLiveCmtFeedBinding)inflateInternal(inflater, R.layout.fragment_live_cmt_feed, null, false, component);
  }
}
