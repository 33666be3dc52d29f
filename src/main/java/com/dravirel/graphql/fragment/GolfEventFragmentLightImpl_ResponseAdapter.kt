/*
 * Converts the golf event fragment and its nested objects between GraphQL JSON responses and model
 * objects, using Apollo's Adapter interface. Each nested object has its own adapter, and the
 * top-level adapter calls them for the link, the participant results and each result's
 * participant. Every fromJson pass reads its own fields first. It then rewinds the reader so that
 * a shared fragment adapter can read the same JSON object again from its start. Every toJson
 * writes its own fields, then lets the fragment adapters add their fields to the same open JSON
 * object.
 */
@file:Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName", "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName", "RedundantVisibilityModifier", "PrivatePropertyName", "UNCHECKED_CAST", "SpellCheckingInspection", "OVERRIDE_BY_INLINE", "UNUSED_PARAMETER", "RedundantExplicitType")

package com.dravirel.graphql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes

object GolfEventFragmentLightImpl_ResponseAdapter {
  /**
   * Reads a participant whose concrete GraphQL type is only known from its __typename, and fills
   * in whichever fragment matches that type.
   */
  object Participant : Adapter<com.dravirel.graphql.fragment.GolfEventFragmentLight.Participant> {
    /**
     * Index positions in this list are the numbers matched in fromJson. Reordering the list
     * without updating the when branches would store values in the wrong variables.
     */
    val RESPONSE_NAMES: List<String> = listOf(
          "__typename"
        )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.dravirel.graphql.fragment.GolfEventFragmentLight.Participant {
      var __typename: String? = null
      // Reads names until selectName returns something other than 0. That happens on a name not in
      // the list or at the end of the object. Only __typename is consumed here; the fragment
      // adapters read the rest after a rewind.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // A missing __typename makes check throw an IllegalStateException with this message, because
      // no fragment can be chosen without it.
      check(__typename != null) {
        "__typename was not found"
      }

      var personWithNationalityFragmentLight: PersonWithNationalityFragmentLight? = null
      // The condition is true only when __typename is "Person". For example, "Person" fills this
      // fragment and leaves the team fragment null, and "Team" does the opposite. Any other type
      // name leaves both fragments null.
      if(possibleTypes("Person").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        // Rewinding returns to the start of this object so the fragment adapter sees every field,
        // including __typename. This depends on the reader having buffered the object, which
        // ParticipantsResult requests with obj(true).
        reader.rewind()
        personWithNationalityFragmentLight = PersonWithNationalityFragmentLightImpl_ResponseAdapter.PersonWithNationalityFragmentLight.fromJson(reader, customScalarAdapters)
      }

      var teamSportParticipantFragmentLight: TeamSportParticipantFragmentLight? = null
      if(possibleTypes("Team").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        teamSportParticipantFragmentLight = TeamSportParticipantFragmentLightImpl_ResponseAdapter.TeamSportParticipantFragmentLight.fromJson(reader, customScalarAdapters)
      }

      return com.dravirel.graphql.fragment.GolfEventFragmentLight.Participant(
        __typename = __typename,
        personWithNationalityFragmentLight = personWithNationalityFragmentLight,
        teamSportParticipantFragmentLight = teamSportParticipantFragmentLight
      )
    }

    /**
     * The fragment adapters write into the same JSON object without a name of their own. Their
     * fields therefore sit beside __typename, and a null fragment adds nothing.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.dravirel.graphql.fragment.GolfEventFragmentLight.Participant) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      if (value.personWithNationalityFragmentLight != null) {
        PersonWithNationalityFragmentLightImpl_ResponseAdapter.PersonWithNationalityFragmentLight.toJson(writer, customScalarAdapters, value.personWithNationalityFragmentLight)
      }
      if (value.teamSportParticipantFragmentLight != null) {
        TeamSportParticipantFragmentLightImpl_ResponseAdapter.TeamSportParticipantFragmentLight.toJson(writer, customScalarAdapters, value.teamSportParticipantFragmentLight)
      }
    }
  }

  /**
   * Holds the event's link. The url field is required.
   */
  object GolfEventLink : Adapter<com.dravirel.graphql.fragment.GolfEventFragmentLight.GolfEventLink> {
    val RESPONSE_NAMES: List<String> = listOf(
          "url"
        )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.dravirel.graphql.fragment.GolfEventFragmentLight.GolfEventLink {
      var url: String? = null
      // The plain break leaves the while loop, because a when branch is not a loop itself.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If the JSON had no url, or it was not read before the loop stopped, the !! throws a
      // NullPointerException rather than building a link with no URL.
      return com.dravirel.graphql.fragment.GolfEventFragmentLight.GolfEventLink(
        url = url!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.dravirel.graphql.fragment.GolfEventFragmentLight.GolfEventLink) {
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }
  }

