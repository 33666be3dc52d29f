/*
 * Kind of a collection item, as SCollectionItem.type() derives it from the relationship that is
 * filled.
 */
package com.veltavo.sonicclient.model

enum class SCollectionItemType {
    SShowItem,
    SVideoItem,
    SLinkItem,
    SChannelItem,
    SCollection,
    SArticle,
    SRawContent,
    SUnknownItem
}
