/*
 * Holds the views of fragment_language, which are an app bar, a save button and the container
 * around that button, together with the LanguageViewModel that backs them. Callers get an instance
 * by inflating the layout or by binding an already inflated tree. ViewDataBinding finds the three
 * views and passes them to the constructor. The model is attached afterwards with setViewModel and
 * read back with getViewModel.
 */
package com.dravirel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dravirel.presentation.R;
import com.dravirel.presentation.userprofile.language.LanguageViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

public abstract class FragmentLanguageBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final ConstraintLayout saveContainer;

  /**
   * Remains null until setViewModel is called.
   */
  @Bindable
  protected LanguageViewModel mViewModel;

  /**
   * Stores each found view once in a final field and forwards the component, root and field count
   * to ViewDataBinding unchanged.
   */
  protected FragmentLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, MaterialButton saveButton, ConstraintLayout saveContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.saveButton = saveButton;
    this.saveContainer = saveContainer;
  }

  /**
   * The concrete subclass implements this, and its annotation allows null.
   */
  public abstract void setViewModel(@Nullable LanguageViewModel viewModel);

  @Nullable
  public LanguageViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Delegates with DataBindingUtil's default component. With attachToRoot false, the caller adds
   * the returned view.
   */
  @NonNull
  public static FragmentLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLanguageBinding>inflateInternal(inflater, R.layout.fragment_language, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null root and false, so the inflated tree is returned unattached.
   */
  @Deprecated
  @NonNull
  public static FragmentLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLanguageBinding>inflateInternal(inflater, R.layout.fragment_language, null, false, component);
  }

  @NonNull
  public static FragmentLanguageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLanguageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general binding that bind returns for fragment_language.
    return (FragmentLanguageBinding)bind(component, view, R.layout.fragment_language);
  }
}
