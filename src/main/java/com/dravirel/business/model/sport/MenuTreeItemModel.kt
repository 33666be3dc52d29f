/*
 * An item of the sports menu tree: a sport or one of its sub-items (a competition, a family...),
 * its sports-data taxonomy (whose feed it has) and whether it has sub-items.
 */
package com.dravirel.business.model.sport

data class MenuTreeItemModel(
    val id: Int,
    val title: String,
    val taxonomyId: String?,
    val hasChildren: Boolean
)
