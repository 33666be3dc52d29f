/*
 * Converts the track cycling event fragment between JSON and its Kotlin data classes. The outer
 * adapter reads its own scalar and nested fields in one pass. It then rewinds the same reader
 * twice, so that each of the two embedded fragment adapters can read the whole object again. The
 * Venue and Discipline adapters handle the nested objects. Writing goes the other way: the
 * fragment's own fields are written as name/value pairs, then each embedded fragment adapter adds
 * its fields to the same open object.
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

public object TrackCyclingEventFragmentImpl_ResponseAdapter {
  /**
   * Reads and writes the nested discipline object, which carries only a required name.
   */
  public object Discipline : Adapter<com.dravirel.graphql.fragment.TrackCyclingEventFragment.Discipline> {
    public val RESPONSE_NAMES: List<String> = listOf("name")
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.dravirel.graphql.fragment.TrackCyclingEventFragment.Discipline {
      // Stays null until the "name" key is seen; if the key never appears, the non-null assertion
      // below throws a NullPointerException instead of building a Discipline.
      var name: String? = null
      // Walks the object's keys: selectName gives the key's position in RESPONSE_NAMES, so 0 means
      // "name", and any other result ends the loop.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.dravirel.graphql.fragment.TrackCyclingEventFragment.Discipline(
        name = name!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.dravirel.graphql.fragment.TrackCyclingEventFragment.Discipline,
    ) {
      // Writes only the key and value; the enclosing object is opened by the caller, here through
      // obj(Discipline) in the event adapter.
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  /**
   * Same shape as the Discipline adapter, applied to the venue object, with the same required
   * name.
   */
  public object Venue : Adapter<com.dravirel.graphql.fragment.TrackCyclingEventFragment.Venue> {
    public val RESPONSE_NAMES: List<String> = listOf("name")
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.dravirel.graphql.fragment.TrackCyclingEventFragment.Venue {
      var name: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.dravirel.graphql.fragment.TrackCyclingEventFragment.Venue(
        name = name!!
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.dravirel.graphql.fragment.TrackCyclingEventFragment.Venue,
    ) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  public object TrackCyclingEventFragment : Adapter<com.dravirel.graphql.fragment.TrackCyclingEventFragment> {
    /**
     * Order matters: selectName returns positions in this list, and the when branches below map
     * position 0 to __typename through position 6 to recurringEventDatabaseId.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "databaseId", "venue",
        "discipline", "sportDatabaseId", "competitionDatabaseId", "recurringEventDatabaseId")
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.dravirel.graphql.fragment.TrackCyclingEventFragment {
      var __typename: String? = null
      var databaseId: Int? = null
      var venue: com.dravirel.graphql.fragment.TrackCyclingEventFragment.Venue? = null
      var discipline: com.dravirel.graphql.fragment.TrackCyclingEventFragment.Discipline? = null
      var sportDatabaseId: Int? = null
      var competitionDatabaseId: Int? = null
      var recurringEventDatabaseId: Int? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> databaseId = IntAdapter.fromJson(reader, customScalarAdapters)
          // nullable turns a JSON null into a Kotlin null, and obj reads the nested object with
          // the Venue adapter.
          2 -> venue = Venue.obj().nullable().fromJson(reader, customScalarAdapters)
          3 -> discipline = Discipline.obj().nullable().fromJson(reader, customScalarAdapters)
          // These three ids may be null in the response, unlike databaseId, which is read with the
          // non-null IntAdapter.
          4 -> sportDatabaseId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          5 -> competitionDatabaseId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          6 -> recurringEventDatabaseId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment spreads are read from the same object again after rewinding
      reader.rewind()
      val sportsEventFragmentLight =
          SportsEventFragmentLightImpl_ResponseAdapter.SportsEventFragmentLight.fromJson(reader,
          customScalarAdapters)

      // Rewound a second time because the previous fragment adapter has already read to the end of
      // the object.
      reader.rewind()
      val trackCyclingParticipantsResultsFragment =
          TrackCyclingParticipantsResultsFragmentImpl_ResponseAdapter.TrackCyclingParticipantsResultsFragment.fromJson(reader,
          customScalarAdapters)

      // __typename and databaseId are required: if either key was missing, its !! assertion throws
      // here, while the other own fields may stay null.
      return com.dravirel.graphql.fragment.TrackCyclingEventFragment(
        __typename = __typename!!,
        databaseId = databaseId!!,
        venue = venue,
        discipline = discipline,
        sportDatabaseId = sportDatabaseId,
        competitionDatabaseId = competitionDatabaseId,
        recurringEventDatabaseId = recurringEventDatabaseId,
        sportsEventFragmentLight = sportsEventFragmentLight,
        trackCyclingParticipantsResultsFragment = trackCyclingParticipantsResultsFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.dravirel.graphql.fragment.TrackCyclingEventFragment,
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

      // The embedded fragments write no key of their own; their fields are merged into this same
      // object, mirroring how fromJson read them from it.
      SportsEventFragmentLightImpl_ResponseAdapter.SportsEventFragmentLight.toJson(writer,
          customScalarAdapters, value.sportsEventFragmentLight)

      TrackCyclingParticipantsResultsFragmentImpl_ResponseAdapter.TrackCyclingParticipantsResultsFragment.toJson(writer,
          customScalarAdapters, value.trackCyclingParticipantsResultsFragment)
    }
  }
}
