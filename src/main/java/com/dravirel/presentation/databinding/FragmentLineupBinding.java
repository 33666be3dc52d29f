/*
 * Gives typed access to the fragment_lineup views, among them a lineup grid, a pitch component, an
 * ad container and an included progress bar, and holds a bindable LineupViewModel. Creation goes
 * through ViewDataBinding.inflateInternal for fresh views or through ViewDataBinding.bind for
 * existing ones, both keyed by fragment_lineup. A subclass implements setViewModel.
 */
package com.dravirel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dravirel.legacyuicomponents.databinding.CommonProgressBarBinding;
import com.dravirel.legacyuicomponents.widget.AdContainer;
import com.dravirel.legacyuicomponents.widget.lineup.ui.pitch.LineupPitchComponent;
import com.dravirel.presentation.R;
import com.dravirel.presentation.matchpage.lineup.LineupViewModel;
import com.dravirel.uicomponents.ui.compose.widget.matchpage.lineup.LineupGridView;

public abstract class FragmentLineupBinding extends ViewDataBinding {
  @NonNull
  public final Guideline externalGuidelineLeft;

  @NonNull
  public final Guideline externalGuidelineRight;

  @NonNull
  public final LineupGridView grid;

  @NonNull
  public final FrameLayout lineupContainer;

  /**
   * This is an included layout's binding, so its progress views are reached through this object.
   */
  @NonNull
  public final CommonProgressBarBinding lineupProgressBar;

  @NonNull
  public final LineupPitchComponent pitch;

  @NonNull
  public final AdContainer topAdContainer;

  /**
   * Null until a model is supplied; getViewModel hands back exactly this field.
   */
  @Bindable
  protected LineupViewModel mViewModel;

  public FragmentLineupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline externalGuidelineLeft, Guideline externalGuidelineRight, LineupGridView grid,
      FrameLayout lineupContainer, CommonProgressBarBinding lineupProgressBar,
      LineupPitchComponent pitch, AdContainer topAdContainer) {
    // The first three arguments belong to ViewDataBinding, which sizes its tracking of observed
    // fields from _localFieldCount; the views are stored unchanged in final fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.externalGuidelineLeft = externalGuidelineLeft;
    this.externalGuidelineRight = externalGuidelineRight;
    this.grid = grid;
    this.lineupContainer = lineupContainer;
    this.lineupProgressBar = lineupProgressBar;
    this.pitch = pitch;
    this.topAdContainer = topAdContainer;
  }

  @NonNull
  public static FragmentLineupBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with DataBindingUtil's default component, which is null if none was
    // registered.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLineupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Leaves root and attachToRoot as given and supplies only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLineupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root shapes the layout params and also receives the view when attachToRoot is true.
    return ViewDataBinding.<FragmentLineupBinding>inflateInternal(inflater, R.layout.fragment_lineup, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentLineupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the view is neither attached nor given parent-derived layout params.
    return ViewDataBinding.<FragmentLineupBinding>inflateInternal(inflater, R.layout.fragment_lineup, null, false, component);
  }

  public static FragmentLineupBinding bind(@NonNull View view) {
    // Wraps a view already inflated from fragment_lineup.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLineupBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup by fragment_lineup yields this binding type, which makes the downcast valid.
    return (FragmentLineupBinding)bind(component, view, R.layout.fragment_lineup);
  }

  @Nullable
  public LineupViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable LineupViewModel viewModel);
}
