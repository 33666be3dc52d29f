/*
 * Writes ArticleByIdQuery's variables.
 */
package com.dravirel.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.dravirel.graphql.ArticleByIdQuery

/**
 * Builds the request's variables from the query's id; it writes only and never reads.
 */
object ArticleByIdQuery_VariablesAdapter : Adapter<ArticleByIdQuery> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ArticleByIdQuery {
        // Variables are write-only, so reading them back always throws.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ArticleByIdQuery) {
        // Only a name/value pair is written, with no enclosing braces, so a JSON object must
        // already be open on the writer.
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
}
