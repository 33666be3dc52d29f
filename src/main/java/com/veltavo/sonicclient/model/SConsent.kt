/*
 * Models a consent resource with a list of alias/approved options and a term relationship. It also
 * builds the matching JSON:API request body by hand with Gson. toJsonObject takes a term id and a
 * list of options. It nests them as data.attributes.consentOptions and
 * data.relationships.term.data, with the resource type fixed to "consent" and the term type fixed
 * to "term".
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type
import com.google.gson.JsonArray
import com.google.gson.JsonObject

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("consent")
class SConsent : SBaseObject() {
    var consentOptions: List<SConsentOption>? = null

    @Relationship("term")
    var term: STerm? = null

    @JsonIgnoreProperties(ignoreUnknown = true)
    class SConsentOption {
        var alias: String? = null
        var approved: Boolean? = null
    }

    companion object {

        /**
         *  This member generates json as below
         *  {
         *                "data": {
         *                		"type": "consent",
         *                		"attributes":{
         *                                "consentOptions": [
         *                 {
         *                 "alias": "1PARTYADVERTISING",
         *                 "approved": true
         *             }
         *   ]
         *                		},
         *                		"relationships": {
         *                			"term": {
         *                				"data": {
         *                					"id": "DEFAULTTERM",
         *                					"type": "term"
         *                				}
         *                			}
         *                		}
         *                	}
         *  }
         */
        @JvmStatic
        fun toJsonObject(termId: String, sconsentOptions: List<SConsentOption>): JsonObject {
            // Outer wrapper; only the single data member is added to it, at the end.
            val jsonObject = JsonObject()

            // Create a JSON array
            val sconsentJsonArray = JsonArray()

            // Create a JSON object
            for (sconsentOption: SConsentOption in sconsentOptions) {
                val sconsentJsonObject = JsonObject()
                // Each option becomes its own object in input order; an empty options list still
                // yields an empty consentOptions array.
                sconsentJsonObject.addProperty("alias", sconsentOption.alias)
                sconsentJsonObject.addProperty("approved", sconsentOption.approved)
                sconsentJsonArray.add(sconsentJsonObject)
            }

            // Create another JSON object
            val attributeJsonObject = JsonObject()

            // Add the JsonArray to the JSON attributeJsonObject
            attributeJsonObject.add("consentOptions", sconsentJsonArray)

            // Create another JSON object
            val relationshipJsonObject1 = JsonObject()
            // The term id and type go in the innermost object, which is wrapped as data and then
            // again as term, matching the relationships shape in the doc comment above.
            relationshipJsonObject1.addProperty("id", termId)
            relationshipJsonObject1.addProperty("type", "term")
            val relationshipJsonObject2 = JsonObject()
            relationshipJsonObject2.add("data", relationshipJsonObject1)
            val relationshipJsonObject3 = JsonObject()
            relationshipJsonObject3.add("term", relationshipJsonObject2)

            // Example: termId "T1" with one option (alias "A", approved true) gives
            // {"data":{"type":"consent","attributes":{"consentOptions":[{"alias":"A","approved":true}]},"relationships":{"term":{"data":{"id":"T1","type":"term"}}}}}.
            val jsonObject1 = JsonObject()
            jsonObject1.addProperty("type", "consent")
            jsonObject1.add("attributes", attributeJsonObject)
            jsonObject1.add("relationships", relationshipJsonObject3)

            jsonObject.add("data", jsonObject1)

            return jsonObject
        }
    }
}
