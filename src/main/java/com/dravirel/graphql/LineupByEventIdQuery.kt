/*
 * The Apollo query of a match's line-ups: each team's formation, coach and players (starters with their place on the pitch, substitutes), and the referee (by the match's event id).
 */
package com.dravirel.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.dravirel.graphql.adapter.LineupByEventIdQuery_ResponseAdapter
import com.dravirel.graphql.adapter.LineupByEventIdQuery_VariablesAdapter
import com.dravirel.graphql.selections.LineupByEventIdQuerySelections

/**
 * Holds the single variable eventId. Apollo sends document() or id() with the variables that
 * serializeVariables writes, then parses the JSON reply into Data through adapter(). rootField()
 * describes the same selection as compiled fields for the normalized cache.
 */
data class LineupByEventIdQuery(
  val eventId: Int,
) : Query<LineupByEventIdQuery.Data> {
  /**
   * The whole line-up comes back nullable, so callers must cope with a reply that has no line-up
   * for the event.
   */
  data class Data(
    val lineupByEventId: LineupByEventId?,
  ) : Query.Data

  /**
   * home and away are both filled by the teamLineup fragment in the document, so they share one
   * Team shape; only referee may be missing.
   */
  data class LineupByEventId(
    val __typename: String,
    val home: Team,
    val away: Team,
    val referee: String?,
  )

  data class Team(
    val name: String,
    val formation: String?,
    val coach: String?,
    val players: List<Player>,
  )

  /**
   * Each property matches one field of the fragment's players selection. Adding a field needs the
   * document, the selections and the response adapter changed together. x and y are nullable, so a
   * player can come back without a place on the pitch.
   */
  data class Player(
    val jerseyNumber: String,
    val name: String,
    val role: String?,
    val isCaptain: Boolean,
    val x: Double?,
    val y: Double?,
    val status: String,
  )

  override fun document(): String = OPERATION_DOCUMENT

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.dravirel.graphql.type.Query.type
  ).selections(LineupByEventIdQuerySelections.__root).build()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = LineupByEventIdQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = LineupByEventIdQuery_ResponseAdapter.Data.obj()

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  companion object {
    const val OPERATION_NAME: String = "LineupByEventId"

    /**
     * The teamLineup fragment is written once after the operation and spread into both home and
     * away.
     */
    val OPERATION_DOCUMENT: String =
        "query LineupByEventId(\$eventId: Int!) { lineupByEventId(eventId: \$eventId) { __typename home { ...teamLineup } away { ...teamLineup } referee } } fragment teamLineup on TeamLineup { name formation coach players { jerseyNumber name role isCaptain x y status } }"

    /**
     * SHA-256 of the document's UTF-8 bytes, each byte printed as two lower-case hex digits (a
     * byte of -1 formats as "ff"), so the id is 64 characters. Any edit to the text, even one
     * space, yields a different id. It reads OPERATION_DOCUMENT, which is declared above it so the
     * text is already set when hashed.
     */
    val OPERATION_ID: String = java.security.MessageDigest.getInstance("SHA-256")
        .digest(OPERATION_DOCUMENT.toByteArray()).joinToString("") { "%02x".format(it) }
  }
}
