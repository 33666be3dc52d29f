/*
 * Base binding for the shared live comment item layout: it exposes the body content, icon and
 * marker views plus a LiveCommentUiModel variable. It offers static methods that inflate or bind
 * include_live_comment_common_item through ViewDataBinding. A concrete subclass implements
 * setLiveCommentModel and the binding work.
 */
package com.dravirel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dravirel.legacyuicomponents.widget.livecomment.model.LiveCommentUiModel;
import com.dravirel.presentation.R;
import com.dravirel.presentation.article.BodyContentView;

public abstract class IncludeLiveCommentCommonItemBinding extends ViewDataBinding {
  @NonNull
  public final BodyContentView bodyContentView;

  /**
   * This guideline, the header barrier and the top space are annotated nullable, unlike the other
   * views, so callers must check them for null before use.
   */
  @Nullable
  public final Guideline guidelineLeft;

  @Nullable
  public final Barrier headerBarrier;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final TextView markerTextView;

  @Nullable
  public final Space topSpace;

  @Bindable
  protected LiveCommentUiModel mLiveCommentModel;

  /**
   * Receives the located views, where the three nullable ones may be null; _localFieldCount sizes
   * the base class's slots for observed sources.
   */
  public IncludeLiveCommentCommonItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BodyContentView bodyContentView, @Nullable Guideline guidelineLeft,
      @Nullable Barrier headerBarrier, ImageView iconImageView, TextView markerTextView,
      @Nullable Space topSpace) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bodyContentView = bodyContentView;
    this.guidelineLeft = guidelineLeft;
    this.headerBarrier = headerBarrier;
    this.iconImageView = iconImageView;
    this.markerTextView = markerTextView;
    this.topSpace = topSpace;
  }

  /**
   * Subclasses decide how the model reaches the views; the getter returns mLiveCommentModel, which
   * is null until a model is stored there.
   */
  public abstract void setLiveCommentModel(@Nullable LiveCommentUiModel liveCommentModel);

  @Nullable
  public LiveCommentUiModel getLiveCommentModel() {
    return mLiveCommentModel;
  }

  /**
   * Uses the default binding component; with attachToRoot false, the caller adds the returned root
   * to a parent itself.
   */
  @NonNull
  public static IncludeLiveCommentCommonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeLiveCommentCommonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeLiveCommentCommonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate overloads end here with this layout's resource id.
    return ViewDataBinding.<IncludeLiveCommentCommonItemBinding>inflateInternal(inflater, R.layout.include_live_comment_common_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static IncludeLiveCommentCommonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IncludeLiveCommentCommonItemBinding>inflateInternal(inflater, R.layout.include_live_comment_common_item, null, false, component);
  }

  /**
   * Binds an already inflated view using the default component; the view must be the root of this
   * layout for the cast to succeed.
   */
  public static IncludeLiveCommentCommonItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeLiveCommentCommonItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (IncludeLiveCommentCommonItemBinding)bind(component, view, R.layout.include_live_comment_common_item);
  }
}
