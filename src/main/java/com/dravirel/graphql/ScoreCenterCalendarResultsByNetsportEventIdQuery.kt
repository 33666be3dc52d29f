/*
 * Declares an Apollo GraphQL query that fetches the calendar-and-results score center for one
 * event, identified by its eventId and paged through match cards. The constructor properties
 * become the operation's variables: serializeVariables hands them to the variables adapter, and
 * the server runs OPERATION_DOCUMENT with them. The response JSON comes back through adapter()
 * into Data, whose single root field wraps the shared scoreCenterCalendarResultsFragment.
 * rootField() gives the same selections in compiled form, and id() and name() identify the
 * operation. Instances hold no mutable state, so one query object can be executed repeatedly.
 */
package com.dravirel.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.dravirel.graphql.adapter.ScoreCenterCalendarResultsByNetsportEventIdQuery_ResponseAdapter
import com.dravirel.graphql.adapter.ScoreCenterCalendarResultsByNetsportEventIdQuery_VariablesAdapter
import com.dravirel.graphql.fragment.ScoreCenterCalendarResultsFragment
import com.dravirel.graphql.selections.ScoreCenterCalendarResultsByNetsportEventIdQuerySelections
import com.dravirel.graphql.type.DateTimeVariant
import com.dravirel.graphql.type.MatchCardHeaderContext
import com.dravirel.graphql.type.ScoreCenterFilterInput
import com.dravirel.graphql.type.ScoreCenterType
import com.dravirel.graphql.type.Theme

/**
 * Optional.Absent leaves a variable out of the request, so the server applies the default declared
 * in the document; for example, an absent theme means DARK and an absent withFilterData means
 * true. For nullable variables such as header, Optional.Present(null) is different: it sends an
 * explicit null, which replaces the DEFAULT context. eventId is bound to the netsportEventId
 * argument. first and after page matchCards. With first = 20 and no after, the first 20 cards come
 * back; passing the returned pageInfo.endCursor as after fetches the next 20, until hasNextPage is
 * false.
 */
