/*
 * FragmentSportDataLiveboxBinding over the plain fragment_sport_data_livebox layout: its views are found by id.
 */
package com.dravirel.presentation.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binds eleven views of the livebox layout once, at construction. No expressions are bound, so
 * pending bindings are always false and each rebind is empty.
 */
public class FragmentSportDataLiveboxBindingImpl extends FragmentSportDataLiveboxBinding {

  public FragmentSportDataLiveboxBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The four guidelines come as two pairs, one plain pair and one pair with the EnableTablet
    // suffix. Each pair is kept as its own field. The progress bar is an include layout wrapped by
    // CommonProgressBarBinding.bind, and the other views are cast. Any id absent from the layout
    // yields a null field.
    super(bindingComponent, root, 0,
        (androidx.constraintlayout.widget.Guideline) root.findViewById(com.dravirel.presentation.R.id.guidelineEnd),
        (androidx.constraintlayout.widget.Guideline) root.findViewById(com.dravirel.presentation.R.id.guidelineEndEnableTablet),
        (androidx.constraintlayout.widget.Guideline) root.findViewById(com.dravirel.presentation.R.id.guidelineStart),
        (androidx.constraintlayout.widget.Guideline) root.findViewById(com.dravirel.presentation.R.id.guidelineStartEnableTablet),
        (android.widget.FrameLayout) root.findViewById(com.dravirel.presentation.R.id.listContainer),
        (androidx.compose.ui.platform.ComposeView) root.findViewById(com.dravirel.presentation.R.id.liveBoxFilter),
        (com.dravirel.legacyuicomponents.widget.LoaderLayout) root.findViewById(com.dravirel.presentation.R.id.loaderLayout),
        (com.dravirel.presentation.matchcards.ui.LiveBoxMatchCardListWidget) root.findViewById(com.dravirel.presentation.R.id.matchCardsList),
        (com.dravirel.uicomponents.ui.compose.scorecenter.livebox.widget.LiveBoxNoEventViewWidget) root.findViewById(com.dravirel.presentation.R.id.noSportsEventView),
        com.dravirel.legacyuicomponents.databinding.CommonProgressBarBinding.bind(root.findViewById(com.dravirel.presentation.R.id.progressBar)),
        (com.dravirel.legacyuicomponents.widget.AdContainer) root.findViewById(com.dravirel.presentation.R.id.topAdContainer));
    // Tags the root so this binding can be fetched from the view later.
    setRootTag(root);
    // Queues a rebind, which runs the empty executeBindings.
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
    // Returns false for every id, the view model's included. Callers must use setViewModel.
    return false;
  }

  @Override
  public void setViewModel(@Nullable com.dravirel.presentation.hubpage.common.livebox.SportDataLiveBoxViewModel value) {
    // Stores the view model reference without binding anything from it.
    this.mViewModel = value;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Nothing to bind: no view in this layout takes an expression.
   */
  @Override
  protected void executeBindings() {
  }
}
