/*
 * FragmentSportsContentTabBinding over the plain fragment_sports_content_tab layout: its views are found by id.
 */
package com.dravirel.presentation.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Holds the loader layout and the multilevel sports list found by id. No expression is evaluated,
 * so each rebind is empty.
 */
public class FragmentSportsContentTabBindingImpl extends FragmentSportsContentTabBinding {

  public FragmentSportsContentTabBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Both views are cast to their declared types. The wrong type throws ClassCastException, and
    // an absent id leaves the field null.
    super(bindingComponent, root, 0,
        (com.dravirel.legacyuicomponents.widget.LoaderLayout) root.findViewById(com.dravirel.presentation.R.id.loaderLayout),
        (com.dravirel.legacyuicomponents.widget.SportsListView) root.findViewById(com.dravirel.presentation.R.id.sportsMultilevelListView));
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
    // Returns false for every id, the view model's too. Use setViewModel instead.
    return false;
  }

  @Override
  public void setViewModel(@Nullable com.dravirel.presentation.watch.sport.SportsTabViewModel value) {
    // Keeps the reference only; nothing on screen is bound from it.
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
