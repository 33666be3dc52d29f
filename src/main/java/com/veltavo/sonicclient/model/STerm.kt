/*
 * A JSON:API "term" resource: activation and publish dates, flags and version come from
 * attributes, while body, consent, options and kind are related resources. The nested termKind and
 * termOption types are JSON:API resources of their own, and unknown fields are skipped at every
 * level.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type
import java.util.Date

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("term")
class STerm : SBaseObject() {

    var activeFrom : Date? = null
    /**
     * Defaults to false when the attribute is missing, unlike the nullable dates.
     */
    var autoConsent : Boolean = false
    var publishDate : Date? = null
    var mandatory: Boolean = false

    @Relationship("body")
    var body: List<SBodyRichText>? = null

    @Relationship("consent")
    var consent : SConsent? = null

    @Relationship("options")
    var options: List<SOption>? = null

    @Relationship("kind")
    var kind: STermKind? = null

    var version: String? = null

    /**
     * Its alias and name can be read from outside, but only the class itself can set them.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    @Type("termKind")
    class STermKind : SBaseObject() {
        var alias: String? = null
            private set
        var name: String? = null
            private set
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    @Type("termOption")
    class SOption : SBaseObject() {
        var alias: String? = null
        var text: String? = null
    }
}
