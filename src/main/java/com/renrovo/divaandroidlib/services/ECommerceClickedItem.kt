/*
 * Pairs a video id with the external id of a clicked shop item.
 */
package com.renrovo.divaandroidlib.services

data class ECommerceClickedItem(
    val videoId: String,
    val extId: String
)
