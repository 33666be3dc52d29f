/*
 * Binds the schedule footer layout, which has a next-date and a previous-date MaterialButton, to
 * four nullable Boolean variables: enable and show for each button. Subclasses implement the
 * abstract setters, which store into the protected fields that the getters here return. Every
 * static inflate and bind helper resolves to R.layout.include_schedule_footer. The overloads
 * without a component pass DataBindingUtil's default component to the overloads marked
 * @Deprecated.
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

import com.dravirel.presentation.R;
import com.google.android.material.button.MaterialButton;

/**
 * Declares the public surface that callers see, so code that holds this type can set the four
 * flags without knowing which subclass renders them.
 */
public abstract class IncludeScheduleFooterBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton nextDateButton;

  @NonNull
  public final MaterialButton previousDateButton;

  /**
   * Each of the four flags is a boxed Boolean, so it can be null until a caller sets it;
   * subclasses decide how null is rendered.
   */
  @Bindable
  protected Boolean mEnableNextDateButton;

  @Bindable
  protected Boolean mEnablePreviousDateButton;

  @Bindable
  protected Boolean mShowNextDateButton;

  @Bindable
  protected Boolean mShowPreviousDateButton;

  /**
   * The two buttons arrive already resolved from the inflated view tree and are fixed for the life
   * of the binding.
   */
  public IncludeScheduleFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton nextDateButton, MaterialButton previousDateButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nextDateButton = nextDateButton;
    this.previousDateButton = previousDateButton;
  }

  /**
   * The getter returns only what was last stored, so it does not reflect the button's current
   * enabled state if the view was changed directly.
   */
  public abstract void setEnableNextDateButton(@Nullable Boolean enableNextDateButton);

  @Nullable
  public Boolean getEnableNextDateButton() {
    return mEnableNextDateButton;
  }

  public abstract void setEnablePreviousDateButton(@Nullable Boolean enablePreviousDateButton);

  @Nullable
  public Boolean getEnablePreviousDateButton() {
    return mEnablePreviousDateButton;
  }

  public abstract void setShowNextDateButton(@Nullable Boolean showNextDateButton);

  @Nullable
  public Boolean getShowNextDateButton() {
    return mShowNextDateButton;
  }

  public abstract void setShowPreviousDateButton(@Nullable Boolean showPreviousDateButton);

  @Nullable
  public Boolean getShowPreviousDateButton() {
    return mShowPreviousDateButton;
  }

  /**
   * Inflates a fresh footer under the optional parent; with attachToParent false the parent only
   * supplies layout parameters.
   */
  @NonNull
  public static IncludeScheduleFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeScheduleFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Every inflate path ends here, so changing the layout resource means changing this call and
    // the one without a parent.
    return ViewDataBinding.<IncludeScheduleFooterBinding>inflateInternal(inflater, R.layout.include_schedule_footer, parent, attachToParent, component);
  }

  @NonNull
  public static IncludeScheduleFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeScheduleFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IncludeScheduleFooterBinding>inflateInternal(inflater, R.layout.include_schedule_footer, null, false, component);
  }

  /**
   * The view must be the root of an include_schedule_footer layout, because the lookup is keyed by
   * that layout id.
   */
  public static IncludeScheduleFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeScheduleFooterBinding bind(@NonNull View view, @Nullable Object component) {
    return (IncludeScheduleFooterBinding)bind(component, view, R.layout.include_schedule_footer);
  }
}
