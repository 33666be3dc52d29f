/*
 * Reads and writes the Theme enum by its raw value.
 */
package com.dravirel.graphql.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.dravirel.graphql.type.Theme

object Theme_ResponseAdapter : Adapter<Theme> {
  /**
   * A non-null string is required: the !! throws NullPointerException on a null token, otherwise
   * safeValueOf maps the text to a Theme.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Theme =
      Theme.safeValueOf(reader.nextString()!!)

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Theme) {
    // Serialises the enum as its rawValue string, the same token shape fromJson consumes.
    writer.value(value.rawValue)
  }
}
