/*
 * Binds the live_comment_period_action_item layout to two nullable models, a MatchActionUiModel
 * and a LiveCommentUiModel. It exposes two nested bindings: the common live-comment include from
 * this package and a period-action include from the legacyuicomponents module. A concrete subclass
 * implements the abstract setters, and the getters return the stored fields. Every static inflate
 * and bind helper resolves to R.layout.live_comment_period_action_item, with the shorter overloads
 * filling in DataBindingUtil's default component.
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

import com.dravirel.legacyuicomponents.databinding.IncludeMatchpagePeriodActionItemBinding;
import com.dravirel.legacyuicomponents.widget.livecomment.model.LiveCommentUiModel;
import com.dravirel.legacyuicomponents.widget.livecomment.model.MatchActionUiModel;
import com.dravirel.presentation.R;

public abstract class LiveCommentPeriodActionItemBinding extends ViewDataBinding {
  /**
   * Binding for the shared live-comment section, the same include type that the other live-comment
   * item bindings use.
   */
  @NonNull
  public final IncludeLiveCommentCommonItemBinding commonItemInclude;

  /**
   * Binding for the period label section, whose type comes from the legacyuicomponents module
   * rather than this package.
   */
  @NonNull
  public final IncludeMatchpagePeriodActionItemBinding periodLabel;

  /**
   * The action model is set separately from the comment model, so the two can be updated
   * independently and either can be null.
   */
  @Bindable
  protected MatchActionUiModel mActionModel;

  @Bindable
  protected LiveCommentUiModel mLiveCommentModel;

  /**
   * Both include bindings are resolved from the inflated tree and passed in fixed; they are never
   * reassigned afterwards.
   */
  public LiveCommentPeriodActionItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IncludeLiveCommentCommonItemBinding commonItemInclude,
      IncludeMatchpagePeriodActionItemBinding periodLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonItemInclude = commonItemInclude;
    this.periodLabel = periodLabel;
  }

  /**
   * The subclass decides which views the action model reaches, for example the period label
   * include.
   */
  public abstract void setActionModel(@Nullable MatchActionUiModel actionModel);

  @Nullable
  public MatchActionUiModel getActionModel() {
    return mActionModel;
  }

  /**
   * The subclass decides which views the comment model reaches, for example the common include.
   */
  public abstract void setLiveCommentModel(@Nullable LiveCommentUiModel liveCommentModel);

  @Nullable
  public LiveCommentUiModel getLiveCommentModel() {
    return mLiveCommentModel;
  }

  /**
   * With attachToParent false the parent only provides layout parameters, leaving attachment to
   * the caller.
   */
  @NonNull
  public static LiveCommentPeriodActionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveCommentPeriodActionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Every inflate path ends here with this layout id, so inflateInternal returns the concrete
    // binding for this layout.
    return ViewDataBinding.<LiveCommentPeriodActionItemBinding>inflateInternal(inflater, R.layout.live_comment_period_action_item, parent, attachToParent, component);
  }

  @NonNull
  public static LiveCommentPeriodActionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveCommentPeriodActionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LiveCommentPeriodActionItemBinding>inflateInternal(inflater, R.layout.live_comment_period_action_item, null, false, component);
  }

  /**
   * The view must be the root of a live_comment_period_action_item layout, because the lookup is
   * keyed by that id.
   */
  public static LiveCommentPeriodActionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LiveCommentPeriodActionItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LiveCommentPeriodActionItemBinding)bind(component, view, R.layout.live_comment_period_action_item);
  }
}
