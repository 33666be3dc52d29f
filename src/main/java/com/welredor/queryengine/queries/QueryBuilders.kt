/*
 * The small builders that Queries puts its queries together with: each pairs a monoid and a delta
 * into a Query and says how the query's result is read from its monoid state. Counting, summing
 * and maximum monoids add or compare; the and/or/sum combinators combine their children's monoids
 * and results pairwise; first/last-n keep n of the underlying results ordered by event time; the
 * session/view query keeps the underlying state of the current session or view; first-, second-
 * and third-party and lookalike queries carry no state and read the environment (segments,
 * lookalike models) when their result is asked for. makeQueryExternal exposes a query to the query
 * manager.
 */
package com.welredor.queryengine.queries

import com.welredor.queryengine.PropertyObject
import com.welredor.queryengine.state.CRDTGroup
import com.welredor.queryengine.state.CRDTState
import com.welredor.queryengine.state.Num
import com.welredor.queryengine.state.StateNode
import com.welredor.queryengine.state.StatePayload

private fun <S, P> query(
    monoid: QueryMonoid<S>,
    delta: QueryDelta<S, P>,
    result: (QueryEffect, S) -> QueryResultType,
): Query<S, P> = object : Query<S, P> {
    override val delta: QueryDelta<S, P> = delta
    override val queryMonoid: QueryMonoid<S> = monoid
    override fun result(eff: QueryEffect, m: S): QueryResultType = result(eff, m)
}

private fun <S> monoid(identity: S, append: (S, S) -> S): QueryMonoid<S> = object : QueryMonoid<S> {
    override val identity: S = identity
    override fun append(a: S, b: S): S = append(a, b)
}

/** A predicate's answer as a result; no answer reads as false. */
private fun Any?.toResult(): QueryResultType = this?.asQueryResultType() ?: QueryResultType(false)

@Suppress("UNCHECKED_CAST")
private fun <P> Query<*, P>.resultOf(eff: QueryEffect, m: Any?): QueryResultType =
    (this as Query<Any?, P>).result(eff, m)

@Suppress("UNCHECKED_CAST")
private fun <P> Query<*, P>.appendOf(a: Any?, b: Any?): Any? = (queryMonoid as QueryMonoid<Any?>).append(a, b)

// Counting

fun <P> countMonoid(identity: Long): QueryMonoid<Long> = monoid(identity) { a, b -> a + b }

fun <P> countQuery(monoid: QueryMonoid<Long>, delta: QueryDelta<Long, P>, predicate: (Long) -> Any?): Query<Long, P> =
    query(monoid, delta) { _, m -> predicate(m).toResult() }

fun <P> boundedCountMonoid(identity: Long, bound: Long): QueryMonoid<Long> =
    monoid(identity) { a, b -> minOf(a + b, bound) }

fun <P> boundedCountQuery(monoid: QueryMonoid<Long>, delta: QueryDelta<Long, P>, predicate: (Long) -> Any?): Query<Long, P> =
    query(monoid, delta) { _, m -> predicate(m).toResult() }

fun distinctSessionMonoid(identity: Map<String, Number>): QueryMonoid<Map<String, Number>> =
    monoid(identity) { a, b -> (a.keys + b.keys).associateWith { k -> (a[k]?.toLong() ?: 0L) + (b[k]?.toLong() ?: 0L) } }

/** The number of distinct sessions with a matching event goes to the predicate. */
fun <P> distinctSessionQuery(
    monoid: QueryMonoid<Map<String, Number>>,
    delta: QueryDelta<Map<String, Number>, P>,
    predicate: (Number) -> Any,
): Query<Map<String, Number>, P> = query(monoid, delta) { _, m -> predicate(m.size.toLong()).toResult() }

// Sums and maxima

fun sumMonoid(identity: Number): QueryMonoid<Number> = monoid(identity) { a, b -> a.toDouble() + b.toDouble() }

fun <P> sumWhereQuery(monoid: QueryMonoid<Number>, delta: QueryDelta<Number, P>, predicate: (Number) -> Any): Query<Number, P> =
    query(monoid, delta) { _, m -> predicate(m).toResult() }

fun maxMonoid(identity: Number): QueryMonoid<Number> = monoid(identity) { a, b -> maxOf(a.toDouble(), b.toDouble()) }

fun <P> maxWhereQuery(monoid: QueryMonoid<Number>, delta: QueryDelta<Number, P>, predicate: (Number) -> Any): Query<Number, P> =
    query(monoid, delta) { _, m -> predicate(m).toResult() }

