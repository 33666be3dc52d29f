/*
 * The binding of fragment_lineup: the ad container, the guidelines, the pitch and the grid in their container, the included progress bar; the view model is held for the fragment, which observes it.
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
 * A binding with no expressions over the lineup screen; the view model can be set by variable id
 * or through the typed setter.
 */
public class FragmentLineupBindingImpl extends FragmentLineupBinding {

  public FragmentLineupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two guidelines, the grid, the lineup container, the progress-bar binding, the pitch and the
    // top ad container, in the order the parent constructor declares them.
    super(bindingComponent, root, 0,
        (androidx.constraintlayout.widget.Guideline) root.findViewById(R.id.externalGuidelineLeft),
        (androidx.constraintlayout.widget.Guideline) root.findViewById(R.id.externalGuidelineRight),
        (com.dravirel.uicomponents.ui.compose.widget.matchpage.lineup.LineupGridView) root.findViewById(R.id.grid),
        (android.widget.FrameLayout) root.findViewById(R.id.lineupContainer),
        CommonProgressBarBinding.bind(root.findViewById(R.id.lineupProgressBar)),
        (com.dravirel.legacyuicomponents.widget.lineup.ui.pitch.LineupPitchComponent) root.findViewById(R.id.pitch),
        (AdContainer) root.findViewById(R.id.topAdContainer));
    setRootTag(root);
    // The rebind requested here runs the empty executeBindings, so the grid and pitch keep their
    // inflated state.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // False, since no variable or field is observed.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Accepts only BR.viewModel; the cast throws if the object is not a LineupViewModel, and null
    // is stored as null.
    if (BR.viewModel == variableId) {
      setViewModel((com.dravirel.presentation.matchpage.lineup.LineupViewModel) variable);
      return true;
    }
    // Every other id returns false and changes nothing.
    return false;
  }

  @Override
  public void setViewModel(@Nullable com.dravirel.presentation.matchpage.lineup.LineupViewModel viewModel) {
    // Reached by both setVariable and direct calls; it only stores the value.
    this.mViewModel = viewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable is registered, so there is no change to handle.
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
