/*
 * Binds the live_comment_player_action_item layout to a nullable MatchActionUiModel and a nullable
 * LiveCommentUiModel. It exposes the shared live-comment include and a player include as nested
 * bindings. A concrete subclass implements the two abstract setters, and the getters return the
 * fields those setters store. All inflate and bind helpers target
 * R.layout.live_comment_player_action_item, and the overloads without a component pass
 * DataBindingUtil's default component.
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
import com.dravirel.legacyuicomponents.widget.livecomment.model.MatchActionUiModel;
import com.dravirel.presentation.R;

public abstract class LiveCommentPlayerActionItemBinding extends ViewDataBinding {
  /**
   * Same shared include type as the other live-comment items, so code that fills the common
   * section can be reused across them.
   */
  @NonNull
  public final IncludeLiveCommentCommonItemBinding commonItemInclude;

  /**
   * Binding for the player section; it replaces the period label that the period action item has.
   */
  @NonNull
  public final IncludeLiveCommentPlayerItemBinding playerItem;

  /**
   * Stays null until setActionModel is called; the two models are independent.
   */
  @Bindable
  protected MatchActionUiModel mActionModel;

  @Bindable
  protected LiveCommentUiModel mLiveCommentModel;

  /**
   * The nested bindings are resolved from the inflated view tree by the caller and fixed at
   * construction.
   */
  public LiveCommentPlayerActionItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IncludeLiveCommentCommonItemBinding commonItemInclude,
      IncludeLiveCommentPlayerItemBinding playerItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonItemInclude = commonItemInclude;
    this.playerItem = playerItem;
  }

  /**
   * The subclass decides how the action reaches the player include and the root views.
   */
  public abstract void setActionModel(@Nullable MatchActionUiModel actionModel);

  @Nullable
  public MatchActionUiModel getActionModel() {
    return mActionModel;
  }

  /**
   * The subclass decides how the comment model reaches the common include.
   */
  public abstract void setLiveCommentModel(@Nullable LiveCommentUiModel liveCommentModel);

  @Nullable
  public LiveCommentUiModel getLiveCommentModel() {
    return mLiveCommentModel;
  }

  /**
   * Creates a new item view under the optional parent; pass false to let a list adapter attach it.
   */
  @NonNull
  public static LiveCommentPlayerActionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveCommentPlayerActionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // All inflate paths converge here, so the layout id in this call and the one without a parent
    // must stay in step.
    return ViewDataBinding.<LiveCommentPlayerActionItemBinding>inflateInternal(inflater, R.layout.live_comment_player_action_item, parent, attachToParent, component);
  }

  @NonNull
  public static LiveCommentPlayerActionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveCommentPlayerActionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LiveCommentPlayerActionItemBinding>inflateInternal(inflater, R.layout.live_comment_player_action_item, null, false, component);
  }

  /**
   * Reuses an existing root view of this layout rather than inflating a new one.
   */
  public static LiveCommentPlayerActionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LiveCommentPlayerActionItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LiveCommentPlayerActionItemBinding)bind(component, view, R.layout.live_comment_player_action_item);
  }
}