// Combinators

fun <M> andOrQueriesMonoid(identity: List<M>, subqueries: List<Query<M, *>>): QueryMonoid<List<M>> =
    monoid(identity) { a, b ->
        @Suppress("UNCHECKED_CAST")
        subqueries.mapIndexed { i, q -> (q.queryMonoid as QueryMonoid<M>).append(a[i], b[i]) }
    }

/** fs decides from the children's results, each asked only when fs needs it. */
fun <S, P> andOrQuery(
    monoid: QueryMonoid<S>,
    delta: QueryDelta<S, P>,
    fs: (List<(Unit) -> Boolean>) -> Boolean,
    subqueries: List<Query<*, P>>,
): Query<S, P> = query(monoid, delta) { eff, m ->
    val states = m as List<*>
    QueryResultType(fs(subqueries.mapIndexed { i, q -> { _: Unit -> q.resultOf(eff, states[i]).asBoolean() } }))
}

private fun <M1, M2> pairMonoid(identity: Pair<M1, M2>, first: Query<M1, *>, second: Query<M2, *>): QueryMonoid<Pair<M1, M2>> =
    monoid(identity) { a, b ->
        Pair(first.queryMonoid.append(a.first, b.first), second.queryMonoid.append(a.second, b.second))
    }

fun <M1, M2> andQueryMonoid(identity: Pair<M1, M2>, first: Query<M1, *>, second: Query<M2, *>) = pairMonoid(identity, first, second)

fun <M1, M2> orQueryMonoid(identity: Pair<M1, M2>, first: Query<M1, *>, second: Query<M2, *>) = pairMonoid(identity, first, second)

fun <M1, M2> sumQueryMonoid(identity: Pair<M1, M2>, first: Query<M1, *>, second: Query<M2, *>) = pairMonoid(identity, first, second)

fun <M1, M2, P> andQueryQuery(
    monoid: QueryMonoid<Pair<M1, M2>>,
    delta: QueryDelta<Pair<M1, M2>, P>,
    first: Query<M1, P>,
    second: Query<M2, P>,
): Query<Pair<M1, M2>, P> = query(monoid, delta) { eff, m ->
    first.result(eff, m.first).and(second.result(eff, m.second))
}

fun <M1, M2, P> orQueryQuery(
    monoid: QueryMonoid<Pair<M1, M2>>,
    delta: QueryDelta<Pair<M1, M2>, P>,
    first: Query<M1, P>,
    second: Query<M2, P>,
): Query<Pair<M1, M2>, P> = query(monoid, delta) { eff, m ->
    first.result(eff, m.first).or(second.result(eff, m.second))
}

/** The predicate gets the sum of both children's results. */
fun <M1, M2, P> sumQueryQuery(
    monoid: QueryMonoid<Pair<M1, M2>>,
    delta: QueryDelta<Pair<M1, M2>, P>,
    predicate: (Number) -> Any,
    first: Query<M1, P>,
    second: Query<M2, P>,
): Query<Pair<M1, M2>, P> = query(monoid, delta) { eff, m ->
    predicate(first.result(eff, m.first).plus(second.result(eff, m.second))).toResult()
}

/** Keeps the monoid and delta; function maps the query's result. */
fun <S, P> mapQueryOf(monoid: QueryMonoid<S>, delta: QueryDelta<S, P>, function: (Boolean) -> Any, query: Query<S, P>): Query<S, P> =
    query(monoid, delta) { eff, m -> function(query.result(eff, m).asBoolean()).toResult() }

// First and last n

fun <M, P> firstNMonoid(identity: List<M>, n: Number): QueryMonoid<List<M>> = monoid(identity) { a, b -> (a + b).take(n.toInt()) }

fun <M> lastNMonoid(identity: List<M>, n: Number): QueryMonoid<List<M>> = monoid(identity) { a, b -> (a + b).takeLast(n.toInt()) }

/** True once n results are kept and every one of them is true. */
private fun <M, P> nResults(underlying: Query<M, P>, n: Number): (QueryEffect, List<M>) -> QueryResultType = { eff, m ->
    QueryResultType(m.size >= n.toInt() && m.all { underlying.result(eff, it).asBoolean() })
}

fun <M, P> firstNQuery(monoid: QueryMonoid<List<M>>, delta: QueryDelta<List<M>, P>, underlying: Query<M, P>): Query<List<M>, P> =
    query(monoid, delta) { eff, m -> QueryResultType(m.isNotEmpty() && m.all { underlying.result(eff, it).asBoolean() }) }

