/*
 * Writes MenuTreeItemQuery's variables.
 */
package com.dravirel.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.dravirel.graphql.MenuTreeItemQuery

/**
 * Writes the single id variable as an integer, and fromJson always throws IllegalStateException.
 */
object MenuTreeItemQuery_VariablesAdapter : Adapter<MenuTreeItemQuery> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MenuTreeItemQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MenuTreeItemQuery) {
        // The key here is "id", unlike the "eventId" key used by the by-event-id adapters.
        writer.name("id")
        IntAdapter.toJson(writer, customScalarAdapters, value.id)
    }
}
