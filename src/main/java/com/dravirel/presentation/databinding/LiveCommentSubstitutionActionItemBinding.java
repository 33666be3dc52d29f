/*
 * Binds the substitution live-comment row layout to a match action and a live comment model. The
 * two bindable fields feed the getters, while the setters are abstract, so a concrete subclass
 * stores each value and pushes it into the views. The common part of the row and the incoming and
 * outgoing player rows are exposed as nested include bindings. All static inflate and bind entry
 * points use the same layout id, and the shorter overloads fill in the default binding component
 * from DataBindingUtil.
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

public abstract class LiveCommentSubstitutionActionItemBinding extends ViewDataBinding {
  @NonNull
  public final IncludeLiveCommentCommonItemBinding commonItemInclude;

  /**
   * Both player includes share one binding type, so only the constructor's argument order decides
   * which instance is the incoming row and which is the outgoing one.
   */
  @NonNull
  public final IncludeLiveCommentPlayerItemBinding playerInInclude;

  @NonNull
  public final IncludeLiveCommentPlayerItemBinding playerOutInclude;

  /**
   * Read by getActionModel; it stays null until the subclass setter assigns it.
   */
  @Bindable
  protected MatchActionUiModel mActionModel;

  @Bindable
  protected LiveCommentUiModel mLiveCommentModel;

  public LiveCommentSubstitutionActionItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IncludeLiveCommentCommonItemBinding commonItemInclude,
      IncludeLiveCommentPlayerItemBinding playerInInclude,
      IncludeLiveCommentPlayerItemBinding playerOutInclude) {
    // _localFieldCount goes to ViewDataBinding unchanged; the include bindings are stored only
    // after the base is set up.
    super(_bindingComponent, _root, _localFieldCount);
    this.commonItemInclude = commonItemInclude;
    this.playerInInclude = playerInInclude;
    this.playerOutInclude = playerOutInclude;
  }

  /**
   * Accepts null, and the getter then returns null as well.
   */
  public abstract void setActionModel(@Nullable MatchActionUiModel actionModel);

  @Nullable
  public MatchActionUiModel getActionModel() {
    return mActionModel;
  }

  public abstract void setLiveCommentModel(@Nullable LiveCommentUiModel liveCommentModel);

  @Nullable
  public LiveCommentUiModel getLiveCommentModel() {
    return mLiveCommentModel;
  }

  @NonNull
  public static LiveCommentSubstitutionActionItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, so the root is inflated with no parent and is not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LiveCommentSubstitutionActionItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LiveCommentSubstitutionActionItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true the inflated root is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<LiveCommentSubstitutionActionItemBinding>inflateInternal(inflater, R.layout.live_comment_substitution_action_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LiveCommentSubstitutionActionItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LiveCommentSubstitutionActionItemBinding>inflateInternal(inflater, R.layout.live_comment_substitution_action_item, null, false, component);
  }

  public static LiveCommentSubstitutionActionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LiveCommentSubstitutionActionItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from this same layout.
    return (LiveCommentSubstitutionActionItemBinding)bind(component, view, R.layout.live_comment_substitution_action_item);
  }
}