fun <M, P> lastNQuery(monoid: QueryMonoid<List<M>>, delta: QueryDelta<List<M>, P>, underlying: Query<M, P>): Query<List<M>, P> =
    query(monoid, delta) { eff, m -> QueryResultType(m.isNotEmpty() && m.all { underlying.result(eff, it).asBoolean() }) }

/**
 * Each event's underlying state goes into a count-limited group keyed by sgn * event time, which
 * keeps the n largest keys: the latest n events, or with sgn -1 the earliest n.
 */
fun <M, P> lastNDelta(
    underlying: Query<M, P>,
    queries: Queries<P>,
    sgn: Number,
    n: Number,
    @Suppress("UNUSED_PARAMETER") windowed: Query<M, P>,
): QueryDelta<List<M>, P> = object : QueryDelta<List<M>, P> {
    override fun lift(evt: PropertyObject<P>, eff: QueryEffect): CRDTState? =
        underlying.delta.lift(evt, eff)?.let { s ->
            val time = queries.requireDouble(evt.getProperty(listOf("time"))).toLong()
            CRDTState(
                StateNode(
                    null,
                    StatePayload.NumberGroup(CRDTGroup.CountLimit(n.toInt(), null, mapOf<Num, CRDTState>(Num.NInt(sgn.toLong() * time) to s))),
                ),
            )
        }

    override fun interpret(s: CRDTState?, eff: QueryEffect?): List<M> =
        s?.asCountLimitedGroup<Num>()?.group
            ?.entries
            ?.sortedBy { it.key.number.toDouble() * sgn.toDouble() }
            ?.map { underlying.delta.interpret(it.value, eff) }
            ?: listOf()
}

// Session and view

fun <P> sessionViewMonoid(identity: Queries.SessionViewQueryState<Any?>, query: Query<*, P>): QueryMonoid<Queries.SessionViewQueryState<Any?>> =
    monoid(identity) { a, b ->
        when {
            b.uuid == null -> a
            a.uuid == b.uuid -> Queries.SessionViewQueryState(a.uuid, query.appendOf(a.m, b.m))
            else -> b
        }
    }

/**
 * Keeps the underlying state per id (the event's idProperty through idFunction); interpreting
 * reads the state of the current session (idProperty session_id) or view.
 */
fun <P> sessionViewDelta(
    queries: Queries<P>,
    idProperty: List<String>,
    idFunction: (Any) -> Any,
    query: Query<*, P>,
    @Suppress("UNUSED_PARAMETER") windowOffset: Int,
    @Suppress("UNUSED_PARAMETER") underlying: Query<*, P>,
    @Suppress("UNUSED_PARAMETER") idMapper: (Any) -> Any,
): QueryDelta<Queries.SessionViewQueryState<Any?>, P> = object : QueryDelta<Queries.SessionViewQueryState<Any?>, P> {
    override fun lift(evt: PropertyObject<P>, eff: QueryEffect): CRDTState? {
        val id = queries.asString(evt.getProperty(idProperty)?.let { idFunction(it) }) ?: return null
        return query.delta.lift(evt, eff)?.let { CRDTState(mapOf(id to it)) }
    }

    override fun interpret(s: CRDTState?, eff: QueryEffect?): Queries.SessionViewQueryState<Any?> {
        val current = if (idProperty == listOf("session_id")) eff?.currentSession else eff?.currentView
        val state = current?.let { s?.unboundedValues()?.get(it) }
        return if (current != null && state != null) {
            Queries.SessionViewQueryState(current, query.delta.interpret(state, eff))
        } else {
            Queries.SessionViewQueryState(current, query.queryMonoid.identity)
        }
    }
}

fun <P> sessionViewQueryOf(
    monoid: QueryMonoid<Queries.SessionViewQueryState<Any?>>,
    delta: QueryDelta<Queries.SessionViewQueryState<Any?>, P>,
    query: Query<*, P>,
    @Suppress("UNUSED_PARAMETER") idFunction: (Any) -> Any,
): Query<Queries.SessionViewQueryState<Any?>, P> = query(monoid, delta) { eff, m -> query.resultOf(eff, m.m) }

// Time windows

fun <M> timeWindowMonoid(identity: Queries.TimeWindowMonoidState<M>, query: Query<M, *>): QueryMonoid<Queries.TimeWindowMonoidState<M>> {
    @Suppress("UNCHECKED_CAST")
    return TimeWindowQueryMonoid(identity, query as Query<Any?, Any?>) as QueryMonoid<Queries.TimeWindowMonoidState<M>>
}

