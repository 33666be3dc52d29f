/*
 * Data-binding holder for one rider row in the group dialog: four jersey icon image views, a flag
 * image, the rider's name, and the RiderInfo shown by them. setRiderInfo is abstract and left to a
 * concrete subclass, which stores the value and updates the views. getRiderInfo simply returns
 * mRiderInfo. As in the other data-binding holders, the overloads without a component pass
 * DataBindingUtil's default component on to ViewDataBinding with this row's layout id.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dravirel.legacyuicomponents.R;
import com.dravirel.legacyuicomponents.widget.matchhero.model.RiderInfo;

public abstract class MatchHeroCyclingRiderGroupItemBinding extends ViewDataBinding {
  /**
   * The four jersey icons are separate fields, not a list, so code that fills them picks each by
   * name.
   */
  @NonNull
  public final ImageView jerseyIcon1;

  @NonNull
  public final ImageView jerseyIcon2;

  @NonNull
  public final ImageView jerseyIcon3;

  @NonNull
  public final ImageView jerseyIcon4;

  @NonNull
  public final ImageView riderFlag;

  @NonNull
  public final TextView riderName;

  @Bindable
  protected RiderInfo mRiderInfo;

  public MatchHeroCyclingRiderGroupItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView jerseyIcon1, ImageView jerseyIcon2, ImageView jerseyIcon3,
      ImageView jerseyIcon4, ImageView riderFlag, TextView riderName) {
    // ViewDataBinding receives the binding component, the root view and _localFieldCount
    // unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.jerseyIcon1 = jerseyIcon1;
    this.jerseyIcon2 = jerseyIcon2;
    this.jerseyIcon3 = jerseyIcon3;
    this.jerseyIcon4 = jerseyIcon4;
    this.riderFlag = riderFlag;
    this.riderName = riderName;
  }

  public abstract void setRiderInfo(@Nullable RiderInfo riderInfo);

  @Nullable
  public RiderInfo getRiderInfo() {
    return mRiderInfo;
  }

  @NonNull
  public static MatchHeroCyclingRiderGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. The row is attached to root only when attachToRoot is true,
    // which suits a plain container better than a RecyclerView row.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MatchHeroCyclingRiderGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, giving a detached row root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static MatchHeroCyclingRiderGroupItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MatchHeroCyclingRiderGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // ViewDataBinding inflates this row's layout and returns it typed as this class.
    return ViewDataBinding.<MatchHeroCyclingRiderGroupItemBinding>inflateInternal(inflater, R.layout.match_hero_cycling_rider_group_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MatchHeroCyclingRiderGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as above with no parent and no attachment.
    return ViewDataBinding.<MatchHeroCyclingRiderGroupItemBinding>inflateInternal(inflater, R.layout.match_hero_cycling_rider_group_item, null, false, component);
  }

  @Deprecated
  public static MatchHeroCyclingRiderGroupItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The static bind returns the base type, hence the cast. The view must come from this row's
    // layout.
    return (MatchHeroCyclingRiderGroupItemBinding)bind(component, view, R.layout.match_hero_cycling_rider_group_item);
  }
}
