/*
 * Two deep link kinds, relative or absolute, carrying no extra data.
 */
package com.renrovo.divaandroidlib.models

enum class DeepLinkType {
    RELATIVE,
    ABSOLUTE
}