@Suppress("UNCHECKED_CAST")
fun <M, P> timeWindowDelta(
    deltaQuery: Query<M, P>,
    queries: Queries<P>,
    initialWindow: Number,
    windowSize: Double,
    windowStart: Number,
    windowLength: Double,
    windowedQuery: Query<M, P>,
): QueryDelta<Queries.TimeWindowMonoidState<M>, P> =
    TimeWindowQueryDelta(
        deltaQuery as Query<Any?, Any?>,
        queries as Queries<Any?>,
        initialWindow,
        windowSize,
        windowStart,
        windowLength,
        windowedQuery as Query<Any?, Any?>,
    ) as QueryDelta<Queries.TimeWindowMonoidState<M>, P>

/** The windows' underlying states are combined, and the underlying query decides. */
fun <M, P> timeWindowQueryOf(
    monoid: QueryMonoid<Queries.TimeWindowMonoidState<M>>,
    delta: QueryDelta<Queries.TimeWindowMonoidState<M>, P>,
    underlying: Query<M, P>,
): Query<Queries.TimeWindowMonoidState<M>, P> = query(monoid, delta) { eff, m ->
    underlying.result(eff, m.m.values.fold(underlying.queryMonoid.identity) { acc, v -> underlying.queryMonoid.append(acc, v) })
}

// Environment queries: no state of their own

fun firstPartyMonoid(identity: Unit): QueryMonoid<Unit> = monoid(identity) { _, _ -> Unit }

fun thirdPartyMonoid(identity: Unit): QueryMonoid<Unit> = monoid(identity) { _, _ -> Unit }

fun lookalikeModelMonoid(identity: Unit): QueryMonoid<Unit> = monoid(identity) { _, _ -> Unit }

private fun <P> noState(): QueryDelta<Unit, P> = object : QueryDelta<Unit, P> {
    override fun lift(evt: PropertyObject<P>, eff: QueryEffect): CRDTState? = null
    override fun interpret(s: CRDTState?, eff: QueryEffect?) = Unit
}

fun <P> firstPartyDelta(): QueryDelta<Unit, P> = noState()

fun <P> thirdPartyDelta(): QueryDelta<Unit, P> = noState()

fun <P> lookalikeModelDelta(): QueryDelta<Unit, P> = noState()

/** True while the segment is active in the first-party ("1p") segments of the environment. */
fun <P> firstPartyQueryOf(monoid: QueryMonoid<Unit>, delta: QueryDelta<Unit, P>, queries: Queries<P>, segment: String): Query<Unit, P> =
    query(monoid, delta) { eff, _ -> QueryResultType(queries.isSegmentActive(eff, "1p", segment)) }

fun <P> thirdPartyQueryOf(
    monoid: QueryMonoid<Unit>,
    delta: QueryDelta<Unit, P>,
    queries: Queries<P>,
    dataProvider: String,
    segment: String,
    negativelyTargeted: Boolean,
    activationId: String,
): Query<Unit, P> = query(monoid, delta) { eff, _ ->
    QueryResultType(queries.activateSegment(eff, dataProvider, segment, negativelyTargeted, activationId))
}

fun <P> lookalikeModelQueryOf(
    monoid: QueryMonoid<Unit>,
    delta: QueryDelta<Unit, P>,
    obs: (Double) -> Boolean,
    queries: Queries<P>,
    modelId: String,
): Query<Unit, P> = query(monoid, delta) { eff, _ -> QueryResultType(obs(Queries.lookalikeScoreOf(queries, modelId, eff))) }

// Exposing a query

/** Reads a state as the query's result. */
fun <S, P> queryWrapper(query: Query<S, P>): (CRDTState?, QueryEffect) -> QueryResultType =
    { s, eff -> query.result(eff, query.delta.interpret(s, eff)) }

fun <S, P> makeQueryExternal(
    query: Query<S, P>,
    wrapper: (CRDTState?, QueryEffect) -> QueryResultType,
    @Suppress("UNUSED_PARAMETER") underlying: Query<S, P>,
): ExternalQuery<P> = object : ExternalQuery<P> {
    override fun lift(evt: PropertyObject<P>, eff: QueryEffect): CRDTState? = query.delta.lift(evt, eff)

    @Suppress("UNCHECKED_CAST")
    override fun <T> interpret(evt: CRDTState, eff: QueryEffect): QueryResult<T> = QueryResult(wrapper(evt, eff).value as T)
}
