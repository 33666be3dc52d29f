/*
 * Base binding for the live comment player row: it exposes the action, player name, team name,
 * picture, icon, separator and stats container views, plus a PlayerUiModel variable. Its static
 * methods inflate or bind include_live_comment_player_item through ViewDataBinding. A concrete
 * subclass implements setPlayerModel and the actual binding.
 */
package com.dravirel.presentation.databinding;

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

import com.dravirel.legacyuicomponents.widget.livecomment.model.MatchActionUiModel;
import com.dravirel.presentation.R;

public abstract class IncludeLiveCommentPlayerItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView actionNameTextView;

  @NonNull
  public final View middleSeparator;

  @NonNull
  public final ImageView playerIconImageView;

  @NonNull
  public final TextView playerNameTextView;

  @NonNull
  public final ImageView playerPictureImageView;

  /**
   * Container for the player's stats rows; this binding only exposes it.
   */
  @NonNull
  public final LinearLayoutCompat statsWrapper;

  @NonNull
  public final TextView teamNameTextView;

  @Bindable
  protected MatchActionUiModel.PlayerUiModel mPlayerModel;

  /**
   * Receives the seven views already found in the inflated layout; _localFieldCount sizes the base
   * class's observer slots.
   */
  public IncludeLiveCommentPlayerItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView actionNameTextView, View middleSeparator,
      ImageView playerIconImageView, TextView playerNameTextView, ImageView playerPictureImageView,
      LinearLayoutCompat statsWrapper, TextView teamNameTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionNameTextView = actionNameTextView;
    this.middleSeparator = middleSeparator;
    this.playerIconImageView = playerIconImageView;
    this.playerNameTextView = playerNameTextView;
    this.playerPictureImageView = playerPictureImageView;
    this.statsWrapper = statsWrapper;
    this.teamNameTextView = teamNameTextView;
  }

  /**
   * Subclasses decide how the player model is applied; the getter returns mPlayerModel, which is
   * null until a model is stored there.
   */
  public abstract void setPlayerModel(@Nullable MatchActionUiModel.PlayerUiModel playerModel);

  @Nullable
  public MatchActionUiModel.PlayerUiModel getPlayerModel() {
    return mPlayerModel;
  }

  /**
   * Uses the default binding component; the layout is added to root only when attachToRoot is
   * true.
   */
  @NonNull
  public static IncludeLiveCommentPlayerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeLiveCommentPlayerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeLiveCommentPlayerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate overloads funnel into this one, which supplies this layout's resource id.
    return ViewDataBinding.<IncludeLiveCommentPlayerItemBinding>inflateInternal(inflater, R.layout.include_live_comment_player_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static IncludeLiveCommentPlayerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IncludeLiveCommentPlayerItemBinding>inflateInternal(inflater, R.layout.include_live_comment_player_item, null, false, component);
  }

  /**
   * Binds an existing view with the default component; the cast needs the view to be the root of
   * include_live_comment_player_item.
   */
  public static IncludeLiveCommentPlayerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeLiveCommentPlayerItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (IncludeLiveCommentPlayerItemBinding)bind(component, view, R.layout.include_live_comment_player_item);
  }
}
