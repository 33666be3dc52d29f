/*
 * Pairs an optional warning message with an optional image resource id.
 */
package com.renrovo.divaandroidlib.models

data class WarningModel(val message: String?, val imgRes: Int?)
