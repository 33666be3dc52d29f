/*
 * Converts the rugby drop-kick action fragment between Apollo JSON and its Kotlin model, in both
 * directions. The outer adapter reads keys in any order into nullable locals and builds the model
 * once the loop ends. The player value goes to Player, which reads __typename and then rewinds so
 * the person fragment adapter can parse the same object. toJson writes the fields back in
 * RESPONSE_NAMES order.
 */
package com.dravirel.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.dravirel.graphql.type.DateTime
import java.time.ZonedDateTime

object RugbyDropKickActionHeavyFragmentImpl_ResponseAdapter {
  object RugbyDropKickActionHeavyFragment :
      Adapter<com.dravirel.graphql.fragment.RugbyDropKickActionHeavyFragment> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.dravirel.graphql.fragment.RugbyDropKickActionHeavyFragment {
      var _id: String? = null
      var _clockTime: String? = null
      var _minute: Int? = null
      var _timestamp: ZonedDateTime? = null
      var _player: com.dravirel.graphql.fragment.RugbyDropKickActionHeavyFragment.Player? = null
      while (true) {
        // selectName maps the current key to its position in RESPONSE_NAMES, so "minute" yields 2;
        // any other result ends the loop through the else branch.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _clockTime = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _minute = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // The adapter registered for the DateTime custom scalar is looked up on every read, and
          // nullable lets a JSON null give a null timestamp.
          3 -> _timestamp =
              customScalarAdapters.responseAdapterFor<ZonedDateTime>(DateTime.type).nullable().fromJson(reader,
              customScalarAdapters)
          // The true argument asks obj for buffered reading, which the rewind in Player.fromJson
          // relies on to read the player object twice.
          4 -> _player = Player.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // id and clockTime are required, so if either key never appeared the !! throws
      // NullPointerException; minute, timestamp and player may stay null.
      return com.dravirel.graphql.fragment.RugbyDropKickActionHeavyFragment(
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
      value: com.dravirel.graphql.fragment.RugbyDropKickActionHeavyFragment
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("clockTime")
      StringAdapter.toJson(writer, customScalarAdapters, value.clockTime)
      writer.name("minute")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.minute)
      writer.name("timestamp")
      customScalarAdapters.responseAdapterFor<ZonedDateTime>(DateTime.type).nullable().toJson(writer,
          customScalarAdapters, value.timestamp)
      writer.name("player")
      Player.obj(true).nullable().toJson(writer,
          customScalarAdapters, value.player)
    }

    /**
     * The positions in this list must match the when branches in fromJson, or values would land in
     * the wrong fields.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "clockTime",
      "minute",
      "timestamp",
      "player"
    )
  }

  object Player : Adapter<com.dravirel.graphql.fragment.RugbyDropKickActionHeavyFragment.Player> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.dravirel.graphql.fragment.RugbyDropKickActionHeavyFragment.Player {
      var _0__typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _0__typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The same object is read again for the person fragment fields.
      reader.rewind()
      // This read starts again from the beginning of the same player object, so the person
      // fragment finds its own keys wherever __typename sat.
      val personFragmentLight =
          PersonFragmentLightImpl_ResponseAdapter.PersonFragmentLight.fromJson(reader, customScalarAdapters)
      return com.dravirel.graphql.fragment.RugbyDropKickActionHeavyFragment.Player(
        __typename = _0__typename!!,
        personFragmentLight = personFragmentLight
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.dravirel.graphql.fragment.RugbyDropKickActionHeavyFragment.Player
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The person fragment's keys are written into the same JSON object after __typename, not
      // nested under a key of their own.
      PersonFragmentLightImpl_ResponseAdapter.PersonFragmentLight.toJson(writer, customScalarAdapters,
          value.personFragmentLight)
    }

    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )
  }
}
