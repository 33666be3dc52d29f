/*
 * Declares the bindable title for a referee header row. The setter is abstract and the getter
 * returns the stored string. No view references are exposed, so callers can only change the row
 * through the title. The static inflate and bind overloads all resolve through ViewDataBinding
 * with the lineup_grid_referee_header_item layout, and the shorter forms supply DataBindingUtil's
 * default component.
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

public abstract class LineupGridRefereeHeaderItemBinding extends ViewDataBinding {
  /**
   * Nothing in this class assigns the title, so getRefHeaderTitle returns null until the concrete
   * setter stores a value.
   */
  @Bindable
  protected String mRefHeaderTitle;

  /**
   * Only the binding component, root and observed-field count are passed on, because this layout
   * publishes no view fields.
   */
  protected LineupGridRefereeHeaderItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setRefHeaderTitle(@Nullable String refHeaderTitle);

  @Nullable
  public String getRefHeaderTitle() {
    return mRefHeaderTitle;
  }

  @NonNull
  public static LineupGridRefereeHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LineupGridRefereeHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This is the single funnel for inflation with a parent. attachToRoot decides whether the new
    // view is added to root.
    return ViewDataBinding.<LineupGridRefereeHeaderItemBinding>inflateInternal(inflater, R.layout.lineup_grid_referee_header_item, root, attachToRoot, component);
  }

  @NonNull
  public static LineupGridRefereeHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LineupGridRefereeHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This inflates with no parent and never attaches, so the caller must place the returned root
    // view.
    return ViewDataBinding.<LineupGridRefereeHeaderItemBinding>inflateInternal(inflater, R.layout.lineup_grid_referee_header_item, null, false, component);
  }

  @NonNull
  public static LineupGridRefereeHeaderItemBinding bind(@NonNull View view) {
    // This delegates with DataBindingUtil's default component, like the parameterless inflate.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LineupGridRefereeHeaderItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from lineup_grid_referee_header_item.
    return (LineupGridRefereeHeaderItemBinding)bind(component, view, R.layout.lineup_grid_referee_header_item);
  }
}
