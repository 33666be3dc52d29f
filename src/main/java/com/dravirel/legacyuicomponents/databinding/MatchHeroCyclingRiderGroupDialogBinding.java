/*
 * Data-binding holder for the rider-group dialog: a close-button image, a RecyclerView for riders
 * and a title text. It declares no bindable variable, so it only gives typed access to those three
 * views. Every inflate and bind overload ends in ViewDataBinding with this dialog's layout id, and
 * the shorter overloads supply DataBindingUtil's default component.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dravirel.legacyuicomponents.R;

public abstract class MatchHeroCyclingRiderGroupDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeBtnImageView;

  /**
   * A RecyclerView, so it needs a layout manager and an adapter set elsewhere before it shows
   * rows.
   */
  @NonNull
  public final RecyclerView riderContainer;

  @NonNull
  public final TextView title;

  public MatchHeroCyclingRiderGroupDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView closeBtnImageView, RecyclerView riderContainer,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeBtnImageView = closeBtnImageView;
    this.riderContainer = riderContainer;
    this.title = title;
  }

  @NonNull
  public static MatchHeroCyclingRiderGroupDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component. The dialog is attached to root only when attachToRoot
    // is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MatchHeroCyclingRiderGroupDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root unattached for a dialog or caller to host.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static MatchHeroCyclingRiderGroupDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MatchHeroCyclingRiderGroupDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // ViewDataBinding inflates the layout and returns the binding typed to this class.
    return ViewDataBinding.<MatchHeroCyclingRiderGroupDialogBinding>inflateInternal(inflater, R.layout.match_hero_cycling_rider_group_dialog, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MatchHeroCyclingRiderGroupDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MatchHeroCyclingRiderGroupDialogBinding>inflateInternal(inflater, R.layout.match_hero_cycling_rider_group_dialog, null, false, component);
  }

  @Deprecated
  public static MatchHeroCyclingRiderGroupDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The static bind returns the base type, so the cast ties the view to this dialog's layout.
    return (MatchHeroCyclingRiderGroupDialogBinding)bind(component, view, R.layout.match_hero_cycling_rider_group_dialog);
  }
}
