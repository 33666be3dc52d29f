/*
 * Models a user profile as the JSON:API profile resource and builds request bodies for it.
 * Deserialized attributes fill the nullable fields, with preferredLanguageTags mapped onto
 * languages and the restriction level linked as a relationship. The companion's newInstance fills
 * a subset of fields in memory. toJsonObject builds a Gson document shaped as
 * {data:{type,id,attributes}} holding only the arguments that are non-null.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type
import com.google.gson.JsonArray
import com.google.gson.JsonObject

@Type("profile")
@JsonIgnoreProperties(ignoreUnknown = true)
class SProfile : SBaseObject() {
    var age: Int? = null
    var gender: String? = null
    var birthYear: Int? = null
    /**
     * The JSON key is preferredLanguageTags, the same key toJsonObject writes when it sends
     * languages.
     */
    @JsonProperty("preferredLanguageTags")
    var languages: List<String>? = null
    var profileName: String? = null
    var avatarName: String? = null
    var ageRestricted: Boolean? = null
    var contentRestrictionLevelId: String? = null
    var bandwidthPreference: Int? = null

    var birthMonth: Int? = null
    var birthDay: Int? = null

    /**
     * The annotation on the getter fixes the serialized key as isDeletable. isPreview below does
     * the same.
     */
    @get:JsonProperty("isDeletable")
    var isDeletable: Boolean? = null

    @get:JsonProperty("isPreview")
    var isPreview: Boolean? = null

    var previewInstant: Long? = null

    var pinRestricted: Boolean? = null

    /**
     * Related `contentRestrictionLevel`.
     */
    @Relationship("contentRestrictionLevel")
    var contentRestrictionLevel: SContentRestrictionLevel? = null

    companion object {
        /**
         * Sets only the given fields. Age, birth month and day, bandwidth, pin, preview and
         * deletable fields stay null, and no argument is checked.
         */
        fun newInstance(
            id: String? = null,
            gender: String? = null,
            birthYear: Int? = null,
            languages: List<String>? = null,
            profileName: String? = null,
            avatarName: String? = null,
            ageRestricted: Boolean? = null,
            contentRestrictionLevelId: String? = null,
            contentRestrictionLevel: SContentRestrictionLevel? = null
        ): SProfile {
            return SProfile().also {
                it.id = id
                it.gender = gender
                it.birthYear = birthYear
                it.languages = languages
                it.profileName = profileName
                it.avatarName = avatarName
                it.ageRestricted = ageRestricted
                it.contentRestrictionLevelId = contentRestrictionLevelId
                it.contentRestrictionLevel = contentRestrictionLevel
            }
        }


        @JvmStatic
        fun toJsonObject(
            profileId:String? = null,
            gender: String? = null,
            birthYear: Int? = null,
            languages: List<String>? = null,
            profileName: String? = null,
            avatarName: String? = null,
            ageRestricted: Boolean? = null,
            contentRestrictionLevelId: String? = null): JsonObject {
            val properties = JsonObject()
                // Each attribute is added only when its argument is non-null, so an omitted value
                // is left out of the request instead of being sent as null.
                gender?.let { value -> properties.addProperty("gender", value) }
                birthYear?.let { value -> properties.addProperty("birthYear", value) }
                // Drops empty strings, then drops the whole list if nothing is left. For example,
                // ["en", ""] sends ["en"], while [""] or an empty list leaves out the
                // preferredLanguageTags key.
                val preferredLanguageTags = languages?.filter { it.isNotEmpty() }?.takeIf { it.isNotEmpty() }
                preferredLanguageTags?.takeIf { it.isNotEmpty() }?.apply {
                    val tags = JsonArray()
                    preferredLanguageTags.forEach { value -> tags.add(value) }
                    properties.add("preferredLanguageTags", tags)
                }
                profileName?.let { value -> properties.addProperty("profileName", value) }
                avatarName?.let { value -> properties.addProperty("avatarName", value) }
                val data = JsonObject().also {
                    it.addProperty("type", "profile")
                    // id is always written. With Gson a null profileId becomes a JSON null id, not
                    // a missing key.
                    it.addProperty("id", profileId)
                }
                ageRestricted?.let { value -> properties.addProperty("ageRestricted", value) }
                contentRestrictionLevelId?.let { value -> properties.addProperty("contentRestrictionLevelId", value) }
                // attributes is attached after every field is set. A call with all arguments null
                // still sends an empty attributes object.
                data.add("attributes", properties)
            // Wraps data in the top-level object, giving for example
            // {"data":{"type":"profile","id":"p1","attributes":{"gender":"f"}}}.
            val body = JsonObject().also {
                it.add("data", data)  }

            return body}
    }
}
