/*
 * FragmentMatchPageBinding over the plain fragment_match_page layout: its views are found by id.
 */
package com.dravirel.presentation.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Each view is looked up once, in the constructor. No expression is ever evaluated here, so every
 * rebind this binding requests does no work.
 */
public class FragmentMatchPageBindingImpl extends FragmentMatchPageBinding {

  public FragmentMatchPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The tab and video areas are include layouts, so bind(...) wraps each of those views in its
    // own binding instead of casting it. For a cast view, findViewById gives null for an id the
    // layout lacks, and the cast passes that null on.
    super(bindingComponent, root, 0,
        (com.google.android.material.appbar.AppBarLayout) root.findViewById(com.dravirel.presentation.R.id.appBar),
        (com.dravirel.legacyuicomponents.widget.LoaderLayout) root.findViewById(com.dravirel.presentation.R.id.loaderLayout),
        (com.dravirel.legacyuicomponents.widget.matchhero.MatchHeroContainer) root.findViewById(com.dravirel.presentation.R.id.matchPageHeaderContainer),
        com.dravirel.presentation.databinding.FragmentBaseTabBinding.bind(root.findViewById(com.dravirel.presentation.R.id.tabContainer)),
        (com.dravirel.uicomponents.ui.compose.widget.GenericToolbarView) root.findViewById(com.dravirel.presentation.R.id.toolbar),
        com.dravirel.presentation.databinding.IncludeMatchVideoBinding.bind(root.findViewById(com.dravirel.presentation.R.id.videoContainer)));
    // Tags the root view with this binding so it can be fetched from the view later.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // This accepts no variable id, not even the view model's, so code that sets variables by id
    // gets false. The view model reaches this binding only through setViewModel.
    return false;
  }

  @Override
  public void setViewModel(@Nullable com.dravirel.presentation.matchpage.MatchPageViewModel value) {
    // Only stores the value. executeBindings is empty, so nothing is bound from it.
    this.mViewModel = value;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
