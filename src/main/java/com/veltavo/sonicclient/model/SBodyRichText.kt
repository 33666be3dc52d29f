/*
 * Article body resource that carries the text in two forms, structured blocks and an HTML string,
 * and either can be null.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Type

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("articleBodyRichText")
class SBodyRichText : SBaseObject() {
    var richTextContent: SBlocks? = null
    var richTextHtml: String? = null
}
