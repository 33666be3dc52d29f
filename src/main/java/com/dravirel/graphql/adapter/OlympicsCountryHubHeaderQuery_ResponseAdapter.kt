/*
 * Builds OlympicsCountryHubHeaderQuery.Data from a JSON response and writes it back in the same
 * shape: the header's name, its medals (none for a country without any) and its tabs (each read
 * by the tab fragment's adapter).
 */
package com.dravirel.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.dravirel.graphql.OlympicsCountryHubHeaderQuery
import com.dravirel.graphql.fragment.TabFragmentImpl_ResponseAdapter

/**
 * Reads the countryHubHeader field through three nested adapters. Data hands the object to
 * CountryHubHeader, which reads the name and passes medals to Medals and each tab to
 * TabFragmentImpl_ResponseAdapter.TabFragment. The header, its name and its tabs are required and
 * are checked with !! after each loop, while medals may be null. Medals stores its five counts in
 * an array indexed by RESPONSE_NAMES and writes them back through the same list, so that list
 * fixes both which slot a name fills and the order in which counts are written.
 */
object OlympicsCountryHubHeaderQuery_ResponseAdapter {

    object Data : Adapter<OlympicsCountryHubHeaderQuery.Data> {
        val RESPONSE_NAMES: List<String> = listOf("countryHubHeader")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OlympicsCountryHubHeaderQuery.Data {
            var countryHubHeader: OlympicsCountryHubHeaderQuery.CountryHubHeader? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                // There is no nullable() here, so a JSON null goes to the object adapter and fails
                // there. An absent field leaves the header null, and the !! below throws.
                0 -> countryHubHeader = CountryHubHeader.obj().fromJson(reader, customScalarAdapters)
                else -> break
                }
            }
            return OlympicsCountryHubHeaderQuery.Data(countryHubHeader = countryHubHeader!!)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OlympicsCountryHubHeaderQuery.Data) {
            writer.name("countryHubHeader")
            CountryHubHeader.obj().toJson(writer, customScalarAdapters, value.countryHubHeader)
        }
    }

    object CountryHubHeader : Adapter<OlympicsCountryHubHeaderQuery.CountryHubHeader> {
        val RESPONSE_NAMES: List<String> = listOf("name", "medals", "tabs")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OlympicsCountryHubHeaderQuery.CountryHubHeader {
            var name: String? = null
            var medals: OlympicsCountryHubHeaderQuery.Medals? = null
            var tabs: List<com.dravirel.graphql.fragment.TabFragment>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                // nullable() turns a JSON null into null Medals. A missing medals key also leaves
                // it null, since only name and tabs are checked with !!.
                1 -> medals = Medals.obj().nullable().fromJson(reader, customScalarAdapters)
                2 -> tabs = TabFragmentImpl_ResponseAdapter.TabFragment.obj().list().fromJson(reader, customScalarAdapters)
                else -> break
                }
            }
            // tabs may be an empty list, but a missing tabs key throws at the !!.
            return OlympicsCountryHubHeaderQuery.CountryHubHeader(name = name!!, medals = medals, tabs = tabs!!)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OlympicsCountryHubHeaderQuery.CountryHubHeader) {
            writer.name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("medals")
            Medals.obj().nullable().toJson(writer, customScalarAdapters, value.medals)
            writer.name("tabs")
            TabFragmentImpl_ResponseAdapter.TabFragment.obj().list().toJson(writer, customScalarAdapters, value.tabs)
        }
    }

    object Medals : Adapter<OlympicsCountryHubHeaderQuery.Medals> {
        val RESPONSE_NAMES: List<String> = listOf("rank", "gold", "silver", "bronze", "total")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OlympicsCountryHubHeaderQuery.Medals {
            // There is one slot per name in RESPONSE_NAMES, and each stays null until its key is
            // read. A key seen twice overwrites its slot.
            val values = arrayOfNulls<Int>(RESPONSE_NAMES.size)
            while (true) {
                val index = reader.selectName(RESPONSE_NAMES)
                // Only a non-negative index from selectName is used as a slot, and any other value
                // ends the object.
                if (index < 0) break
                values[index] = IntAdapter.fromJson(reader, customScalarAdapters)
            }
            return OlympicsCountryHubHeaderQuery.Medals(
                rank = values[0]!!, gold = values[1]!!, silver = values[2]!!, bronze = values[3]!!, total = values[4]!!
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OlympicsCountryHubHeaderQuery.Medals) {
            // The value list must keep the order of RESPONSE_NAMES. At index 2 the writer names
            // "silver" and writes value.silver, so swapping either list would mislabel the counts.
            listOf(value.rank, value.gold, value.silver, value.bronze, value.total).forEachIndexed { index, count ->
                writer.name(RESPONSE_NAMES[index])
                IntAdapter.toJson(writer, customScalarAdapters, count)
            }
        }
    }
}
