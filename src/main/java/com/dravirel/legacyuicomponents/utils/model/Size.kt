/*
 * Holds an integer width and height pair as an immutable value.
 */
package com.dravirel.legacyuicomponents.utils.model

data class Size(
        val width: Int,
        val height: Int
)
