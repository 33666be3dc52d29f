/*
 * Kinds of menu items, carried by MenuItem's type field.
 */
package com.renrovo.divaandroidlib.services

enum class MenuItemType {
    CUSTOM_OVERLAY,
    DATA_OVERLAY,
    MULTISTREAM,
    COMMENTARY_OVERLAY,
    VIDEO_LIST,
    ECOMMERCE
}
