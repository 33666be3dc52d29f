/*
 * The Showkase browser components of article.ui: one value per preview, as ShowkaseUiCatalogModuleCodegen
 * lists them (each renders its component with its fixtures).
 */
package com.dravirel.uicomponents.ui.compose.article.ui

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Renders the tags title with the heading "Tags" and the three fixture tags joined on one line.
 * The entry sits in the "Article" group of the browser.
 */
public val comeurosportuicomponentsuicomposearticleuiArticleTabletArticleTagsTitle: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.article.ui_null_Article_Tablet-ArticleTagsTitle_0_null",
    group = "Article",
    componentName = "Tablet - Article Tags Title",
    componentKDoc = "",
    component = @Composable { ArticleTagsTitle("Tags", ArticleFixtures.tags) },
    isDefaultStyle = false
)

/**
 * Renders the two fixture headlines, one per line, under the bold heading "Editors' pick". This
 * shows how a list of several items stacks.
 */
public val comeurosportuicomponentsuicomposearticleuiArticleTabletEditorsPick: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.article.ui_null_Article_Tablet-EditorsPick_0_null",
    group = "Article",
    componentName = "Tablet - Editors Pick",
    componentKDoc = "",
    component = @Composable { ArticleEditorsPick("Editors' pick", ArticleFixtures.editorsPick) },
    isDefaultStyle = false
)

/**
 * Renders the fixture teaser sentence in italics with 16dp padding. Unlike the two entries above,
 * it takes no title.
 */
public val comeurosportuicomponentsuicomposearticleuiArticleTabletTeaserText: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.article.ui_null_Article_Tablet-TeaserText_0_null",
    group = "Article",
    componentName = "Tablet - Teaser Text",
    componentKDoc = "",
    component = @Composable { ArticleTeaserText(ArticleFixtures.TEASER) },
    isDefaultStyle = false
)
