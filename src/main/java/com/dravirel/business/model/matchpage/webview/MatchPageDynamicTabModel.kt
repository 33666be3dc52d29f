/*
 * A match page's dynamic tab: a page the back end gives for the match, shown in a web view.
 */
package com.dravirel.business.model.matchpage.webview

data class MatchPageDynamicTabModel(
    val title: String,
    val html: String
)
