/*
 * Holds typed references to the views of the article screen and links them to an ArticleViewModel.
 * These cover the hero view and ad container, the body, teaser and tag title, the publication
 * details, the editor picks, the related, popular and video lists, and the nested bottom
 * navigation binding. The constructor receives every view at once and fixes each in a final field.
 * Instances are created only through the static bind and inflate helpers, which resolve the
 * fragment_articles layout and the default binding component before deferring to ViewDataBinding.
 */
package com.dravirel.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dravirel.legacyuicomponents.widget.AdContainer;
import com.dravirel.legacyuicomponents.widget.ArticleHeroView;
import com.dravirel.legacyuicomponents.widget.BronzeSponsor;
import com.dravirel.presentation.R;
import com.dravirel.presentation.article.ArticleViewModel;
import com.dravirel.legacyuicomponents.widget.articlebody.BodyContentView;
import com.dravirel.uicomponents.ui.compose.article.widget.ArticleInformationView;
import com.dravirel.uicomponents.ui.compose.article.widget.ArticleTagsTitleView;
import com.dravirel.uicomponents.ui.compose.article.widget.EditorsPickView;
import com.dravirel.uicomponents.ui.compose.article.widget.ParagraphTeaserTextView;
import com.dravirel.uicomponents.ui.compose.widget.card.rail.VideoRail;
import com.dravirel.uicomponents.ui.xml.widget.SecondaryCardsListView;

public abstract class FragmentArticlesBinding extends ViewDataBinding {
  @NonNull
  public final BodyContentView articleBody;

  @NonNull
  public final AdContainer articleHeroAdContainer;

  @NonNull
  public final ArticleHeroView articleHeroView;

  /**
   * A binding for an included layout rather than a plain view, so that layout's own children are
   * reached through this object.
   */
  @NonNull
  public final IncludeBottomNavArticleBinding bottomNavigationArticleLayout;

  @NonNull
  public final FrameLayout bottomNavigationLayout;

  @NonNull
  public final View bottomNavigationLayoutAnchor;

  @NonNull
  public final BronzeSponsor bronzeSponsor;

  @NonNull
  public final EditorsPickView editorPickLinks;

  @NonNull
  public final VideoRail latestVideosList;

  /**
   * mostPopularList and relatedNewsList share the SecondaryCardsListView type, so only the field
   * name tells them apart when data is wired to them.
   */
  @NonNull
  public final SecondaryCardsListView mostPopularList;

  @NonNull
  public final ArticleInformationView publicationDetails;

  @NonNull
  public final SecondaryCardsListView relatedNewsList;

  @NonNull
  public final ConstraintLayout scrollChild;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final ParagraphTeaserTextView teaser;

  @NonNull
  public final ArticleTagsTitleView titleTagsView;

  /**
   * Observable view model slot returned by getViewModel; it is null until something assigns it.
   */
  @Bindable
  protected ArticleViewModel mViewModel;

  /**
   * After the three base arguments, the views arrive in alphabetical order of field name. Swapping
   * two parameters of the same type, such as the two SecondaryCardsListView lists, would still
   * compile but store the wrong views.
   */
  public FragmentArticlesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BodyContentView articleBody, AdContainer articleHeroAdContainer,
      ArticleHeroView articleHeroView, IncludeBottomNavArticleBinding bottomNavigationArticleLayout,
      FrameLayout bottomNavigationLayout, View bottomNavigationLayoutAnchor,
      BronzeSponsor bronzeSponsor, EditorsPickView editorPickLinks,
      VideoRail latestVideosList, SecondaryCardsListView mostPopularList,
      ArticleInformationView publicationDetails, SecondaryCardsListView relatedNewsList,
      ConstraintLayout scrollChild, NestedScrollView scrollContainer,
      ParagraphTeaserTextView teaser, ArticleTagsTitleView titleTagsView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.articleBody = articleBody;
    this.articleHeroAdContainer = articleHeroAdContainer;
    this.articleHeroView = articleHeroView;
    this.bottomNavigationArticleLayout = bottomNavigationArticleLayout;
    this.bottomNavigationLayout = bottomNavigationLayout;
    this.bottomNavigationLayoutAnchor = bottomNavigationLayoutAnchor;
    this.bronzeSponsor = bronzeSponsor;
    this.editorPickLinks = editorPickLinks;
    this.latestVideosList = latestVideosList;
    this.mostPopularList = mostPopularList;
    this.publicationDetails = publicationDetails;
    this.relatedNewsList = relatedNewsList;
    this.scrollChild = scrollChild;
    this.scrollContainer = scrollContainer;
    this.teaser = teaser;
    this.titleTagsView = titleTagsView;
  }

  /**
   * Abstract here, so a call on this type always runs the concrete subclass's implementation.
   */
  public abstract void setViewModel(@Nullable ArticleViewModel viewModel);

  @Nullable
  public ArticleViewModel getViewModel() {
    return mViewModel;
  }

  public static FragmentArticlesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentArticlesBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for view against the fragment_articles layout using the given
    // component, which may be null.
    return (FragmentArticlesBinding) ViewDataBinding.bind(component, view, R.layout.fragment_articles);
  }

  @NonNull
  public static FragmentArticlesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root supplies layout parameters for the inflated view, and attachToRoot decides
    // whether the view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentArticlesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentArticlesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root view gets no layout parameters from a container until
    // the caller adds it somewhere.
    return ViewDataBinding.<FragmentArticlesBinding>inflateInternal(inflater, R.layout.fragment_articles, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentArticlesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentArticlesBinding>inflateInternal(inflater, R.layout.fragment_articles, root, attachToRoot, component);
  }
}