  /**
   * Reads one entry of participantsResults. It combines the result's own participant with the
   * shared participant-result fragment read from the same object.
   */
  object ParticipantsResult : Adapter<com.dravirel.graphql.fragment.GolfEventFragmentLight.ParticipantsResult> {
    val RESPONSE_NAMES: List<String> = listOf(
          "__typename",
          "participant"
        )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.dravirel.graphql.fragment.GolfEventFragmentLight.ParticipantsResult {
      var __typename: String? = null
      var participant: com.dravirel.graphql.fragment.GolfEventFragmentLight.Participant? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the participant object so that Participant.fromJson can rewind
          // inside it. nullable() maps a JSON null to a null participant instead of failing.
          1 -> participant = Participant.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // Goes back to the start of this result object so the result fragment adapter reads all of
      // its fields, not just those left after the loop stopped.
      reader.rewind()
      val eventParticipantResultFragment = EventParticipantResultFragmentImpl_ResponseAdapter.EventParticipantResultFragment.fromJson(reader, customScalarAdapters)
      // __typename is required here and throws a NullPointerException if absent, while participant
      // may stay null.
      return com.dravirel.graphql.fragment.GolfEventFragmentLight.ParticipantsResult(
        __typename = __typename!!,
        participant = participant,
        eventParticipantResultFragment = eventParticipantResultFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.dravirel.graphql.fragment.GolfEventFragmentLight.ParticipantsResult) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("participant")
      Participant.obj(true).nullable().toJson(writer, customScalarAdapters, value.participant)
      // The fragment's fields are written straight into this result object after participant, with
      // no wrapping name.
      EventParticipantResultFragmentImpl_ResponseAdapter.EventParticipantResultFragment.toJson(writer, customScalarAdapters, value.eventParticipantResultFragment)
    }
  }

  /**
   * Adapter for the whole golf event fragment. It reads the golf-specific fields, then the shared
   * sports event fragment from the same object.
   */
  object GolfEventFragmentLight : Adapter<com.dravirel.graphql.fragment.GolfEventFragmentLight> {
    val RESPONSE_NAMES: List<String> = listOf(
          "__typename",
          "hasAlertables",
          "golfEventLink",
          "participantsResults",
          "genderDatabaseId",
          "competitionDatabaseId",
          "familyDatabaseId",
          "groupDatabaseId",
          "phaseDatabaseId",
          "seasonDatabaseId",
          "sportDatabaseId",
          "recurringEventDatabaseId",
          "eventDatabaseId",
          "standingDatabaseId",
          "roundDatabaseId"
        )

