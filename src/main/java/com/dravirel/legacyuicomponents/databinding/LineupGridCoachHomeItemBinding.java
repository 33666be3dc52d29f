/*
 * The typed binding of the lineup_grid_coach_home_item layout (a home coach's row of the line-up
 * grid): its coach name view and the coach's Person, which a subclass writes in setCoachModel.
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
import com.dravirel.legacyuicomponents.widget.lineup.model.Person;

public abstract class LineupGridCoachHomeItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView coachName;

  /**
   * Written by a subclass's setCoachModel and returned by getCoachModel; null until one is set.
   */
  @Bindable
  protected Person mCoachModel;

  protected LineupGridCoachHomeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView coachName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coachName = coachName;
  }

  /**
   * Each concrete binding decides whether the person also reaches coachName; this class only
   * declares the setter.
   */
  public abstract void setCoachModel(@Nullable Person coachModel);

  @Nullable
  public Person getCoachModel() {
    return mCoachModel;
  }

  @NonNull
  public static LineupGridCoachHomeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates the layout through the default component; with attachToRoot true the new views join
    // root, otherwise root only supplies layout parameters.
    return ViewDataBinding.<LineupGridCoachHomeItemBinding>inflateInternal(inflater, R.layout.lineup_grid_coach_home_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LineupGridCoachHomeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attaching, so the caller must add getRoot() to a parent
    // itself.
    return inflate(inflater, null, false);
  }

  public static LineupGridCoachHomeItemBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout; the cast assumes the binding made for that
    // layout is of this type.
    return (LineupGridCoachHomeItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.lineup_grid_coach_home_item);
  }
}
