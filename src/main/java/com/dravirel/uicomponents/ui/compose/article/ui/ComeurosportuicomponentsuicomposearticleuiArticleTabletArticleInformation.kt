package com.dravirel.uicomponents.ui.compose.article.ui

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Generated code for the component Tablet - ArticleInformation for Showkase.
 */
val comeurosportuicomponentsuicomposearticleuiArticleTabletArticleInformation = ShowkaseBrowserComponent(
    componentKey = "com.dravirel.uicomponents.ui.compose.article.ui_null_Article_Tablet-ArticleInformation_0_null",
    group = "Article",
    componentName = "Tablet - ArticleInformation",
    componentKDoc = "",
    component = { ArticleInformation(ArticleFixtures.AUTHOR, ArticleFixtures.DATE, ArticleFixtures.READING_TIME) },
    isDefaultStyle = false
)
