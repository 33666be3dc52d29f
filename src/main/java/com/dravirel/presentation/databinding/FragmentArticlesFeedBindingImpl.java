/*
 * FragmentArticlesFeedBinding over the plain fragment_articles_feed layout: its views are found by id.
 */
package com.dravirel.presentation.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.dravirel.legacyuicomponents.widget.LoaderLayout;
import com.dravirel.presentation.R;
import com.dravirel.presentation.article.feed.ArticlesFeedViewModel;
import com.dravirel.uicomponents.ui.xml.widget.PagedComponentsListView;

/**
 * Holds the articles feed's loader and paged list, plus its view model. No expression is bound.
 */
public class FragmentArticlesFeedBindingImpl extends FragmentArticlesFeedBinding {

  public FragmentArticlesFeedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Both views are looked up by id in the root. The 0 tracks no observable field.
    super(bindingComponent, root, 0,
        (LoaderLayout) root.findViewById(R.id.loaderLayout),
        (PagedComponentsListView) root.findViewById(R.id.pagedComponent));
    setRootTag(root);
    // The scheduled rebind runs the empty executeBindings.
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
    // Every id is refused, so setting the view model by variable id has no effect.
    return false;
  }

  @Override
  public void setViewModel(@Nullable ArticlesFeedViewModel viewModel) {
    // Only stored. The feed's views are not refreshed from it here.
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
