/*
 * Reads and writes CompetingTodayCardsQuery's data: today's events.
 */
package com.dravirel.graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.dravirel.graphql.CompetingTodayCardsQuery

/**
 * Data reads the top-level "competingTodayCards" array and hands each element to Event; both
 * adapters also write the same shape back.
 */
object CompetingTodayCardsQuery_ResponseAdapter {
  object Data : Adapter<CompetingTodayCardsQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("competingTodayCards")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CompetingTodayCardsQuery.Data {
      var _events: List<CompetingTodayCardsQuery.Event>? = null
      while (true) {
        // selectName skips keys it does not know and returns -1 at the end of the object, which
        // hits else and stops the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          // list() reads the JSON array and obj() opens and closes each element's object around
          // Event.fromJson; an empty array gives an empty list.
          0 -> _events = Event.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If the key never appeared, _events is still null and !! throws NullPointerException.
      return CompetingTodayCardsQuery.Data(competingTodayCards = _events!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CompetingTodayCardsQuery.Data) {
      writer.name("competingTodayCards")
      Event.obj().list().toJson(writer, customScalarAdapters, value.competingTodayCards)
    }
  }

  object Event : Adapter<CompetingTodayCardsQuery.Event> {
    val RESPONSE_NAMES: List<String> = listOf("id", "title", "sportName", "startTime", "status", "participants")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CompetingTodayCardsQuery.Event {
      // Slots 0 to 4 hold id, title, sportName, startTime and status in RESPONSE_NAMES order; for
      // example the key "status" selects 4 and fills values[4]. A repeated key overwrites its
      // slot.
      val values = arrayOfNulls<String>(5)
      var _participants: List<String>? = null
      while (true) {
        when (val index = reader.selectName(RESPONSE_NAMES)) {
          in 0..4 -> values[index] = StringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _participants = StringAdapter.list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The arguments are positional, so the constructor must take these five fields in
      // RESPONSE_NAMES order; any absent key throws at its !!.
      return CompetingTodayCardsQuery.Event(values[0]!!, values[1]!!, values[2]!!, values[3]!!, values[4]!!, _participants!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CompetingTodayCardsQuery.Event) {
      // Index i also picks the key name, so this list must stay in RESPONSE_NAMES order.
      listOf(value.id, value.title, value.sportName, value.startTime, value.status).forEachIndexed { i, field ->
        writer.name(RESPONSE_NAMES[i])
        StringAdapter.toJson(writer, customScalarAdapters, field)
      }
      writer.name("participants")
      StringAdapter.list().toJson(writer, customScalarAdapters, value.participants)
    }
  }
}
