/*
 * FragmentFavoritesBinding over the plain fragment_favorites layout: its views are found by id.
 */
package com.dravirel.presentation.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * A binding with no expressions over the favorites screen: toolbar, tabs, save button and its
 * container, and the title and description text.
 */
public class FragmentFavoritesBindingImpl extends FragmentFavoritesBinding {

  public FragmentFavoritesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Each view is looked up by id and cast to the type the parent field declares; a view of
    // another type in the layout throws a ClassCastException here.
    super(bindingComponent, root, 0,
        (com.dravirel.legacyuicomponents.widget.DynamicToolbar) root.findViewById(com.dravirel.presentation.R.id.dynamicToolbar),
        (com.dravirel.presentation.userprofile.favorites.ui.tabs.FavoritesTabsView) root.findViewById(com.dravirel.presentation.R.id.favoritesTabs),
        (com.google.android.material.button.MaterialButton) root.findViewById(com.dravirel.presentation.R.id.saveFavoriteButton),
        (androidx.constraintlayout.widget.ConstraintLayout) root.findViewById(com.dravirel.presentation.R.id.saveFavoriteContainer),
        (android.widget.TextView) root.findViewById(com.dravirel.presentation.R.id.selectYourFavoritesDescription),
        (android.widget.TextView) root.findViewById(com.dravirel.presentation.R.id.selectYourFavoritesTitle));
    // Registers this binding on the root view so it can be found from that view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The pass that follows runs the empty executeBindings, so the texts and button keep their
    // inflated values.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // False, since there are neither expressions nor observed fields to leave pending.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Every id is refused, so only setViewModel stores the view model.
    return false;
  }

  @Override
  public void setViewModel(@Nullable com.dravirel.presentation.userprofile.favorites.ui.FavoritesViewModel value) {
    // Stored as given, without a rebind.
    this.mViewModel = value;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so there is never a change.
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
