/*
 * Width and height of an item, each defaulting to 0 when absent from the JSON.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class SSize (
        val width:Int = 0,
        val height:Int = 0
)
