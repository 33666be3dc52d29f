/*
 * CommonProgressBarBinding over the plain common_progress_bar layout: the bar shows while
 * isVisible is true.
 */
package com.dravirel.legacyuicomponents.databinding;

import android.view.View;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.dravirel.legacyuicomponents.R;

public class CommonProgressBarBindingImpl extends CommonProgressBarBinding {

  public CommonProgressBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0, (ProgressBar) root.findViewById(R.id.progressBar));
    setRootTag(root);
    // Schedules a first rebind; executeBindings is empty, so this writes nothing and the bar keeps
    // whatever visibility the layout gives it until setIsVisible is called.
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
    // No variable id is recognised, so setting isVisible by id returns false and leaves the bar
    // alone; only setIsVisible changes it.
    return false;
  }

  @Override
  public void setIsVisible(@Nullable Boolean isVisible) {
    this.mIsVisible = isVisible;
    // Applied at once rather than in executeBindings; a null value counts as false, so null or
    // FALSE gives GONE and only TRUE gives VISIBLE.
    progressBar.setVisibility(Boolean.TRUE.equals(isVisible) ? View.VISIBLE : View.GONE);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
