/*
 * Converts JSON for a rugby penalty action to and from RugbyPenaltyActionHeavyFragment. The main
 * adapter reads the five fields in any order. It hands the timestamp to whatever adapter is
 * registered for the DateTime scalar and the player to the nested Player adapter. Player reads
 * __typename, rewinds the buffered player object and passes it to the PersonFragmentLight adapter,
 * so both parts end up in one Player value.
 */
package com.dravirel.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.dravirel.graphql.type.DateTime
import java.time.ZonedDateTime

object RugbyPenaltyActionHeavyFragmentImpl_ResponseAdapter {
  object RugbyPenaltyActionHeavyFragment: Adapter<com.dravirel.graphql.fragment.RugbyPenaltyActionHeavyFragment> {
    /**
     * The positions in this list are the indices that selectName returns and that the when
     * branches below match on.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "clockTime", "minute", "timestamp", "player")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.dravirel.graphql.fragment.RugbyPenaltyActionHeavyFragment {
      var _id: String? = null
      var _clockTime: String? = null
      var _minute: Int? = null
      var _timestamp: ZonedDateTime? = null
      var _player: com.dravirel.graphql.fragment.RugbyPenaltyActionHeavyFragment.Player? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _clockTime = StringAdapter.fromJson(reader, customScalarAdapters)
          // minute may be absent or JSON null, and in both cases it stays null while the action is
          // still built.
          2 -> _minute = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // The conversion to ZonedDateTime comes from the adapter looked up in
          // customScalarAdapters for DateTime. _nullable turns a JSON null into null without
          // calling that adapter.
          3 -> _timestamp =
              customScalarAdapters.responseAdapterFor<ZonedDateTime>(DateTime.type).nullable().fromJson(reader,
              customScalarAdapters)
          // The player object is buffered because Player.fromJson rewinds it, and that rewind
          // needs the buffered copy.
          4 -> _player = Player.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only id and clockTime are forced with !!, so a response missing either one throws
      // NullPointerException. The other three are passed on exactly as they were read.
      return com.dravirel.graphql.fragment.RugbyPenaltyActionHeavyFragment(
        id = _id!!,
        clockTime = _clockTime!!,
        minute = _minute,
        timestamp = _timestamp,
        player = _player
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.dravirel.graphql.fragment.RugbyPenaltyActionHeavyFragment
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("clockTime")
      StringAdapter.toJson(writer, customScalarAdapters, value.clockTime)

      writer.name("minute")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.minute)

      // Writing uses the same registered DateTime adapter as reading, so a ZonedDateTime goes
      // through one conversion in both directions.
      writer.name("timestamp")
      customScalarAdapters.responseAdapterFor<ZonedDateTime>(DateTime.type).nullable().toJson(writer,
          customScalarAdapters, value.timestamp)

      writer.name("player")
      Player.obj(true).nullable().toJson(writer, customScalarAdapters,
          value.player)
    }
  }

  object Player: Adapter<com.dravirel.graphql.fragment.RugbyPenaltyActionHeavyFragment.Player> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.dravirel.graphql.fragment.RugbyPenaltyActionHeavyFragment.Player {
      var _typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // After the loop the reader is at the end of the player object. rewind returns it to the
      // start so PersonFragmentLight can read its own fields from the same object.
      reader.rewind()
      val _personFragmentLight =
          PersonFragmentLightImpl_ResponseAdapter.PersonFragmentLight.fromJson(reader,
          customScalarAdapters)
      return com.dravirel.graphql.fragment.RugbyPenaltyActionHeavyFragment.Player(
        __typename = _typename!!,
        personFragmentLight = _personFragmentLight
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.dravirel.graphql.fragment.RugbyPenaltyActionHeavyFragment.Player
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The person fields go straight after __typename into the same object, which gives the
      // output the flat shape fromJson expects.
      PersonFragmentLightImpl_ResponseAdapter.PersonFragmentLight.toJson(writer,
          customScalarAdapters, value.personFragmentLight)
    }
  }
}