data class ScoreCenterCalendarResultsByNetsportEventIdQuery(
  val eventId: String,
  val filters: Optional<List<ScoreCenterFilterInput>?> = Optional.Absent,
  val first: Int,
  val after: Optional<String?> = Optional.Absent,
  val withFilterData: Optional<Boolean> = Optional.Absent,
  val withScoreCenterData: Optional<Boolean> = Optional.Absent,
  val scoreCenterContext: Optional<ScoreCenterType> = Optional.Absent,
  val theme: Optional<Theme> = Optional.Absent,
  val header: Optional<MatchCardHeaderContext?> = Optional.Absent,
  val dateTimeVariant: Optional<DateTimeVariant?> = Optional.Absent,
) : Query<ScoreCenterCalendarResultsByNetsportEventIdQuery.Data> {
  /**
   * Typed result of the whole operation. The single field is nullable, so a null root field from
   * the server arrives as null here rather than as an exception. Callers have to handle the
   * missing-event case themselves.
   */
  data class Data(
    val scoreCenterCalendarResultsByNetsportEventId: ScoreCenterCalendarResultsByNetsportEventId?,
  ) : Query.Data

  /**
   * Root object of the query. The __typename is kept alongside the fragment data because the
   * document selects it next to the fragment spread. The fragment object holds the optional
   * filters and the matchCards connection, which are read from this same JSON object.
   */
  data class ScoreCenterCalendarResultsByNetsportEventId(
    val __typename: String,
    val scoreCenterCalendarResultsFragment: ScoreCenterCalendarResultsFragment,
  )

  /**
   * Returns the full operation text, including every fragment the query spreads, so the server
   * gets a self-contained document.
   */
  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Wraps the generated selection tree under a field named "data" of the schema's Query type. The
   * library can then walk the response by field and argument without parsing the text document.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.dravirel.graphql.type.Query.type
  ).selections(ScoreCenterCalendarResultsByNetsportEventIdQuerySelections.__root).build()

  /**
   * Delegates variable encoding to the generated variables adapter, which receives this instance
   * and reads its properties. Absent Optionals are omitted from the output, which is how the
   * server-side defaults take effect.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = ScoreCenterCalendarResultsByNetsportEventIdQuery_VariablesAdapter.toJson(writer,
      customScalarAdapters, this)

  /**
   * obj() adapts the generated Data adapter to read a JSON object, so parsing starts at the
   * response's "data" object and produces a Data instance.
   */
  override fun adapter(): Adapter<Data> =
      ScoreCenterCalendarResultsByNetsportEventIdQuery_ResponseAdapter.Data.obj()

  /**
   * Returns the constant identifier string below. It is the same for every instance, whatever its
   * variables.
   */
  override fun id(): String = OPERATION_ID

  /**
   * Operation name, matching the name declared at the start of OPERATION_DOCUMENT.
   */
  override fun name(): String = OPERATION_NAME

  /**
   * Values shared by all instances; the document and name do not depend on the variables.
   */
  companion object {
    /**
     * Fixed identifier that id() returns for this operation.
     */
    const val OPERATION_ID: String =
        "5af787021534ec6c2920437fa214ce37114848f7088ef0ec8ddd34070e83d71a"

    /**
     * Used by name() and must equal the name after "query" in the document text.
     */
    const val OPERATION_NAME: String = "ScoreCenterCalendarResultsByNetsportEventId"

    val OPERATION_DOCUMENT: String =
        "query ScoreCenterCalendarResultsByNetsportEventId(\$eventId: ID!, \$filters: [ScoreCenterFilterInput!], \$first: Int!, \$after: String, \$withFilterData: Boolean! = true , \$withScoreCenterData: Boolean! = true , \$scoreCenterContext: ScoreCenterType! = CALENDAR_RESULTS , \$theme: Theme! = DARK , \$header: MatchCardHeaderContext = DEFAULT , \$dateTimeVariant: DateTimeVariant = TIME_ONLY ) { scoreCenterCalendarResultsByNetsportEventId(netsportEventId: \$eventId, filters: \$filters) { __typename ...scoreCenterCalendarResultsFragment } }  fragment scoreCenterValueFragment on ScoreCenterValue { __typename ... on ScoreCenterStringValue { value } ... on ScoreCenterDateValue { date } ... on ScoreCenterEventValue { endDate iconUrl name startDate } }  fragment scoreCenterFlatListFilterFragment on ScoreCenterFlatListFilter { type status items { id value { __typename ...scoreCenterValueFragment } isSelected } }  fragment scoreCenterOptionFragment on ScoreCenterListFilterOption { id value { __typename ...scoreCenterValueFragment } isSelected }  fragment scoreCenterListFilterFragment on ScoreCenterListFilter { type status items { __typename ... on ScoreCenterListFilterGroup { id value { __typename ...scoreCenterValueFragment } options { __typename ...scoreCenterOptionFragment } } ... on ScoreCenterListFilterOption { __typename ...scoreCenterOptionFragment } } }  fragment scoreCenterCalendarResultsDefaultFiltersFragment on ScoreCenterCalendarResultsDefaultFilters { dropdowns { __typename ...scoreCenterFlatListFilterFragment } picker { __typename ...scoreCenterListFilterFragment } tabs { __typename ...scoreCenterFlatListFilterFragment } }  fragment matchCardImageFragment on MatchCardImage { __typename ... on MatchCardFlag { url } ... on MatchCardLogo { url } }  fragment matchCardParticipantFragment on MatchCardParticipant { id name image { __typename ...matchCardImageFragment } }  fragment defaultMatchCardResultFragment on DefaultMatchCardResult { id rank result participant { __typename ...matchCardParticipantFragment } }  fragment taxonomySportFragment on TaxonomySport { sportName: name icon(theme: \$theme) id iocCode }  fragment taxonomyCompetitionFragment on TaxonomyCompetition { id competitionName: name logo sport { __typename ...taxonomySportFragment } }  fragment scoreCenterClassificationFragment on ScoreCenterClassification { competition { taxonomyCompetition { __typename ...taxonomyCompetitionFragment } } sectionTitle(type: \$scoreCenterContext) }  fragment editorialClassificationFragment on EditorialClassification { category }  fragment defaultMatchCardFragment on DefaultMatchCard { category id netsportId image { __typename ...matchCardImageFragment } info(dateTimeVariant: \$dateTimeVariant) status title results { __typename ...defaultMatchCardResultFragment } rscCode scoreCenterClassification @include(if: \$withScoreCenterData) { __typename ...scoreCenterClassificationFragment } editorialClassification { __typename ...editorialClassificationFragment } }  fragment matchCardHeaderFragment on MatchCardHeader { text1 text2 }  fragment horizH2HScoreBoxParticipantResultFragment on HorizontalHeadToHeadScoreBoxParticipantResult { isWinner score }  fragment horizontalHeadToHeadScoreBoxResultFragment on HorizontalHeadToHeadScoreBoxResult { home { __typename ...horizH2HScoreBoxParticipantResultFragment } away { __typename ...horizH2HScoreBoxParticipantResultFragment } }  fragment horizontalHeadToHeadScoreBoxFragment on HorizontalHeadToHeadScoreBox { __typename ... on HorizontalHeadToHeadScoreBoxResult { __typename ...horizontalHeadToHeadScoreBoxResultFragment } ... on HorizontalHeadToHeadScoreBoxText { text(dateTimeVariant: \$dateTimeVariant) } }  fragment horizontalHeadToHeadMatchCardFragment on HorizontalHeadToHeadMatchCard { id rscCode netsportId status header(context: \$header) { __typename ...matchCardHeaderFragment } home { __typename ...matchCardParticipantFragment } away { __typename ...matchCardParticipantFragment } infos scoreBox { __typename ...horizontalHeadToHeadScoreBoxFragment } scoreCenterClassification { __typename ...scoreCenterClassificationFragment } editorialClassification { __typename ...editorialClassificationFragment } }  fragment verticalHeadToHeadMatchCardResultFragment on VerticalHeadToHeadMatchCardResult { isWinner score status tieBreak }  fragment verticalHeadToHeadMatchCardParticipantResultFragment on VerticalHeadToHeadMatchCardParticipantResult { id isWinner isServing participants { __typename ...matchCardParticipantFragment } results { __typename ...verticalHeadToHeadMatchCardResultFragment } }  fragment verticalHeadToHeadMatchCardFragment on VerticalHeadToHeadMatchCard { id rscCode netsportId status header(context: \$header) { __typename ...matchCardHeaderFragment } home { __typename ...verticalHeadToHeadMatchCardParticipantResultFragment } away { __typename ...verticalHeadToHeadMatchCardParticipantResultFragment } info(dateTimeVariant: \$dateTimeVariant) scoreCenterClassification { __typename ...scoreCenterClassificationFragment } editorialClassification { __typename ...editorialClassificationFragment } }  fragment horizontalHeadToHeadSuperSubMatchCardFragment on HorizontalHeadToHeadSuperSubMatchCard { __typename ... on VerticalHeadToHeadMatchCard { __typename ...verticalHeadToHeadMatchCardFragment } }  fragment horizontalHeadToHeadSuperMatchCardFragment on HorizontalHeadToHeadSuperMatchCard { id rscCode netsportId status scoreBox { __typename ...horizontalHeadToHeadScoreBoxResultFragment } home { __typename ...matchCardParticipantFragment } away { __typename ...matchCardParticipantFragment } matches { __typename ...horizontalHeadToHeadSuperSubMatchCardFragment } scoreCenterClassification { __typename ...scoreCenterClassificationFragment } editorialClassification { __typename ...editorialClassificationFragment } }  fragment matchCardFragment on MatchCard { __typename ... on DefaultMatchCard { __typename ...defaultMatchCardFragment } ... on HorizontalHeadToHeadMatchCard { __typename ...horizontalHeadToHeadMatchCardFragment } ... on HorizontalHeadToHeadSuperMatchCard { __typename ...horizontalHeadToHeadSuperMatchCardFragment } ... on VerticalHeadToHeadMatchCard { __typename ...verticalHeadToHeadMatchCardFragment } }  fragment matchCardsConnectionFragment on MatchCardConnection { pageInfo { hasNextPage endCursor } edges { node { __typename ...matchCardFragment } } }  fragment scoreCenterCalendarResultsFragment on ScoreCenterCalendarResults { filters @include(if: \$withFilterData) { __typename ...scoreCenterCalendarResultsDefaultFiltersFragment } matchCards(first: \$first, after: \$after) { __typename ...matchCardsConnectionFragment } }"
  }
}
