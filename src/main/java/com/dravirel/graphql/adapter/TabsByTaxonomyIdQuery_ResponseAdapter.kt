/*
 * Builds TabsByTaxonomyIdQuery.Data from a JSON response and writes it back in the same shape.
 * Data reads the tabs list and hands each element to Tab. Tab reads __typename, then rewinds the
 * reader so the TabFragment adapter can parse the same object again for its own fields. Because of
 * that second pass, each tab object must be buffered, which is why the list is built with
 * obj(true).
 */
package com.dravirel.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.dravirel.graphql.TabsByTaxonomyIdQuery
import com.dravirel.graphql.fragment.TabFragmentImpl_ResponseAdapter

object TabsByTaxonomyIdQuery_ResponseAdapter {

    object Data : Adapter<TabsByTaxonomyIdQuery.Data> {
        val RESPONSE_NAMES: List<String> = listOf("tabs")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TabsByTaxonomyIdQuery.Data {
            var tabs: List<TabsByTaxonomyIdQuery.Tab>? = null
            // Reads field names until selectName returns anything other than 0, which includes
            // reaching the end of the object.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                0 -> tabs = Tab.obj(true).list().fromJson(reader, customScalarAdapters)
                else -> break
                }
            }
            // If the response has no tabs field, tabs stays null and the !! throws
            // NullPointerException.
            return TabsByTaxonomyIdQuery.Data(
                    tabs = tabs!!
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TabsByTaxonomyIdQuery.Data) {
            writer.name("tabs")
            Tab.obj(true).list().toJson(writer, customScalarAdapters, value.tabs)
        }
    }

    object Tab : Adapter<TabsByTaxonomyIdQuery.Tab> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TabsByTaxonomyIdQuery.Tab {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
                }
            }
            // Rewinding to the start of the buffered object lets the fragment adapter see every
            // field, including those this loop already passed.
            reader.rewind()
            val tabFragment = TabFragmentImpl_ResponseAdapter.TabFragment.fromJson(reader, customScalarAdapters)
            return TabsByTaxonomyIdQuery.Tab(
                    __typename = __typename!!,
                    tabFragment = tabFragment
            )
        }

        /**
         * The fragment's fields go into the same JSON object right after __typename, which matches
         * the shape fromJson reads.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TabsByTaxonomyIdQuery.Tab) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            TabFragmentImpl_ResponseAdapter.TabFragment.toJson(writer, customScalarAdapters, value.tabFragment)
        }
    }
}
