/*
 * The Apollo query of a recurring event's (Netsport's) calendar and results: its filters when
 * withFilterData, and a page of its match cards (first after the cursor), narrowed by filters.
 */
package com.dravirel.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.dravirel.graphql.adapter.ScoreCenterCalendarResultsByNetsportRecurringEventIdQuery_ResponseAdapter
import com.dravirel.graphql.adapter.ScoreCenterCalendarResultsByNetsportRecurringEventIdQuery_VariablesAdapter
import com.dravirel.graphql.fragment.ScoreCenterCalendarResultsFragment
import com.dravirel.graphql.selections.ScoreCenterCalendarResultsByNetsportRecurringEventIdQuerySelections
import com.dravirel.graphql.type.ScoreCenterFilterInput

/**
 * recurringEventId is sent as the ID! variable and passed to the server argument
 * netsportRecurringEventId. filters, after and withFilterData default to Absent; an Absent
 * withFilterData is left unset, so the document's default of true applies. filters can be Absent,
 * Present(null) or a list, and only a present list sends filter values.
 */
data class ScoreCenterCalendarResultsByNetsportRecurringEventIdQuery(
  val recurringEventId: String,
  val filters: Optional<List<ScoreCenterFilterInput>?> = Optional.Absent,
  val first: Int,
  val after: Optional<String?> = Optional.Absent,
  val withFilterData: Optional<Boolean> = Optional.Absent,
) : Query<ScoreCenterCalendarResultsByNetsportRecurringEventIdQuery.Data> {
  /**
   * The result is nullable, so callers must handle a reply with no calendar.
   */
  data class Data(
    val scoreCenterCalendarResultsByNetsportRecurringEventId: ScoreCenterCalendarResultsByNetsportRecurringEventId?,
  ) : Query.Data

  /**
   * The calendar and its cards come only through the shared ScoreCenterCalendarResultsFragment.
   */
  data class ScoreCenterCalendarResultsByNetsportRecurringEventId(
    val __typename: String,
    val scoreCenterCalendarResultsFragment: ScoreCenterCalendarResultsFragment,
  )

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * The selection tree comes from its own selections object. It has to match the operation text
   * plus the fragments taken from the event query.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.dravirel.graphql.type.Query.type
  ).selections(ScoreCenterCalendarResultsByNetsportRecurringEventIdQuerySelections.__root).build()

  /**
   * Writes only this class's properties. Variables declared in the document with no property here,
   * such as theme or scoreCenterContext, can only take their declared defaults.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = ScoreCenterCalendarResultsByNetsportRecurringEventIdQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = ScoreCenterCalendarResultsByNetsportRecurringEventIdQuery_ResponseAdapter.Data.obj()

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  /**
   * OPERATION_DOCUMENT joins the operation written here with everything after the first " } } " in
   * ScoreCenterCalendarResultsByNetsportEventIdQuery's document. For "query Q { a { ...f } }
   * fragment f on T { x }", substringAfter yields "fragment f on T { x }". If that document ever
   * lacks " } } ", substringAfter returns its whole text, so a second query would be appended. An
   * earlier " } } " would cut the fragments in the wrong place.
   */
  companion object {
    const val OPERATION_NAME: String = "ScoreCenterCalendarResultsByNetsportRecurringEventId"

    /** The same fragments as the event's calendar query, on the recurring event's root field. */
    val OPERATION_DOCUMENT: String =
        "query ScoreCenterCalendarResultsByNetsportRecurringEventId(\$recurringEventId: ID!, \$filters: [ScoreCenterFilterInput!], \$first: Int!, \$after: String, \$withFilterData: Boolean! = true , \$withScoreCenterData: Boolean! = true , \$scoreCenterContext: ScoreCenterType! = CALENDAR_RESULTS , \$theme: Theme! = DARK , \$header: MatchCardHeaderContext = DEFAULT , \$dateTimeVariant: DateTimeVariant = TIME_ONLY ) { scoreCenterCalendarResultsByNetsportRecurringEventId(netsportRecurringEventId: \$recurringEventId, filters: \$filters) { __typename ...scoreCenterCalendarResultsFragment } } " +
        ScoreCenterCalendarResultsByNetsportEventIdQuery.OPERATION_DOCUMENT.substringAfter(" } } ")

    /**
     * The hex SHA-256 of the combined text. Editing the fragments in the event query therefore
     * changes this id too.
     */
    val OPERATION_ID: String = java.security.MessageDigest.getInstance("SHA-256")
        .digest(OPERATION_DOCUMENT.toByteArray()).joinToString("") { "%02x".format(it) }
  }
}
