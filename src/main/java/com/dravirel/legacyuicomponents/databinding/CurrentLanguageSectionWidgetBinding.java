/*
 * Declares the data-binding holder for the current-language section: five view references plus one
 * bindable LanguageItem variable whose setter is left abstract for a subclass. Every inflate and
 * bind entry point ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with this
 * layout's id, which build the concrete binding for it. The overloads without a component fill in
 * DataBindingUtil's default component, so both paths behave alike apart from that argument.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dravirel.legacyuicomponents.R;
import com.dravirel.legacyuicomponents.widget.userprofile.language.LanguageUiModel;

public abstract class CurrentLanguageSectionWidgetBinding extends ViewDataBinding {
  @NonNull
  public final TextView currentLanguageTextView;

  @NonNull
  public final TextView flagEmojiTextView;

  @NonNull
  public final ConstraintLayout iconContainer;

  @NonNull
  public final ImageView titleIcon;

  @NonNull
  public final TextView titleTextView;

  /**
   * getLanguageItem returns this as-is; nothing in this class assigns it, so it stays null unless
   * a subclass stores the value passed to setLanguageItem.
   */
  @Bindable
  protected LanguageUiModel.LanguageItem mLanguageItem;

  /**
   * Root, component and local field count go to ViewDataBinding; the view references are stored
   * exactly as given, with no null checks.
   */
  protected CurrentLanguageSectionWidgetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView currentLanguageTextView, TextView flagEmojiTextView,
      ConstraintLayout iconContainer, ImageView titleIcon, TextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.currentLanguageTextView = currentLanguageTextView;
    this.flagEmojiTextView = flagEmojiTextView;
    this.iconContainer = iconContainer;
    this.titleIcon = titleIcon;
    this.titleTextView = titleTextView;
  }

  /**
   * Passing null is allowed by the annotation, so implementations must cope with an absent item.
   */
  public abstract void setLanguageItem(@Nullable LanguageUiModel.LanguageItem languageItem);

  @Nullable
  public LanguageUiModel.LanguageItem getLanguageItem() {
    return mLanguageItem;
  }

  @NonNull
  public static CurrentLanguageSectionWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Routes through the deprecated overload with the default component so both entry points share
    // one inflation path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static CurrentLanguageSectionWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id and returns the binding created for it, typed
    // through the generic parameter; root and attachToRoot behave as in LayoutInflater.
    return ViewDataBinding.<CurrentLanguageSectionWidgetBinding>inflateInternal(inflater, R.layout.current_language_section_widget, root, attachToRoot, component);
  }

  @NonNull
  public static CurrentLanguageSectionWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: this overload passes no parent, so the caller must add the root to a
    // hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static CurrentLanguageSectionWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CurrentLanguageSectionWidgetBinding>inflateInternal(inflater, R.layout.current_language_section_widget, null, false, component);
  }

  @NonNull
  public static CurrentLanguageSectionWidgetBinding bind(@NonNull View view) {
    // Uses the default component for an already inflated view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static CurrentLanguageSectionWidgetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view passed in must come from this layout; the result of the lookup is cast, so a
    // binding of another type throws ClassCastException.
    return (CurrentLanguageSectionWidgetBinding)bind(component, view, R.layout.current_language_section_widget);
  }
}
