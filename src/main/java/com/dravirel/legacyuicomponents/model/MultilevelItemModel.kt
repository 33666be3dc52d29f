/*
 * An item of a multi-level list (the sports menu tree): its title, and either its sub-items (a
 * further level) or its sports-data taxonomy's feed.
 */
package com.dravirel.legacyuicomponents.model

data class MultilevelItemModel(
    val id: Int,
    val title: String,
    val taxonomyId: String?,
    val hasChildren: Boolean
)
