/*
 * Binds the live_comment_stat_item layout's name and value text views to one nullable StatUiModel.
 * A concrete subclass implements the abstract setter and writes the model into the two views, and
 * the getter returns the stored field. Every static helper resolves to
 * R.layout.live_comment_stat_item, and the shorter overloads supply DataBindingUtil's default
 * component.
 */
package com.dravirel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dravirel.legacyuicomponents.widget.livecomment.model.StatUiModel;
import com.dravirel.presentation.R;

public abstract class LiveCommentStatItemBinding extends ViewDataBinding {
  /**
   * Text view for the stat's label, resolved once from the inflated tree.
   */
  @NonNull
  public final TextView statNameTextView;

  /**
   * Text view for the stat's value, paired with the name view above.
   */
  @NonNull
  public final TextView statValueTextView;

  /**
   * Holds the last model given to setStatModel; it is null until set.
   */
  @Bindable
  protected StatUiModel mStatModel;

  /**
   * Both text views must come from the same inflated stat item, or the name and value would be
   * written to unrelated views.
   */
  public LiveCommentStatItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView statNameTextView, TextView statValueTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statNameTextView = statNameTextView;
    this.statValueTextView = statValueTextView;
  }

  /**
   * The subclass decides how the model's fields reach the two text views.
   */
  public abstract void setStatModel(@Nullable StatUiModel statModel);

  @Nullable
  public StatUiModel getStatModel() {
    return mStatModel;
  }

  /**
   * With attachToParent false the parent only supplies layout parameters, which suits adapters
   * that attach rows themselves.
   */
  @NonNull
  public static LiveCommentStatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveCommentStatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Every inflate path ends in this call with the stat item layout id.
    return ViewDataBinding.<LiveCommentStatItemBinding>inflateInternal(inflater, R.layout.live_comment_stat_item, parent, attachToParent, component);
  }

  @NonNull
  public static LiveCommentStatItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveCommentStatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LiveCommentStatItemBinding>inflateInternal(inflater, R.layout.live_comment_stat_item, null, false, component);
  }

  /**
   * The view must be the root of a live_comment_stat_item layout.
   */
  public static LiveCommentStatItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LiveCommentStatItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for the view belongs to this layout.
    return (LiveCommentStatItemBinding)bind(component, view, R.layout.live_comment_stat_item);
  }
}
