/*
 * Converts the JSON of a triathlon event fragment to and from its Kotlin model with Apollo
 * adapters. The TriathlonEventFragment adapter reads its own fields by name and hands the nested
 * venue and discipline objects to the Venue and Discipline adapters. It then rewinds the reader so
 * the two spread fragment adapters each parse the same object from its start. Writing mirrors
 * this: own fields first, then both spread adapters append their fields into the same open JSON
 * object.
 */
package com.dravirel.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object TriathlonEventFragmentImpl_ResponseAdapter {
  /**
   * Reads and writes the single required name field of a discipline object; if name never appears,
   * the !! throws a NullPointerException.
   */
  object Discipline : Adapter<com.dravirel.graphql.fragment.TriathlonEventFragment.Discipline> {
    /**
     * selectName returns the position in this list of the field just reached, so 0 means name; the
     * list order must match the when branches.
     */
    val RESPONSE_NAMES: List<String> = listOf("name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.dravirel.graphql.fragment.TriathlonEventFragment.Discipline {
      var _name: String? = null
      // Loops until selectName gives a result outside the list, such as at the end of the object's
      // fields, then builds the model from what was read.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.dravirel.graphql.fragment.TriathlonEventFragment.Discipline(
              name = _name!!
      )
    }

    /**
     * Writes only the field name and value; the surrounding object is opened and closed by the
     * caller, such as the obj() wrapper used in TriathlonEventFragment.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: com.dravirel.graphql.fragment.TriathlonEventFragment.Discipline) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  /**
   * Same shape as Discipline: one required name field, read and written the same way.
   */
  object Venue : Adapter<com.dravirel.graphql.fragment.TriathlonEventFragment.Venue> {
    val RESPONSE_NAMES: List<String> = listOf("name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.dravirel.graphql.fragment.TriathlonEventFragment.Venue {
      var _name: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.dravirel.graphql.fragment.TriathlonEventFragment.Venue(
              name = _name!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: com.dravirel.graphql.fragment.TriathlonEventFragment.Venue) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  object TriathlonEventFragment : Adapter<com.dravirel.graphql.fragment.TriathlonEventFragment> {
    /**
     * The index of a key in this list picks the branch below; for example, a discipline key gives
     * 3 and is read by the Discipline adapter.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "databaseId", "venue", "discipline", "sportDatabaseId", "competitionDatabaseId", "recurringEventDatabaseId")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.dravirel.graphql.fragment.TriathlonEventFragment {
      // Every field starts as null so the result can hold whatever the JSON supplied; only
      // __typename and databaseId are forced non-null at the end.
      var __typename: String? = null
      var databaseId: Int? = null
      var venue: com.dravirel.graphql.fragment.TriathlonEventFragment.Venue? = null
      var discipline: com.dravirel.graphql.fragment.TriathlonEventFragment.Discipline? = null
      var sportDatabaseId: Int? = null
      var competitionDatabaseId: Int? = null
      var recurringEventDatabaseId: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> databaseId = IntAdapter.fromJson(reader, customScalarAdapters)
          // nullable() lets a JSON null give a null venue, while obj() wraps the Venue adapter so
          // the nested object is opened and closed around its name field.
          2 -> venue = Venue.obj().nullable().fromJson(reader, customScalarAdapters)
          3 -> discipline = Discipline.obj().nullable().fromJson(reader, customScalarAdapters)
          4 -> sportDatabaseId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          5 -> competitionDatabaseId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          6 -> recurringEventDatabaseId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> {
            // Fragment spreads are read again from the start of the object
            reader.rewind()
            // Reached at the first name outside the list; from the rewound start, the light
            // fragment adapter picks its own fields out of the whole object.
            val sportsEventFragmentLight =
                SportsEventFragmentLightImpl_ResponseAdapter.SportsEventFragmentLight.fromJson(reader,
                customScalarAdapters)
            // Rewinding again is needed because the previous adapter left the reader past the
            // fields it consumed; otherwise the results fragment would start mid-object.
            reader.rewind()
            val triathlonParticipantsResultsFragment =
                TriathlonParticipantsResultsFragmentImpl_ResponseAdapter.TriathlonParticipantsResultsFragment.fromJson(reader, customScalarAdapters)
            // Returning here is the only way out of the while loop; a missing __typename or
            // databaseId fails at its !!.
            return com.dravirel.graphql.fragment.TriathlonEventFragment(
                    __typename = __typename!!,
                    databaseId = databaseId!!,
                    venue = venue,
                    discipline = discipline,
                    sportDatabaseId = sportDatabaseId,
                    competitionDatabaseId = competitionDatabaseId,
                    recurringEventDatabaseId = recurringEventDatabaseId,
                    sportsEventFragmentLight = sportsEventFragmentLight,
                    triathlonParticipantsResultsFragment = triathlonParticipantsResultsFragment
            )
          }
        }
      }
    }

    /**
     * Emits names and values only, so the caller must already have begun the enclosing JSON
     * object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.dravirel.graphql.fragment.TriathlonEventFragment,
    ) {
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

      // The spread adapters add their fields to the same object right after the own fields,
      // matching how fromJson rereads that one object for each fragment.
      SportsEventFragmentLightImpl_ResponseAdapter.SportsEventFragmentLight.toJson(writer,
          customScalarAdapters, value.sportsEventFragmentLight)
      TriathlonParticipantsResultsFragmentImpl_ResponseAdapter.TriathlonParticipantsResultsFragment.toJson(writer,
          customScalarAdapters, value.triathlonParticipantsResultsFragment)
    }
  }
}
