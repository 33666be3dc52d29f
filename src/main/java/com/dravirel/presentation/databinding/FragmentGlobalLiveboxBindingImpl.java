/*
 * FragmentGlobalLiveboxBinding over the plain fragment_global_livebox layout: its views are found by id.
 */
package com.dravirel.presentation.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * A binding with no expressions over the global live-box layout; the fragment drives the app bar,
 * the compose views, the match-card list, the ads and the loading views.
 */
public class FragmentGlobalLiveboxBindingImpl extends FragmentGlobalLiveboxBinding {

  public FragmentGlobalLiveboxBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The arguments must keep the parent constructor's parameter order, since several neighbours
    // share a type: two ComposeViews and four Guidelines, where a swap would still compile.
    super(bindingComponent, root, 0,
        (com.google.android.material.appbar.AppBarLayout) root.findViewById(com.dravirel.presentation.R.id.appBar),
        (androidx.coordinatorlayout.widget.CoordinatorLayout) root.findViewById(com.dravirel.presentation.R.id.coordinatorLayout),
        (androidx.constraintlayout.widget.Guideline) root.findViewById(com.dravirel.presentation.R.id.guidelineEnd),
        (androidx.constraintlayout.widget.Guideline) root.findViewById(com.dravirel.presentation.R.id.guidelineEndEnableTablet),
        (androidx.constraintlayout.widget.Guideline) root.findViewById(com.dravirel.presentation.R.id.guidelineStart),
        (androidx.constraintlayout.widget.Guideline) root.findViewById(com.dravirel.presentation.R.id.guidelineStartEnableTablet),
        (androidx.compose.ui.platform.ComposeView) root.findViewById(com.dravirel.presentation.R.id.liveBoxFilter),
        (com.dravirel.legacyuicomponents.widget.LoaderLayout) root.findViewById(com.dravirel.presentation.R.id.loaderLayout),
        (com.dravirel.presentation.matchcards.ui.LiveBoxMatchCardListWidget) root.findViewById(com.dravirel.presentation.R.id.matchCardsList),
        (com.dravirel.uicomponents.ui.compose.scorecenter.livebox.widget.LiveBoxNoEventViewWidget) root.findViewById(com.dravirel.presentation.R.id.noSportsEventView),
        (android.widget.ProgressBar) root.findViewById(com.dravirel.presentation.R.id.progressBar),
        (androidx.compose.ui.platform.ComposeView) root.findViewById(com.dravirel.presentation.R.id.quickLinksRailComposeView),
        (com.dravirel.legacyuicomponents.widget.AdContainer) root.findViewById(com.dravirel.presentation.R.id.topAdContainer));
    // Tags the root, then the constructor requests the first rebind.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Schedules executeBindings, which is empty, so no view changes.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Always false: nothing can become dirty without expressions or observed fields.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Refuses every variable id, so generic variable setting has no effect.
    return false;
  }

  @Override
  public void setViewModel(@Nullable com.dravirel.presentation.main.result.GlobalLiveBoxViewModel value) {
    // Keeps the live-box view model reference and triggers no refresh.
    this.mViewModel = value;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are registered (count 0), so no change is ever handled.
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
