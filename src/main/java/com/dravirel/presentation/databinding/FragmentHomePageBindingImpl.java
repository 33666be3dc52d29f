/*
 * FragmentHomePageBinding over the plain fragment_home_page layout: its views are found by id.
 */
package com.dravirel.presentation.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import com.dravirel.legacyuicomponents.widget.BannerView;
import com.dravirel.presentation.R;
import com.dravirel.presentation.main.home.HomePageViewModel;
import com.google.android.material.appbar.AppBarLayout;

/**
 * A binding with no expressions over the home page: app bar, fragment container, banner, divider
 * and the quick-links compose view.
 */
public class FragmentHomePageBindingImpl extends FragmentHomePageBinding {

  public FragmentHomePageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five views fill the parent's fields in declaration order; a missing id leaves that field
    // null.
    super(bindingComponent, root, 0,
        (AppBarLayout) root.findViewById(R.id.appBar),
        (FrameLayout) root.findViewById(R.id.fragmentContainer),
        (BannerView) root.findViewById(R.id.homePageBanner),
        root.findViewById(R.id.ogBannerivider),
        (ComposeView) root.findViewById(R.id.quickLinksComposeView));
    // Records this binding on the root view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Requests a rebind whose empty pass changes no view.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Nothing can be pending, so this is always false.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Refuses all ids; use setViewModel.
    return false;
  }

  @Override
  public void setViewModel(@Nullable HomePageViewModel viewModel) {
    // Only stores the reference.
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
