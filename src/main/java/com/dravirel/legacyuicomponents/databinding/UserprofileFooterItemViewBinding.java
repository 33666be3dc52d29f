/*
 * Declares the data-binding holder for the user profile footer item: two guidelines, an info text,
 * a version text, and a bindable FooterItem named model. The implementing subclass receives the
 * views in the constructor and supplies setModel, and getModel returns the stored field. All
 * static inflate and bind overloads send the userprofile_footer_item_view layout to
 * ViewDataBinding. The overloads without a component argument pass DataBindingUtil's default
 * component.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dravirel.legacyuicomponents.R;
import com.dravirel.legacyuicomponents.widget.userprofile.UserProfileUiModel;

public abstract class UserprofileFooterItemViewBinding extends ViewDataBinding {
  /**
   * The Guideline references are exposed alongside the text views, so code can read or adjust the
   * layout's guide positions.
   */
  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final TextView infoTextview;

  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final TextView versionTextview;

  /**
   * Written only by an implementation of setModel. getModel returns null until then.
   */
  @Bindable
  protected UserProfileUiModel.FooterItem mModel;

  protected UserprofileFooterItemViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline bottomGuideline, TextView infoTextview,
      Guideline topGuideline, TextView versionTextview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomGuideline = bottomGuideline;
    this.infoTextview = infoTextview;
    this.topGuideline = topGuideline;
    this.versionTextview = versionTextview;
  }

  /**
   * Abstract, so the implementing class controls how the footer texts are refreshed from the
   * model.
   */
  public abstract void setModel(@Nullable UserProfileUiModel.FooterItem model);

  @Nullable
  public UserProfileUiModel.FooterItem getModel() {
    return mModel;
  }

  /**
   * With attachToRoot false, root supplies only layout parameters and the returned view has no
   * parent.
   */
  @NonNull
  public static UserprofileFooterItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static UserprofileFooterItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the footer layout and constructs its binding, using component for
    // custom binding adapters.
    return ViewDataBinding.<UserprofileFooterItemViewBinding>inflateInternal(inflater, R.layout.userprofile_footer_item_view, root, attachToRoot, component);
  }

  @NonNull
  public static UserprofileFooterItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static UserprofileFooterItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null root without attaching, so the caller must add getRoot() to a hierarchy before
    // it is shown.
    return ViewDataBinding.<UserprofileFooterItemViewBinding>inflateInternal(inflater, R.layout.userprofile_footer_item_view, null, false, component);
  }

  public static UserprofileFooterItemViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  public static UserprofileFooterItemViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from the footer layout, whose id tells the data-binding library which
    // binding to create before the cast.
    return (UserprofileFooterItemViewBinding)bind(component, view, R.layout.userprofile_footer_item_view);
  }
}
