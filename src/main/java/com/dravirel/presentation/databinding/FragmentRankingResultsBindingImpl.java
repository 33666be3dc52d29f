/*
 * The binding of fragment_ranking_results: the ad container, the results list in its container, the included progress bar; the view model is held for the fragment, which observes it.
 */
package com.dravirel.presentation.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.dravirel.legacyuicomponents.databinding.CommonProgressBarBinding;
import com.dravirel.legacyuicomponents.widget.AdContainer;
import com.dravirel.presentation.BR;
import com.dravirel.presentation.R;

/**
 * Holds the results container, the results list widget, the included progress bar binding and the
 * top ad container. Nothing is bound from the view model, so rebinds do no work.
 */
public class FragmentRankingResultsBindingImpl extends FragmentRankingResultsBinding {

  public FragmentRankingResultsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The progress bar comes from an include layout, so CommonProgressBarBinding.bind wraps it
    // rather than casting it. The other views are cast, and any id missing from the layout gives a
    // null field.
    super(bindingComponent, root, 0,
        (android.widget.FrameLayout) root.findViewById(R.id.rankingResultsContainer),
        (com.dravirel.legacyuicomponents.widget.rankingresult.common.RankingResultsListView) root.findViewById(R.id.rankingResultsListWidget),
        CommonProgressBarBinding.bind(root.findViewById(R.id.rankingResultsProgressBar)),
        (AdContainer) root.findViewById(R.id.topAdContainer));
    // Tags the root with this binding so it can be found from the view again.
    setRootTag(root);
    // Schedules a rebind. executeBindings is empty, so the pass changes nothing.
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
    // Handles only BR.viewModel and returns true for it. The cast fails for any other view model
    // type, and every other id returns false.
    if (BR.viewModel == variableId) {
      setViewModel((com.dravirel.presentation.matchpage.rankingresults.RankingResultsViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable com.dravirel.presentation.matchpage.rankingresults.RankingResultsViewModel viewModel) {
    // Only stores the reference. Passing null just clears it.
    this.mViewModel = viewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
