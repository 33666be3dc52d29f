/*
 * Binds the live_comment_item layout to a single nullable LiveCommentUiModel and exposes the
 * nested common-item include binding. A concrete subclass implements the abstract setter, and the
 * getter returns the stored field. Each inflate overload resolves to R.layout.live_comment_item,
 * and the overloads without a component pass DataBindingUtil's default component.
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

import com.dravirel.legacyuicomponents.widget.livecomment.model.LiveCommentUiModel;
import com.dravirel.presentation.R;

public abstract class LiveCommentItemBinding extends ViewDataBinding {
  /**
   * Binding for the included common live-comment section, kept so callers can reach its views and
   * variables directly.
   */
  @NonNull
  public final IncludeLiveCommentCommonItemBinding commonItemInclude;

  /**
   * Holds the last model passed to setLiveCommentModel; it stays null until a caller sets it.
   */
  @Bindable
  protected LiveCommentUiModel mLiveCommentModel;

  /**
   * The include binding is resolved by the caller from the inflated tree and stays fixed for the
   * life of this binding.
   */
  public LiveCommentItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeLiveCommentCommonItemBinding commonItemInclude) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonItemInclude = commonItemInclude;
  }

  /**
   * The subclass decides how the model reaches the views, including the common include.
   */
  public abstract void setLiveCommentModel(@Nullable LiveCommentUiModel liveCommentModel);

  @Nullable
  public LiveCommentUiModel getLiveCommentModel() {
    return mLiveCommentModel;
  }

  /**
   * Creates a new item view; with attachToParent false the parent only supplies layout parameters,
   * which suits list adapters that attach views themselves.
   */
  @NonNull
  public static LiveCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // All inflate paths end in inflateInternal with this layout id, so the returned binding is the
    // concrete subclass for live_comment_item.
    return ViewDataBinding.<LiveCommentItemBinding>inflateInternal(inflater, R.layout.live_comment_item, parent, attachToParent, component);
  }

  @NonNull
  public static LiveCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LiveCommentItemBinding>inflateInternal(inflater, R.layout.live_comment_item, null, false, component);
  }

  /**
   * Wraps an existing view that must be the root of a live_comment_item layout.
   */
  public static LiveCommentItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LiveCommentItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (LiveCommentItemBinding)bind(component, view, R.layout.live_comment_item);
  }
}
