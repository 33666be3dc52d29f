/*
 * Binds the include_live_comment_player_item layout through ViewDataBinding, exposing its action
 * name, icon, separator, player name, player picture, stats wrapper and team name views. It also
 * carries a MatchActionUiModel.PlayerUiModel as its bindable variable. The static inflate
 * overloads create a fresh view tree, and the bind overloads wrap one that is already inflated.
 * The overloads without a component argument pass DataBindingUtil's default component to the
 * deprecated variants that take one. The model setter is left abstract, and the getter returns the
 * stored field.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dravirel.legacyuicomponents.R;
import com.dravirel.legacyuicomponents.widget.livecomment.model.MatchActionUiModel;

public abstract class IncludeLiveCommentPlayerItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView actionNameTextView;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final View middleSeparator;

  @NonNull
  public final TextView playerNameTextView;

  @NonNull
  public final ImageView playerPictureImageView;

  @NonNull
  public final LinearLayoutCompat statsWrapper;

  @NonNull
  public final TextView teamNameTextView;

  /**
   * Bindable player model that the layout reads from. It is null until a subclass sets it, so
   * binding code must handle the empty state.
   */
  @Bindable
  protected MatchActionUiModel.PlayerUiModel mPlayerModel;

  /**
   * All seven child views are supplied by the caller and stored in final fields. They cannot be
   * swapped after construction.
   */
  protected IncludeLiveCommentPlayerItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView actionNameTextView, ImageView iconImageView,
      View middleSeparator, TextView playerNameTextView, ImageView playerPictureImageView,
      LinearLayoutCompat statsWrapper, TextView teamNameTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionNameTextView = actionNameTextView;
    this.iconImageView = iconImageView;
    this.middleSeparator = middleSeparator;
    this.playerNameTextView = playerNameTextView;
    this.playerPictureImageView = playerPictureImageView;
    this.statsWrapper = statsWrapper;
    this.teamNameTextView = teamNameTextView;
  }

  /**
   * Subclasses decide how the player model is applied to the views. Passing null is permitted by
   * the annotation.
   */
  public abstract void setPlayerModel(@Nullable MatchActionUiModel.PlayerUiModel playerModel);

  @Nullable
  public MatchActionUiModel.PlayerUiModel getPlayerModel() {
    return mPlayerModel;
  }

  @NonNull
  public static IncludeLiveCommentPlayerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component, so a caller that never customises components never
    // touches the deprecated overload directly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeLiveCommentPlayerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Resolves the layout id and lets ViewDataBinding inflate it, attaching to root only when
    // attachToRoot is true.
    return ViewDataBinding.<IncludeLiveCommentPlayerItemBinding>inflateInternal(inflater, com.dravirel.legacyuicomponents.R.layout.include_live_comment_player_item, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeLiveCommentPlayerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeLiveCommentPlayerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and no attachment, which suits callers that add the returned root to a
    // container themselves.
    return ViewDataBinding.<IncludeLiveCommentPlayerItemBinding>inflateInternal(inflater, com.dravirel.legacyuicomponents.R.layout.include_live_comment_player_item, null, false, component);
  }

  public static IncludeLiveCommentPlayerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeLiveCommentPlayerItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding chooses the binding from the layout id, and the result is cast to this type.
    return (IncludeLiveCommentPlayerItemBinding)bind(component, view, com.dravirel.legacyuicomponents.R.layout.include_live_comment_player_item);
  }
}
