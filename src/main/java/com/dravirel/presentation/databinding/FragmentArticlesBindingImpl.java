/*
 * FragmentArticlesBinding over the plain fragment_articles layout: its views are found by id, the
 * included bottom navigation gets its own binding; the fragment fills the views from its view model.
 */
package com.dravirel.presentation.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import com.dravirel.legacyuicomponents.widget.AdContainer;
import com.dravirel.legacyuicomponents.widget.ArticleHeroView;
import com.dravirel.legacyuicomponents.widget.BronzeSponsor;
import com.dravirel.legacyuicomponents.widget.articlebody.BodyContentView;
import com.dravirel.presentation.BR;
import com.dravirel.presentation.R;
import com.dravirel.presentation.article.ArticleViewModel;
import com.dravirel.uicomponents.ui.compose.article.widget.ArticleInformationView;
import com.dravirel.uicomponents.ui.compose.article.widget.ArticleTagsTitleView;
import com.dravirel.uicomponents.ui.compose.article.widget.EditorsPickView;
import com.dravirel.uicomponents.ui.compose.article.widget.ParagraphTeaserTextView;
import com.dravirel.uicomponents.ui.compose.widget.card.rail.VideoRail;
import com.dravirel.uicomponents.ui.xml.widget.SecondaryCardsListView;

/**
 * Holds the article screen's views and its view model. The view model's one effect here is that it
 * is passed on to the bottom navigation's own binding.
 */
public class FragmentArticlesBindingImpl extends FragmentArticlesBinding {

  public FragmentArticlesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Views are found by id in the root. The bottom navigation gets a binding built over its
    // included view, so its own views are bound there, not here.
    super(bindingComponent, root, 0,
        (BodyContentView) root.findViewById(R.id.articleBody),
        (AdContainer) root.findViewById(R.id.articleHeroAdContainer),
        (ArticleHeroView) root.findViewById(R.id.articleHeroView),
        new IncludeBottomNavArticleBindingImpl(bindingComponent, root.findViewById(R.id.bottomNavigationArticleLayout)),
        (FrameLayout) root.findViewById(R.id.bottomNavigationLayout),
        root.findViewById(R.id.bottomNavigationLayoutAnchor),
        (BronzeSponsor) root.findViewById(R.id.bronzeSponsor),
        (EditorsPickView) root.findViewById(R.id.editorPickLinks),
        (VideoRail) root.findViewById(R.id.latestVideosList),
        (SecondaryCardsListView) root.findViewById(R.id.mostPopularList),
        (ArticleInformationView) root.findViewById(R.id.publicationDetails),
        (SecondaryCardsListView) root.findViewById(R.id.relatedNewsList),
        (ConstraintLayout) root.findViewById(R.id.scrollChild),
        (NestedScrollView) root.findViewById(R.id.scrollContainer),
        (ParagraphTeaserTextView) root.findViewById(R.id.teaser),
        (ArticleTagsTitleView) root.findViewById(R.id.titleTagsView));
    // Tags the root so the binding can be fetched back from the view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Always false. Neither this binding nor anything it holds keeps dirty flags here.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Only the viewModel id is handled. For example, setVariable(BR.viewModel, vm) stores vm,
    // passes it to the bottom navigation and returns true, while any other id is refused with
    // false.
    if (BR.viewModel == variableId) {
      setViewModel((ArticleViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable ArticleViewModel viewModel) {
    this.mViewModel = viewModel;
    // Keeps the included bottom navigation on the same view model as the article. Without this
    // call it would hold none.
    bottomNavigationArticleLayout.setBottomNavViewModel(viewModel);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable field is tracked, so there is never a change to handle.
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
