/*
 * Binds the live comment substitution action item layout to two bindable models, a
 * LiveCommentUiModel and a MatchActionUiModel, and exposes three included sub-bindings: one common
 * item and two player items, playerIn and playerOut. Callers get an instance from inflate or bind
 * and then push data through the abstract setters; the getters simply return the protected fields.
 * Every factory overload ends in ViewDataBinding, either inflateInternal or bind, always with
 * R.layout.live_comment_substitution_action_item, so this class and that layout must stay in step.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dravirel.legacyuicomponents.R;
import com.dravirel.legacyuicomponents.widget.livecomment.model.LiveCommentUiModel;
import com.dravirel.legacyuicomponents.widget.livecomment.model.MatchActionUiModel;

public abstract class LiveCommentSubstitutionActionItemBinding extends ViewDataBinding {
  @NonNull
  public final IncludeLiveCommentCommonItemBinding commonItemInclude;

  /**
   * playerInInclude and playerOutInclude have the same binding type, so only the field chosen
   * tells the incoming player row from the outgoing one.
   */
  @NonNull
  public final IncludeLiveCommentPlayerItemBinding playerInInclude;

  @NonNull
  public final IncludeLiveCommentPlayerItemBinding playerOutInclude;

  @Bindable
  protected LiveCommentUiModel mLiveCommentModel;

  @Bindable
  protected MatchActionUiModel mActionModel;

  protected LiveCommentSubstitutionActionItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IncludeLiveCommentCommonItemBinding commonItemInclude,
      IncludeLiveCommentPlayerItemBinding playerInInclude,
      IncludeLiveCommentPlayerItemBinding playerOutInclude) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonItemInclude = commonItemInclude;
    this.playerInInclude = playerInInclude;
    this.playerOutInclude = playerOutInclude;
  }

  /**
   * Abstract, so the concrete binding class decides how the model reaches the views.
   */
  public abstract void setLiveCommentModel(@Nullable LiveCommentUiModel liveCommentModel);

  @Nullable
  public LiveCommentUiModel getLiveCommentModel() {
    return mLiveCommentModel;
  }

  public abstract void setActionModel(@Nullable MatchActionUiModel actionModel);

  @Nullable
  public MatchActionUiModel getActionModel() {
    return mActionModel;
  }

  @NonNull
  public static LiveCommentSubstitutionActionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, using DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveCommentSubstitutionActionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LiveCommentSubstitutionActionItemBinding>inflateInternal(inflater, R.layout.live_comment_substitution_action_item, root, attachToRoot, component);
  }

  @NonNull
  public static LiveCommentSubstitutionActionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the overload below inflates with root null and attachToRoot false, so the
    // item comes back detached and gets no layout params from a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveCommentSubstitutionActionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LiveCommentSubstitutionActionItemBinding>inflateInternal(inflater, R.layout.live_comment_substitution_action_item, null, false, component);
  }

  @NonNull
  public static LiveCommentSubstitutionActionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveCommentSubstitutionActionItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on ViewDataBinding.bind returning a binding for this layout id.
    return (LiveCommentSubstitutionActionItemBinding)bind(component, view, R.layout.live_comment_substitution_action_item);
  }
}
