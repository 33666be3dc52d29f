/*
 * The Apollo query of a sport's live box: its filters when withFilterData (the day picker and the
 * live-now switch) and a page of its match cards (first after the cursor), narrowed by filters.
 */
package com.dravirel.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.dravirel.graphql.adapter.ScoreCenterLiveboxByNetsportSportIdQuery_ResponseAdapter
import com.dravirel.graphql.adapter.ScoreCenterLiveboxByNetsportSportIdQuery_VariablesAdapter
import com.dravirel.graphql.fragment.ScoreCenterCalendarResultsFragment
import com.dravirel.graphql.selections.ScoreCenterLiveboxByNetsportSportIdQuerySelections
import com.dravirel.graphql.type.ScoreCenterFilterInput

/**
 * Holds the variables of one live-box request, and as a data class two queries with equal
 * properties are equal. sportId is nullable to match the document's nullable $sportId: ID, while
 * first feeds the required $first: Int!. The Optional properties default to Absent, which Apollo
 * leaves out of the variables, so an Absent withFilterData lets the document's default of true
 * apply.
 */
data class ScoreCenterLiveboxByNetsportSportIdQuery(
  val sportId: String?,
  val filters: Optional<List<ScoreCenterFilterInput>?> = Optional.Absent,
  val first: Int,
  val after: Optional<String?> = Optional.Absent,
  val withFilterData: Optional<Boolean> = Optional.Absent,
) : Query<ScoreCenterLiveboxByNetsportSportIdQuery.Data> {
  data class Data(
    val scoreCenterLiveboxByNetsportSportId: ScoreCenterLiveboxByNetsportSportId?,
  ) : Query.Data

  /** liveNow: the live-now switch (its type and whether it is on). */
  data class ScoreCenterLiveboxByNetsportSportId(
    val __typename: String,
    val filters: ScoreCenterCalendarResultsFragment.Filters?,
    val liveNow: LiveNow?,
    val matchCards: ScoreCenterCalendarResultsFragment.MatchCards,
  )

  data class LiveNow(
    val type: String,
    val isSelected: Boolean,
  )

  /**
   * Returns the whole operation text, with the fragment definitions appended below.
   */
  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Gives the selection tree of the "data" object, which Apollo's normalized cache follows when it
   * stores or reads this response.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.dravirel.graphql.type.Query.type
  ).selections(ScoreCenterLiveboxByNetsportSportIdQuerySelections.__root).build()

  /**
   * Writes the variables through the generated variables adapter, which is handed this whole query
   * object.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = ScoreCenterLiveboxByNetsportSportIdQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * Parses the response's data object into Data.
   */
  override fun adapter(): Adapter<Data> = ScoreCenterLiveboxByNetsportSportIdQuery_ResponseAdapter.Data.obj()

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  /**
   * OPERATION_DOCUMENT appends the text that follows the first " } } " in
   * ScoreCenterCalendarResultsByNetsportEventIdQuery's document. That tail must define
   * scoreCenterCalendarResultsDefaultFiltersFragment and matchCardsConnectionFragment, which this
   * operation spreads. If that document held no " } } ", substringAfter would return all of it.
   * The variables $withScoreCenterData, $scoreCenterContext, $theme, $header and $dateTimeVariant
   * are declared with defaults (true, LIVEBOX, DARK, DEFAULT, TIME_ONLY) and have no matching
   * properties in this class.
   */
  companion object {
    const val OPERATION_NAME: String = "ScoreCenterLiveboxByNetsportSportId"

    /** The calendar query's fragments (filters, match cards), with the live-now switch. */
    val OPERATION_DOCUMENT: String =
        "query ScoreCenterLiveboxByNetsportSportId(\$sportId: ID, \$filters: [ScoreCenterFilterInput!], \$first: Int!, \$after: String, \$withFilterData: Boolean! = true , \$withScoreCenterData: Boolean! = true , \$scoreCenterContext: ScoreCenterType! = LIVEBOX , \$theme: Theme! = DARK , \$header: MatchCardHeaderContext = DEFAULT , \$dateTimeVariant: DateTimeVariant = TIME_ONLY ) { scoreCenterLiveboxByNetsportSportId(netsportSportId: \$sportId, filters: \$filters) { __typename filters @include(if: \$withFilterData) { __typename ...scoreCenterCalendarResultsDefaultFiltersFragment } liveNow @include(if: \$withFilterData) { type isSelected } matchCards(first: \$first, after: \$after) { __typename ...matchCardsConnectionFragment } } } " +
        ScoreCenterCalendarResultsByNetsportEventIdQuery.OPERATION_DOCUMENT.substringAfter(" } } ")

    /**
     * This is the SHA-256 of the document's UTF-8 bytes as 64 lowercase hex digits, two per digest
     * byte; a negative byte such as -1 formats as "ff". It must stay declared after
     * OPERATION_DOCUMENT, because companion properties initialize in order and the digest reads
     * the document. Any edit to the document, including to the appended fragments, gives a
     * different id.
     */
    val OPERATION_ID: String = java.security.MessageDigest.getInstance("SHA-256")
        .digest(OPERATION_DOCUMENT.toByteArray()).joinToString("") { "%02x".format(it) }
  }
}
