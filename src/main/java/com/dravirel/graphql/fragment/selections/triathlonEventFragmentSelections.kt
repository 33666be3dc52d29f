/*
 * Describes the fields requested for a triathlon event: __typename, a required databaseId, an
 * optional venue and discipline (name only), and several optional parent identifiers. Two inline
 * fragments add more fields. One covers every concrete type implementing ISportsEvent and spreads
 * the light sports-event selections. The other applies only to TriathlonEvent and adds participant
 * results.
 */
package com.dravirel.graphql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.dravirel.graphql.type.Discipline
import com.dravirel.graphql.type.GraphQLInt
import com.dravirel.graphql.type.GraphQLString
import com.dravirel.graphql.type.Venue

object triathlonEventFragmentSelections {
  /**
   * Venue and discipline each ask only for a required name, kept as separate lists even though
   * they match field for field.
   */
  private val venueNameSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build()
  )

  private val disciplineNameSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * Order here follows the listed fields, with fragments interleaved where their spread appears in
   * the query.
   */
  private val rootSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "databaseId",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "venue",
      type = Venue.type
    ).selections(venueNameSelections).build(),
    CompiledField.Builder(
      name = "discipline",
      type = Discipline.type
    ).selections(disciplineNameSelections).build(),
    CompiledField.Builder(
      name = "sportDatabaseId",
      type = GraphQLInt.type
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ISportsEvent",
      possibleTypes = listOf("AmericanFootballMatch", "AthleticsEvent", "BasketballMatch", "CricketMatch", "FootballMatch", "GolfEvent",
          "HandballMatch", "IceHockeyMatch", "MotorSportsEvent", "RoadCyclingEvent", "RugbyLeagueMatch", "RugbyMatch", "SailingEvent",
          "SnookerMatch", "SwimmingEvent", "TeamSpeedwayMatch", "TennisMatch", "TennisSuperMatch", "TrackCyclingEvent", "TriathlonEvent",
          "VolleyballMatch", "InArenaWinterSportsEvent")
    ).selections(sportsEventFragmentLightSelections.__root).build(),
    CompiledField.Builder(
      name = "competitionDatabaseId",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "recurringEventDatabaseId",
      type = GraphQLInt.type
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "TriathlonEvent",
      possibleTypes = listOf("TriathlonEvent")
    ).selections(triathlonParticipantsResultsFragmentSelections.__root).build()
  )

  val __root: List<CompiledSelection>
    get() = rootSelections
}
