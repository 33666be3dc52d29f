/*
 * Converts the sailing event fragment between JSON and its data classes. The outer adapter reads
 * its own fields in one pass. It then rewinds the reader twice, so the light sports-event fragment
 * adapter and the sailing participants results fragment adapter can each read the same object from
 * its start. The Venue and Discipline adapters handle the two nested objects. Writing follows the
 * same order: the outer adapter writes its own fields first, then the two fragment adapters add
 * their fields to the same object.
 */
package com.dravirel.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object SailingEventFragmentImpl_ResponseAdapter {
    object SailingEventFragment : Adapter<com.dravirel.graphql.fragment.SailingEventFragment> {
        /**
         * selectName returns a position in this list, and each branch of the when below is tied to
         * one index, so adding or reordering names must be matched there.
         */
        val RESPONSE_NAMES: List<String> = listOf("__typename", "databaseId", "venue", "discipline", "sportDatabaseId", "competitionDatabaseId", "recurringEventDatabaseId")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.dravirel.graphql.fragment.SailingEventFragment {
          // Every field starts as null, so a key that never appears leaves it unset; the
          // constructor call below decides which absences are fatal.
          var __typename: String? = null
          var databaseId: Int? = null
          var venue: com.dravirel.graphql.fragment.SailingEventFragment.Venue? = null
          var discipline: com.dravirel.graphql.fragment.SailingEventFragment.Discipline? = null
          var sportDatabaseId: Int? = null
          var competitionDatabaseId: Int? = null
          var recurringEventDatabaseId: Int? = null

          // Keys are read in any order until selectName returns something other than 0–6, which
          // ends the loop; a key seen twice keeps its last value.
          while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
              1 -> databaseId = IntAdapter.fromJson(reader, customScalarAdapters)
              // obj() has the Venue adapter open and close the nested object around its fields,
              // and nullable() turns a JSON null into a null venue without calling the Venue
              // adapter.
              2 -> venue = Venue.obj().nullable().fromJson(reader, customScalarAdapters)
              3 -> discipline = Discipline.obj().nullable().fromJson(reader, customScalarAdapters)
              // The three id fields use the nullable int adapter, so a JSON null gives null, while
              // databaseId above uses the plain int adapter.
              4 -> sportDatabaseId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
              5 -> competitionDatabaseId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
              6 -> recurringEventDatabaseId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // The loop has already consumed this object's keys, so the reader goes back to the
          // object's start; without this, the fragment adapter would find no fields left to read.
          reader.rewind()
          val sportsEventFragmentLight = SportsEventFragmentLightImpl_ResponseAdapter.SportsEventFragmentLight.fromJson(reader, customScalarAdapters)
          // This rewind is needed for the same reason, before the second fragment reads the object
          // again.
          reader.rewind()
          val sailingParticipantsResultsFragment = SailingParticipantsResultsFragmentImpl_ResponseAdapter.SailingParticipantsResultsFragment.fromJson(reader, customScalarAdapters)

          // __typename and databaseId are asserted non-null, so a response missing either one
          // throws a NullPointerException here; the other fields may stay null.
          return com.dravirel.graphql.fragment.SailingEventFragment(
            __typename = __typename!!,
            databaseId = databaseId!!,
            venue = venue,
            discipline = discipline,
            sportDatabaseId = sportDatabaseId,
            competitionDatabaseId = competitionDatabaseId,
            recurringEventDatabaseId = recurringEventDatabaseId,
            sportsEventFragmentLight = sportsEventFragmentLight,
            sailingParticipantsResultsFragment = sailingParticipantsResultsFragment
          )
        }

        /**
         * This writes into an object the caller has already opened, since no beginObject or
         * endObject is called here.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.dravirel.graphql.fragment.SailingEventFragment) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
          writer.name("databaseId")
          IntAdapter.toJson(writer, customScalarAdapters, value.databaseId)
          writer.name("venue")
          Venue.obj().nullable().toJson(writer, customScalarAdapters, value.venue)
          writer.name("discipline")
          Discipline.obj().nullable().toJson(writer, customScalarAdapters, value.discipline)
          writer.name("sportDatabaseId")
          NullableIntAdapter.toJson(writer, customScalarAdapters, value.sportDatabaseId)
          writer.name("competitionDatabaseId")
          NullableIntAdapter.toJson(writer, customScalarAdapters, value.competitionDatabaseId)
          writer.name("recurringEventDatabaseId")
          NullableIntAdapter.toJson(writer, customScalarAdapters, value.recurringEventDatabaseId)
          // The fragment adapters write their fields straight into the same object without a name,
          // giving one flat object that fromJson can read back.
          SportsEventFragmentLightImpl_ResponseAdapter.SportsEventFragmentLight.toJson(writer, customScalarAdapters, value.sportsEventFragmentLight)
          SailingParticipantsResultsFragmentImpl_ResponseAdapter.SailingParticipantsResultsFragment.toJson(writer, customScalarAdapters, value.sailingParticipantsResultsFragment)
        }
      }

    /**
     * fromJson here reads only the fields, because obj() in the parent opens and closes the
     * object.
     */
    object Venue : Adapter<com.dravirel.graphql.fragment.SailingEventFragment.Venue> {
        val RESPONSE_NAMES: List<String> = listOf("name")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.dravirel.graphql.fragment.SailingEventFragment.Venue {
          var name: String? = null

          while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }

          // name is required, so a venue object without it throws.
          return com.dravirel.graphql.fragment.SailingEventFragment.Venue(
            name = name!!
          )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.dravirel.graphql.fragment.SailingEventFragment.Venue) {
          writer.name("name")
          StringAdapter.toJson(writer, customScalarAdapters, value.name)
        }
      }

    /**
     * This has the same shape and rules as Venue: a single required name field.
     */
    object Discipline : Adapter<com.dravirel.graphql.fragment.SailingEventFragment.Discipline> {
        val RESPONSE_NAMES: List<String> = listOf("name")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.dravirel.graphql.fragment.SailingEventFragment.Discipline {
          var name: String? = null

          while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }

          return com.dravirel.graphql.fragment.SailingEventFragment.Discipline(
            name = name!!
          )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.dravirel.graphql.fragment.SailingEventFragment.Discipline) {
          writer.name("name")
          StringAdapter.toJson(writer, customScalarAdapters, value.name)
        }
      }
}
