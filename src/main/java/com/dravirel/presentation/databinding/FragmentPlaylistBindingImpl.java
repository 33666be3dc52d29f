/*
 * FragmentPlaylistBinding over the plain fragment_playlist layout: its views are found by id.
 */
package com.dravirel.presentation.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.dravirel.legacyuicomponents.widget.StyleableTabLayout;
import com.dravirel.presentation.BR;
import com.dravirel.presentation.R;
import com.dravirel.presentation.watch.playlist.PlaylistViewModel;
import com.dravirel.uicomponents.ui.xml.widget.union.grid.GridComponent;

/**
 * Holds the filter tab layout and the playlist grid found by id. It binds no expressions, so
 * hasPendingBindings is always false.
 */
public class FragmentPlaylistBindingImpl extends FragmentPlaylistBinding {

  public FragmentPlaylistBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Each found view is cast to the widget type the layout must declare. A different type under
    // that id throws ClassCastException when the binding is built.
    super(bindingComponent, root, 0,
        (StyleableTabLayout) root.findViewById(R.id.filterOptionsTabLayout),
        (GridComponent) root.findViewById(R.id.playlistGridComponent));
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
    // Returns true only for BR.viewModel, which is how a caller setting variables by id learns the
    // variable was taken.
    if (variableId == BR.viewModel) {
      setViewModel((PlaylistViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable PlaylistViewModel viewModel) {
    // Only assigns the field. No view is updated, so a null or replaced view model changes nothing
    // on screen.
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
