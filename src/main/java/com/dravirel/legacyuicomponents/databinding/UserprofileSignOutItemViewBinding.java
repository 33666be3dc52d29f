/*
 * Declares the data-binding holder for the user profile sign-out item: two guidelines, a label
 * icon and a label text. Unlike the footer item it declares no bindable variable, so any content
 * comes from the layout or from code that sets the views directly. Every static inflate and bind
 * overload hands userprofile_sign_out_item_view to ViewDataBinding, and the overloads without a
 * component use DataBindingUtil's default component.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dravirel.legacyuicomponents.R;

public abstract class UserprofileSignOutItemViewBinding extends ViewDataBinding {
  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final ImageView labelIconImageView;

  @NonNull
  public final TextView labelTextview;

  @NonNull
  public final Guideline topGuideline;

  /**
   * The four view references are the only state here, and they stay final for the binding's
   * lifetime.
   */
  protected UserprofileSignOutItemViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline bottomGuideline, ImageView labelIconImageView,
      TextView labelTextview, Guideline topGuideline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomGuideline = bottomGuideline;
    this.labelIconImageView = labelIconImageView;
    this.labelTextview = labelTextview;
    this.topGuideline = topGuideline;
  }

  /**
   * When attachToRoot is false, root is used only for layout parameters, and the returned view is
   * not added to it.
   */
  @NonNull
  public static UserprofileSignOutItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static UserprofileSignOutItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the sign-out item layout and builds its binding, with component carrying any custom
    // binding adapters.
    return ViewDataBinding.<UserprofileSignOutItemViewBinding>inflateInternal(inflater, R.layout.userprofile_sign_out_item_view, root, attachToRoot, component);
  }

  @NonNull
  public static UserprofileSignOutItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static UserprofileSignOutItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with no attachment yields a detached view, which the caller must add to a
    // parent.
    return ViewDataBinding.<UserprofileSignOutItemViewBinding>inflateInternal(inflater, R.layout.userprofile_sign_out_item_view, null, false, component);
  }

  public static UserprofileSignOutItemViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   */
  @Deprecated
  public static UserprofileSignOutItemViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Only views inflated from the sign-out item layout fit here, because the layout id decides
    // which binding is created before the cast.
    return (UserprofileSignOutItemViewBinding)bind(component, view, R.layout.userprofile_sign_out_item_view);
  }
}
