/*
 * One rich-text block, read as a plain Jackson object with no JSON:API type or id.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class SBlock {
    var key: String? = null
    var text: String? = null
    var type: String? = null
    var depth: String? = null
    var inlineStyleRanges: Array<SStyle>? = null
    var entityRanges: Array<SEntityRange>? = null
}
