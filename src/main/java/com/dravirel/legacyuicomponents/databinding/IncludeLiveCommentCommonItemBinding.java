/*
 * Wraps the include_live_comment_common_item layout in a ViewDataBinding that keeps typed
 * references to its body, guideline, barrier, icon, marker text and spacer views, plus the
 * LiveCommentUiModel shown in them. Instances come either from inflate, which builds a new view
 * tree from the layout, or from bind, which wraps a view tree that already exists. Both paths go
 * through ViewDataBinding with a binding component, which is DataBindingUtil's default one unless
 * the caller passes its own. setLiveCommentModel is abstract, so how a model reaches the views
 * depends on the concrete subclass, while getLiveCommentModel only reads the stored field.
 */
package com.dravirel.legacyuicomponents.databinding;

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

import com.dravirel.legacyuicomponents.R;
import com.dravirel.legacyuicomponents.widget.articlebody.BodyContentView;
import com.dravirel.legacyuicomponents.widget.livecomment.model.LiveCommentUiModel;

public abstract class IncludeLiveCommentCommonItemBinding extends ViewDataBinding {
  @NonNull
  public final BodyContentView bodyContentView;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Barrier headerBarrier;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final TextView markerTextView;

  @NonNull
  public final Space topSpace;

  @Bindable
  protected LiveCommentUiModel mLiveCommentModel;

  /**
   * Receives the views already resolved from the root, and passes _localFieldCount to
   * ViewDataBinding so it can size its observed-field bookkeeping.
   */
  protected IncludeLiveCommentCommonItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BodyContentView bodyContentView, Guideline guidelineLeft,
      Barrier headerBarrier, ImageView iconImageView, TextView markerTextView, Space topSpace) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bodyContentView = bodyContentView;
    this.guidelineLeft = guidelineLeft;
    this.headerBarrier = headerBarrier;
    this.iconImageView = iconImageView;
    this.markerTextView = markerTextView;
    this.topSpace = topSpace;
  }

  /**
   * Abstract, so whether the model is stored and pushed to the views is decided by the
   * implementing subclass. A null model is allowed.
   */
  public abstract void setLiveCommentModel(@Nullable LiveCommentUiModel liveCommentModel);

  @Nullable
  public LiveCommentUiModel getLiveCommentModel() {
    return mLiveCommentModel;
  }

  @NonNull
  public static IncludeLiveCommentCommonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates to the four-argument overload, so both
    // overloads end in the same inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeLiveCommentCommonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root. When root is null, no parent
    // layout params are applied.
    return ViewDataBinding.<IncludeLiveCommentCommonItemBinding>inflateInternal(inflater, com.dravirel.legacyuicomponents.R.layout.include_live_comment_common_item, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeLiveCommentCommonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeLiveCommentCommonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root is detached and carries
    // no layout params from a container.
    return ViewDataBinding.<IncludeLiveCommentCommonItemBinding>inflateInternal(inflater, com.dravirel.legacyuicomponents.R.layout.include_live_comment_common_item, null, false, component);
  }

  public static IncludeLiveCommentCommonItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeLiveCommentCommonItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from include_live_comment_common_item, since the
    // layout id is what ViewDataBinding uses to pick the binding.
    return (IncludeLiveCommentCommonItemBinding)bind(component, view, com.dravirel.legacyuicomponents.R.layout.include_live_comment_common_item);
  }
}