    /**
     * __typename, golfEventLink and participantsResults must be present, or the !! checks below
     * throw. Every other field may be missing or null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.dravirel.graphql.fragment.GolfEventFragmentLight {
      var __typename: String? = null
      var hasAlertables: Boolean? = null
      var golfEventLink: com.dravirel.graphql.fragment.GolfEventFragmentLight.GolfEventLink? = null
      var participantsResults: List<com.dravirel.graphql.fragment.GolfEventFragmentLight.ParticipantsResult>? = null
      var genderDatabaseId: Int? = null
      var competitionDatabaseId: Int? = null
      var familyDatabaseId: Int? = null
      var groupDatabaseId: Int? = null
      var phaseDatabaseId: Int? = null
      var seasonDatabaseId: Int? = null
      var sportDatabaseId: Int? = null
      var recurringEventDatabaseId: Int? = null
      var eventDatabaseId: Int? = null
      var standingDatabaseId: Int? = null
      var roundDatabaseId: Int? = null
      // Each branch stores one field by its index in RESPONSE_NAMES. The loop ends at the first
      // name outside the list or at the end of the object.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> hasAlertables = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // obj() without buffering is enough here, because GolfEventLink never rewinds.
          2 -> golfEventLink = GolfEventLink.obj().fromJson(reader, customScalarAdapters)
          // Each list element is buffered with obj(true) because ParticipantsResult rewinds inside
          // it. An empty JSON array gives an empty list, but a JSON null fails, since list() is
          // not wrapped in nullable().
          3 -> participantsResults = ParticipantsResult.obj(true).list().fromJson(reader, customScalarAdapters)
          4 -> genderDatabaseId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          5 -> competitionDatabaseId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          6 -> familyDatabaseId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          7 -> groupDatabaseId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          8 -> phaseDatabaseId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          9 -> seasonDatabaseId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          10 -> sportDatabaseId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          11 -> recurringEventDatabaseId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          12 -> eventDatabaseId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          13 -> standingDatabaseId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          14 -> roundDatabaseId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // Rewinding lets the sports event fragment read this same object from its first field. The
      // reader passed in must support rewind for this to work.
      reader.rewind()
      val sportsEventFragmentLight = SportsEventFragmentLightImpl_ResponseAdapter.SportsEventFragmentLight.fromJson(reader, customScalarAdapters)
      // The result keeps both the golf fields read above and the whole shared fragment, so the
      // same object can be used either as a golf event or as a sports event.
      return com.dravirel.graphql.fragment.GolfEventFragmentLight(
        __typename = __typename!!,
        hasAlertables = hasAlertables,
        golfEventLink = golfEventLink!!,
        participantsResults = participantsResults!!,
        genderDatabaseId = genderDatabaseId,
        competitionDatabaseId = competitionDatabaseId,
        familyDatabaseId = familyDatabaseId,
        groupDatabaseId = groupDatabaseId,
        phaseDatabaseId = phaseDatabaseId,
        seasonDatabaseId = seasonDatabaseId,
        sportDatabaseId = sportDatabaseId,
        recurringEventDatabaseId = recurringEventDatabaseId,
        eventDatabaseId = eventDatabaseId,
        standingDatabaseId = standingDatabaseId,
        roundDatabaseId = roundDatabaseId,
        sportsEventFragmentLight = sportsEventFragmentLight
      )
    }

    /**
     * Fields are written in the same order as RESPONSE_NAMES. Null integer and boolean values are
     * written as JSON null instead of being left out.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.dravirel.graphql.fragment.GolfEventFragmentLight) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("hasAlertables")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hasAlertables)
      writer.name("golfEventLink")
      GolfEventLink.obj().toJson(writer, customScalarAdapters, value.golfEventLink)
      writer.name("participantsResults")
      ParticipantsResult.obj(true).list().toJson(writer, customScalarAdapters, value.participantsResults)
      writer.name("genderDatabaseId")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.genderDatabaseId)
      writer.name("competitionDatabaseId")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.competitionDatabaseId)
      writer.name("familyDatabaseId")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.familyDatabaseId)
      writer.name("groupDatabaseId")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.groupDatabaseId)
      writer.name("phaseDatabaseId")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.phaseDatabaseId)
      writer.name("seasonDatabaseId")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.seasonDatabaseId)
      writer.name("sportDatabaseId")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.sportDatabaseId)
      writer.name("recurringEventDatabaseId")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.recurringEventDatabaseId)
      writer.name("eventDatabaseId")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.eventDatabaseId)
      writer.name("standingDatabaseId")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.standingDatabaseId)
      writer.name("roundDatabaseId")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.roundDatabaseId)
      // The shared fragment writes its own fields into this object last. Fields it shares with the
      // golf fields may be written a second time.
      SportsEventFragmentLightImpl_ResponseAdapter.SportsEventFragmentLight.toJson(writer, customScalarAdapters, value.sportsEventFragmentLight)
    }
  }
}
