/*
 * Binds the competition bracket layout, whose only public view field is an EmbedWebView, and holds
 * a CompetitionBracketViewModel variable. FragmentCompetitionBracketBindingImpl extends this
 * class, implements setViewModel, and drives the views from the view model's error state. The
 * static factories choose the layout and the binding component.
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

import com.dravirel.legacyuicomponents.widget.webview.EmbedWebView;
import com.dravirel.presentation.R;
import com.dravirel.presentation.hubpage.competition.bracket.CompetitionBracketViewModel;

public abstract class FragmentCompetitionBracketBinding extends ViewDataBinding {
  /**
   * The only view given a public field; the root and the error view are kept by the subclass.
   */
  @NonNull
  public final EmbedWebView engageCraftWebView;

  /**
   * Null until setViewModel runs; getViewModel returns it unchanged.
   */
  @Bindable
  protected CompetitionBracketViewModel mViewModel;

  public FragmentCompetitionBracketBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EmbedWebView engageCraftWebView) {
    // The subclass passes 1 here because it observes one value, the error LiveData.
    super(_bindingComponent, _root, _localFieldCount);
    this.engageCraftWebView = engageCraftWebView;
  }

  /**
   * The subclass stores the value, marks it dirty and requests a rebind.
   */
  public abstract void setViewModel(@Nullable CompetitionBracketViewModel viewModel);

  @Nullable
  public CompetitionBracketViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentCompetitionBracketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component registered with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCompetitionBracketBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller adds the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCompetitionBracketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_competition_bracket and wraps it in its binding.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_competition_bracket, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentCompetitionBracketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent leaves the root view without container layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_competition_bracket, null, false, component);
  }

  public static FragmentCompetitionBracketBinding bind(@NonNull View view) {
    // For a view already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCompetitionBracketBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Narrows the base ViewDataBinding from the library to this type.
    return (FragmentCompetitionBracketBinding)bind(component, view, R.layout.fragment_competition_bracket);
  }
}
