/*
 * Declares the view references and bindable state for a header row that has a title text view and
 * a bottom divider. The setters for the title and the centring flag are abstract, and the getters
 * only return the stored fields. Every static inflate and bind overload funnels into
 * ViewDataBinding with the lineup_grid_header_item layout. The overloads without a component
 * argument pass DataBindingUtil's default component.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dravirel.legacyuicomponents.R;

public abstract class LineupGridHeaderItemBinding extends ViewDataBinding {
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView headerTitleTextView;

  /**
   * Nothing in this class assigns these fields, so the getters return whatever the concrete
   * setters last stored, or null before that.
   */
  @Bindable
  protected String mHeaderTitle;

  /**
   * This is a boxed Boolean, so it can hold null as well as true or false.
   */
  @Bindable
  protected Boolean mCenterHeader;

  /**
   * _localFieldCount is handed straight to ViewDataBinding and gives the number of observable
   * fields the concrete binding tracks.
   */
  protected LineupGridHeaderItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomDivider, TextView headerTitleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomDivider = bottomDivider;
    this.headerTitleTextView = headerTitleTextView;
  }

  public abstract void setHeaderTitle(@Nullable String headerTitle);

  @Nullable
  public String getHeaderTitle() {
    return mHeaderTitle;
  }

  public abstract void setCenterHeader(@Nullable Boolean centerHeader);

  @Nullable
  public Boolean getCenterHeader() {
    return mCenterHeader;
  }

  @NonNull
  public static LineupGridHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LineupGridHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding. attachToRoot decides whether
    // the new view is added to root.
    return ViewDataBinding.<LineupGridHeaderItemBinding>inflateInternal(inflater, R.layout.lineup_grid_header_item, root, attachToRoot, component);
  }

  @NonNull
  public static LineupGridHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LineupGridHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and no attaching, the returned view has no parent.
    return ViewDataBinding.<LineupGridHeaderItemBinding>inflateInternal(inflater, R.layout.lineup_grid_header_item, null, false, component);
  }

  @NonNull
  public static LineupGridHeaderItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LineupGridHeaderItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from lineup_grid_header_item.
    return (LineupGridHeaderItemBinding)bind(component, view, R.layout.lineup_grid_header_item);
  }
}
