/*
 * Builds composable event queries over property objects of type P. Each query pairs a monoid,
 * which supplies an identity and a merge, with a delta. The delta's lift turns one event into a
 * CRDT state fragment, or null when the event is irrelevant, and its interpret turns accumulated
 * state back into a result. Combinators such as and, or and sum nest child states under the keys
 * "a" and "b", and their interpret methods unwind that nesting in the same order lift built it.
 * Time-window, session and view queries wrap an underlying query and bucket its results by time or
 * by an id property.
 */
package com.welredor.queryengine.queries

import com.welredor.queryengine.PropertyObject
import com.welredor.queryengine.PropertyType
import com.welredor.queryengine.state.CRDTGroup
import com.welredor.queryengine.state.CRDTState
import com.welredor.queryengine.state.ExtendedAlgebra
import com.welredor.queryengine.state.Num
import com.welredor.queryengine.state.PrimitiveCommands
import com.welredor.queryengine.state.PrimitiveOperation
import com.welredor.queryengine.state.StateNode
import com.welredor.queryengine.state.StatePayload
import kotlin.math.floor

/**
 * Factory for queries: propertyType turns raw property values into strings and numbers for every
 * lift that inspects an event, and predicates supplies the default result predicate.
 */
class Queries<P>(val propertyType: PropertyType<P>, predicates: Predicates<P>) {
    /**
     * Path to the event name; the count, max and sum lifts compare the value at this path with the
     * requested event name before anything else.
     */
    private val nameProperty = listOf("name")
    internal val timeProperty = listOf("time")

    /**
     * Held so that default arguments such as predicates.id() can be evaluated when a query is
     * built.
     */
    private val predicates = predicates

    /**
     * Reports the segment activation when the segment is active or negatively targeted.
     *
     * @returns true if the segment is active
     */
    fun activateSegment(eff: QueryEffect, dpid: String, sid: String, negativelyTargeted: Boolean, activationId: String): Boolean {
        // Activity is read before anything is recorded, so the return value reflects the segment's
        // state as it was found.
        val active = this.isSegmentActive(eff, dpid, sid);
        // A negatively targeted segment is recorded even when it is inactive, but the return value
        // still reports only the real activity.
        if (negativelyTargeted || active) {
            eff.setSegmentActivation(dpid, sid, activationId);
        }
        return active;
    }

    /**
     * Combines the subqueries into nested "a"/"b" states; fs decides the result from the subquery predicates.
     */
    fun <M : Any> andOrQueries(subqueries: List<Query<M, P>>, fs: (List<(Unit) -> Boolean>) -> Boolean):  Query<List<M>, P> {
        // The identities of all children, in subquery order, form the identity of the combined
        // list result.
        val identity = subqueries.map { q -> q.queryMonoid.identity }.toList()
        return andOrQuery<List<M>, P>(
            andOrQueriesMonoid(identity, subqueries),
            object : QueryDelta<List<M>,P> {
                // Children are lifted in order and folded left by combineStates, so the last
                // child's state sits under the outermost "b"; interpretAll relies on that shape.
                override fun lift(evt: PropertyObject<P>, eff: QueryEffect): CRDTState? =
                    combineStates(subqueries.map { q -> q.delta.lift(evt, eff) })

                // The cast is unchecked because interpretAll returns List<Any?>, with each
                // position holding the matching child's M.
                @Suppress("UNCHECKED_CAST")
                override fun interpret(s: CRDTState?, eff: QueryEffect?): List<M> =
                    interpretAll(subqueries,s,eff) as List<M>
            },
            fs,
            subqueries
        )
    }

    /**
     * Passes allTrue, so the combined result holds only when every child predicate holds; with no
     * children it holds.
     */
    fun <M: Any> andQueries(subqueries: List<Query<M,P>>): Query<List<M>,P> =
        andOrQueries(subqueries) { z -> allTrue(z) }

    /**
     * Combines exactly two queries, possibly with different result types, into a pair.
     */
    fun <M1 : Any, M2 : Any> andQuery(first: Query<M1, P>, second: Query<M2, P>): Query<Pair<M1, M2>, P> {
        val identity = Pair(first.queryMonoid.identity, second.queryMonoid.identity)
        return andQueryQuery(
            andQueryMonoid(identity, first, second),
            object : QueryDelta<Pair<M1, M2>, P> {
                // pairStates yields null when neither child reacts, so an irrelevant event
                // produces no state change.
                override fun lift(evt: PropertyObject<P>, eff: QueryEffect): CRDTState? =
                    pairStates(first.delta.lift(evt, eff), second.delta.lift(evt, eff))


                // A missing state, or one that is not a map, yields both identities, so an empty
                // state reads as neither child having seen anything.
                override fun interpret(s: CRDTState?, eff: QueryEffect?): Pair<M1, M2> {
                    val values = s?.unboundedValues()
                    return if (values != null)
                        Pair<M1, M2>(
                            first.delta.interpret(values.get("a"), eff),
                            second.delta.interpret(values.get("b"), eff)
                        )
                    else
                        Pair(first.queryMonoid.identity, second.queryMonoid.identity)
                }
            },
            first,
            second)
    }

    /**
     * True when every predicate in fs holds.
     */
    fun allTrue(fs: List<(Unit) -> Boolean>): Boolean = evaluatePredicates(fs, false)

    /**
     * Counts matching events, with each increment carrying the bound; predicate defaults to
     * predicates.id() and bound defaults to 1.
     */
    fun boundedCountWhere(eventName: String, condition: (PropertyObject<P>) -> Boolean, predicate: ((Long) -> Any?) = predicates.id(), bound: Long = 1): Query<Long, P> =
        boundedCountQuery<P>(
            boundedCountMonoid<P>(0L, bound),
            object : QueryDelta<Long, P> {
                // No state, or a state that is not a singleton tuple, reads as zero.
                override fun interpret(s: CRDTState?, eff: QueryEffect?): Long =
                    ((s?.asSingletonTuple())?.number?.toLong()) ?: 0L

                override fun lift(evt: PropertyObject<P>, eff: QueryEffect): CRDTState? =
                    if (asString(evt.getProperty(nameProperty)) == eventName && condition(evt))
                        // One Add increment carrying Num.NInt(bound), with 1L as this event's
                        // value.
                        CRDTState.SingletonTupleState(
                            PrimitiveOperation.Add(
                                1,
                                Num.NInt(bound)),
                                1L)
                    else
                        null
            },
            predicate)

    /**
     * Null stays null; any other value goes through propertyType.asNumber, which may itself return
     * null.
     */
    fun asDouble(x: Any?): Double? =
        x?.let { x -> propertyType.asNumber(x as P) }

    /**
     * Throws IllegalArgumentException both when x is null and when propertyType can't read it as a
     * number.
     */
    fun requireDouble(x: Any?): Double =
        propertyType.asNumber((x ?: throw IllegalArgumentException("value mustn't be null")) as P) ?: throw IllegalArgumentException("value mustn't be null")

    /**
     * Unbounded counterpart of boundedCountWhere: each matching event contributes an Add of 1.
     */
    fun countWhere(eventName: String, condition: (PropertyObject<P>) -> Boolean, predicate: ((Long) -> Any?) = predicates.id()): Query<Long, P> =
        countQuery<P>(countMonoid<P>(0L),
                        object : QueryDelta<Long, P> {
                            override fun interpret(s: CRDTState?, eff: QueryEffect?): Long =
                                (s?.asSingletonTuple()?.number)?.toLong() ?: 0L

                            override fun lift(evt: PropertyObject<P>, eff: QueryEffect): CRDTState? =
                                if (asString(evt.getProperty(nameProperty)) == eventName && condition(evt))
                                    CRDTState.SingletonTupleState(PrimitiveOperation.Add(1), 1L)
                                else
                                    null
                        },
                        predicate)

    /**
     * Counts matching events per session id through a count-limited string group sized by limit,
     * and returns a map from session id to count.
     */
    fun distinctSessionCountQuery(eventName: String, condition: (PropertyObject<P>) -> Boolean, predicate: ((Number) -> Any), limit: Number):  Query<Map<String, Number>, P> {
        return distinctSessionQuery<P>(
                        distinctSessionMonoid(mapOf<String, Number>()),
                        object : QueryDelta<Map<String, Number>, P> {
                            // Each session's count is the first element of its stored tuple, or 0
                            // when that element is missing; no group at all yields an empty map.
                            override fun interpret(s: CRDTState?, eff: QueryEffect?): Map<String, Number> =
                                s?.asCountLimitedGroup<String>()?.let { group ->
                                    group.group?.mapValues { (_, state) ->
                                        state.state.value()?.payload?.asTuple()?.value?.get(0)?.value()?.number ?: 0
                                    }
                                } ?: mapOf<String, Number>()

                            // Events without a session_id are ignored, so they never create a
                            // group entry.
                            override fun lift(evt: PropertyObject<P>, eff: QueryEffect): CRDTState? {
                                val s = sessionIdOf(this@Queries, evt)
                                return if (s != null && (asString(evt.getProperty(nameProperty)) == eventName) && condition(evt))
                                    // One group entry keyed by session id holds a single-element
                                    // tuple of 1, wrapped with an Add command; limit is passed as
                                    // an Int.
                                    CRDTState(
                                        StateNode(
                                            PrimitiveCommands(listOf(PrimitiveOperation.Add() )),
                                            StatePayload.StringGroup(CRDTGroup.CountLimit(
                                                limit.toInt(),
                                                null,
                                                mapOf(
                                                    s to CRDTState(StatePayload.Tuple.values(listOf(Num.NInt(1L)))))
                                                )
                                            )
                                        )
                                    )
                                else
                                    null
                            }
                        },
                        predicate)
    }

    /**
     * Null stays null; otherwise propertyType decides the string form.
     */
    fun asString(x: Any?): String? = x?.let { x -> propertyType.asString(x as P) }

    /**
     * Returns shortCircuit at the first predicate that evaluates to it, and its negation
     * otherwise. With false this means "all" and with true "any", so an empty list gives true for
     * allTrue and false for anyTrue. Predicates after the deciding one are never called.
     */
    fun evaluatePredicates(fs: List<(Unit) -> Boolean>, shortCircuit: Boolean): Boolean {
        for (f in fs) {
            if (f(Unit) == shortCircuit) return shortCircuit
        }
        return !shortCircuit
    }



    /**
     * Reuses lastN's delta with sgn -1, so the same machinery selects the first n results instead
     * of the last n.
     */
    fun<M: Any> firstN(underlyingQuery: Query<M,P>, eventIdentifier: String, n: Number): Query<List<M>, P> {
        return firstNQuery<M,P>(
            firstNMonoid<M,P>(listOf<M>(), n),
            lastN(underlyingQuery, eventIdentifier, n, -1).delta,
            underlyingQuery
        )
    }

    /**
     * The result is Unit; the segment check itself is done by firstPartyQueryOf and
     * firstPartyDelta.
     */
    fun firstPartyQuery(segment: String): Query<Unit, P> =
        firstPartyQueryOf(
            firstPartyMonoid(Unit),
            firstPartyDelta<P>(),
            this,
            segment)


    /**
     * Unwinds the left-nested state built by combineStates: the outermost "b" belongs to the last
     * subquery, and each step descends into "a". Example with three subqueries:
     * {a:{a:s0,b:s1},b:s2} gives m[2] from s2, then m[1] from s1 and m[0] from s0 at i = 1. Any
     * slot whose state is absent keeps its identity.
     */
    fun interpretAll(subqueries: List<Query<*,P>>, st: CRDTState?, eff: QueryEffect?): List<Any?> {
        val m = subqueries.map { q -> q.queryMonoid.identity }.toMutableList()
        var s = st
        if (subqueries.size == 1 && st != null) m[0] = interpretQueryAt(subqueries, eff, 0, st)
        for (i in (subqueries.size - 1) downTo 1) {
            val values = s?.unboundedValues()
            // A level that is not a map stops the walk, and every remaining slot keeps its
            // identity.
            if (values == null) break
            if (values.get("b") != null) m[i] = interpretQueryAt(subqueries, eff, i, values.get("b")!!)
            // Only at i == 1 is "a" a leaf belonging to subquery 0; at higher i it is another
            // nested level, handled by the next iteration.
            if (values.get("a") != null && i == 1) m[0] = interpretQueryAt(subqueries, eff, 0, values.get("a")!!)

            s = values.get("a")
        }
        return m.toList()
    }

    /**
     * Looks up the provider's map in eff.segments and reads the segment's flag; a missing provider
     * or segment counts as inactive.
     */
    fun isSegmentActive(eff: QueryEffect, dpid: String, sid: String): Boolean =
        (eff.segments.get(dpid) as Map<String, Boolean>?)?.get(sid) ?: false

    /**
     * Folds left: the result starts as the first state, and each later state is paired as "b" with
     * the accumulated state as "a". A null entry only omits its key, so the nesting level still
     * exists. Example: [s0, null, s2] gives {a:{a:s0}, b:s2}.
     */
    fun combineStates(states: List<CRDTState?>): CRDTState? {
        var out = states[0]
        for (i in 1 until states.size) {
            val state = states[i]
            out = CRDTState(buildMap {
                if (out != null) put("a", out)
                if (state != null) put("b", state)
            })
        }
        return out
    }

    /**
     * Keeps n results of the underlying query; sgn defaults to 1, and firstN passes -1.
     */
    fun<M> lastN(underlyingQuery: Query<M, P>, eventIdentifier: String, n: Number, sgn: Number = 1): Query<List<M>, P> =
        lastNQuery(
            lastNMonoid(listOf<M>(), n),
            lastNDelta<M, P>(underlyingQuery, this, sgn, n, underlyingQuery), underlyingQuery)


    /**
     * obs is handed the model score; when the score is computed is decided by the delta and
     * lookalikeModelQueryOf.
     */
    fun lookalikeModelQuery(modelId: String, obs: ((Double) -> Boolean)): Query<Unit, P> =
        lookalikeModelQueryOf(lookalikeModelMonoid(Unit), lookalikeModelDelta<P>(), obs, this, modelId)


    /**
     * Scores only when at least one listed segment under some key has a weight in the model;
     * otherwise the result is 0.0, not sigmoid(0). The score is the sigmoid of the "1p"/"const"
     * intercept plus every matching weight, with unknown segments adding 0. Example: weights 0.5
     * and 1.0 with const -1.5 sum to 0, giving 0.5.
     */
    fun lookalikeScore(segments: Map<String, List<String>>, lookalikes: Map<String, Map<String, Map<String, Double>>>, modelId: String): Double {
        // An unknown model id acts as an empty model, so the guard fails and the score is 0.0.
        val lookalikemodel: Map<String, Map<String, Double>> = lookalikes[modelId] ?: mapOf()
        return if (segments.any { (key, element) -> element.any {
                segmentId -> (lookalikemodel[key]?.containsKey(segmentId) == true)
        }}) {
        val sumPerKey = segments.map {
                (key, segmentIds) ->
                segmentIds.map { segmentId -> lookalikemodel[key]?.get(segmentId) ?: 0.0 }.sum()
        }
        // A missing intercept counts as 0.0.
        val const : Double = lookalikemodel["1p"]?.get("const") ?: 0.0
        sigmoid(
            sumPerKey.fold(const) { acc, x -> acc + x }
        )
    } else {
        0.0
    }
}

    /**
     * Exposes a query to outside callers, passing it together with its queryWrapper.
     */
    fun<S> makeQuery(query: Query<S, P>): ExternalQuery<P> =
        makeQueryExternal(query, queryWrapper(query), query)

    /**
     * Keeps the query's monoid and delta unchanged and attaches function to the result.
     */
    fun<S> mapQuery(function: ((Boolean) -> Any), query: Query<S, P>): Query<S, P> =
        mapQueryOf<S, P>(
            query.queryMonoid,
            query.delta,
            function,
            query
        )

    /**
     * Tracks the largest numeric value at propertyPath among matching events; negative infinity is
     * the identity and is what an empty state reads as.
     */
    fun maxWhere(eventName: String, condition: (PropertyObject<P>) -> Boolean, propertyPath: List<String>, predicate: (Number) -> Any = predicates.id()): Query<Number, P> {
        return maxWhereQuery<P>(
            maxMonoid(Double.NEGATIVE_INFINITY),
            object : QueryDelta<Number, P> {
                override fun lift(evt: PropertyObject<P>, eff: QueryEffect): CRDTState? =
                    if (asString(evt.getProperty(nameProperty)).equals(eventName) && condition(evt))
                        // A matching event whose property is missing or not numeric produces null
                        // and leaves the maximum alone.
                        evt.getProperty(propertyPath)
                            ?.let { asDouble(it) }
                            ?.let { value ->
                                CRDTState.SingletonTupleStateWithDouble(
                                    PrimitiveOperation.Max(1),
                                    value)
                        }
                    else null

                override fun interpret(s: CRDTState?, eff: QueryEffect?): Number {
                    val number = s?.asSingletonTuple()?.number

                    return if (number != null) { number.toDouble() } else { Double.NEGATIVE_INFINITY }
                }
            },
            predicate)
    }

    /**
     * Nests the two child states under "a" and "b" and omits the key of a null child. It returns
     * null only when both children are null, so a level exists as soon as one child reacts.
     */
    fun pairStates(a: CRDTState?, state: CRDTState?): CRDTState? =
        if (a == null && state == null)
            null
        else
            CRDTState(buildMap {
                if (a != null) put("a", a)
                if (state != null) put("b", state)
            })

    /**
     * Passes anyTrue, so the combined result holds when any child predicate holds; with no
     * children it does not hold.
     */
    fun<M : Any> orQueries(subqueries: List<Query<M,P>>): Query<List<M>, P> =
        andOrQueries(subqueries) { z -> anyTrue(z) }

    fun <M1, M2> orQuery(first: Query<M1, P>, second: Query<M2, P>): Query<Pair<M1, M2>, P> {
        val identity = Pair(first.queryMonoid.identity, second.queryMonoid.identity)
        return orQueryQuery(
            orQueryMonoid(identity, first, second),
            object: QueryDelta<Pair<M1, M2>, P> {
                override fun lift(evt: PropertyObject<P>, eff: QueryEffect): CRDTState? =
                    pairStates(first.delta.lift(evt, eff), second.delta.lift(evt, eff))

                override fun interpret(s: CRDTState?, eff: QueryEffect?): Pair<M1, M2> {
                    val values = s?.unboundedValues()
                    return if (values != null)
                        Pair<M1,M2>(
                            first.delta.interpret(values.get("a"), eff),
                            second.delta.interpret(values.get("b"),eff))
                    else
                        Pair(first.queryMonoid.identity, second.queryMonoid.identity)
                }},
            first,
            second
        )
    }



    fun anyTrue(fs: List<(Unit) -> Boolean>): Boolean = evaluatePredicates(fs, true)

    /**
     * Returns a function that wraps any query in an id-grouped view. The initial state has no id
     * and the wrapped query's identity as its value. idProperty names the event property used as
     * the group id, idFunction maps it, and windowOffset goes to sessionViewDelta.
     */
    fun sessionViewQueryFactory(idFunction: (Any) -> Any, idProperty: List<String>, windowOffset: Int): ((Query<*,P>) -> Query<*,P>) =
        {
            query ->
            sessionViewQueryOf<P>(
                sessionViewMonoid(SessionViewQueryState<Any?>(null, query.queryMonoid.identity), query),
                sessionViewDelta<P>(
                    this,
                    idProperty,
                    idFunction,
                    query,
                    windowOffset,
                    query,
                    idFunction),
                query,
                idFunction)
        }

    /**
     * Delegates with the same arguments, so second- and third-party segments behave identically.
     */
    fun secondPartyQuery(dataProvider: String, segment: String, negativelyTargeted: Boolean, activationId: String): Query<Unit, P> =
        thirdPartyQuery(dataProvider, segment, negativelyTargeted, activationId)

    /**
     * Groups the underlying query's state by the "session_id" property.
     */
    fun<M : Any> sessionQuery(underlyingQuery : Query<M,P>): Query<SessionViewQueryState<M>,P> {
        // Uses an identity id function, session_id as the grouping property and 1800000 as
        // windowOffset.
        val query = sessionViewQueryFactory(
            { it },
            listOf("session_id"),
            1800000
        )(underlyingQuery)

        // The factory works on star types; this cast restores the underlying result type.
        @Suppress("UNCHECKED_CAST")
        return query as Query<SessionViewQueryState<M>, P>
    }

    /**
     * Like andQuery, but the pair's result is judged by predicate on a Number.
     */
    fun<M1 : Any, M2: Any> sumQuery(first: Query<M1, P>, second: Query<M2, P>, predicate:  (Number) -> Any): Query<Pair<M1, M2>, P> {
        val identity = Pair(first.queryMonoid.identity, second.queryMonoid.identity)
        return sumQueryQuery<M1, M2, P>(
            sumQueryMonoid(identity, first, second),
            object : QueryDelta<Pair<M1, M2>, P> {
                override fun lift(evt: PropertyObject<P>, eff: QueryEffect): CRDTState? =
                    pairStates(first.delta.lift(evt, eff), second.delta.lift(evt, eff))

                override fun interpret(s: CRDTState?, eff: QueryEffect?): Pair<M1, M2> {
                    val values = s?.unboundedValues()
                    return if (values != null)
                        Pair(
                            first.delta.interpret(values.get("a"), eff),
                            second.delta.interpret(values.get("b"), eff))
                    else
                        Pair(first.queryMonoid.identity, second.queryMonoid.identity)
                }
            },
            predicate,
            first,
            second)
    }

    /**
     * Implemented as a pair (positive,negative) (p,n) whose subtraction is well defined
     * sum = { p - n }
     */
    fun sumWhere(eventName: String, condition: (PropertyObject<P>) -> Boolean, propertyPath: List<String>, predicate: ((Number) -> Any) = predicates.id()): Query<Number, P> {
        // Keeps positive and negative contributions in separate tuple slots, so both slots only
        // ever grow under Add.
        return sumWhereQuery<P>(sumMonoid(0.0),
                                object : QueryDelta<Number, P> {
                                    override fun lift(evt: PropertyObject<P>, eff: QueryEffect): CRDTState? =
                                        if (asString(evt.getProperty(nameProperty)) == eventName && condition(evt))
                                            evt.getProperty(propertyPath)?.let { asDouble(it) }
                                                ?.let { value ->
                                                    if (value < 0)
                                                        CRDTState(
                                                            PrimitiveCommands(
                                                                listOf(PrimitiveOperation.Add(2))
                                                            ),
                                                            StatePayload.Tuple(
                                                                listOf(ExtendedAlgebra.Null, ExtendedAlgebra.Value(Num.NFloat(-value)))
                                                            )
                                                        )
                                                    else
                                                        CRDTState(
                                                            PrimitiveCommands(
                                                                listOf(PrimitiveOperation.Add(2))
                                                            ),
                                                            StatePayload.Tuple(
                                                                listOf(ExtendedAlgebra.Value(Num.NFloat(value)))
                                                            )
                                                        )
                                            }
                                        else
                                            null

                                    override fun interpret(s: CRDTState?, eff: QueryEffect?): Number {

                                        // Reads the slots as a pair and returns first minus
                                        // second, so slots of 5 and 3 give 2.0. A missing state,
                                        // or one tupleToPair can't read, gives 0.0.
                                        val tuple = s?.tupleToPair()

                                        return if (tuple != null ) { tuple.first.number.toDouble() - tuple.second.number.toDouble() } else { 0.0 }
                                    }
                                },
                                predicate)
    }

    /**
     * The state and activation logic lives in thirdPartyDelta and thirdPartyQueryOf; this method
     * only supplies the provider, segment and activation arguments.
     */
    fun thirdPartyQuery(dataProvider: String, segment: String, negativelyTargeted: Boolean, activationId: String): Query<Unit, P> =
        thirdPartyQueryOf(thirdPartyMonoid(Unit),
                          thirdPartyDelta<P>(),
                          this,
                          dataProvider,
                          segment,
                          negativelyTargeted,
                          activationId)

    /**
     * Splits the window t_ into k_ buckets, 100 by default, and buckets the underlying query's
     * results by time.
     */
    fun<M> timeWindow(underlyingQuery: Query<M,P>, t_ : Number, k_: Number = 100L): Query<TimeWindowMonoidState<M>,P> {

        // bucket width: the window t_ split into k_ buckets
        val ceil = Math.ceil(t_.toDouble().div(k_.toDouble()))

        // In the identity, the start index is Long.MIN_VALUE and there are no buckets.
        val id : TimeWindowMonoidState<M> = TimeWindowMonoidState(Long.MIN_VALUE, mapOf())
        // Rounding the width up means k_ buckets always cover t_: t_ = 1005 with k_ = 100 gives a
        // width of 11, not 10.05.
        return timeWindowQueryOf(
            timeWindowMonoid(id, underlyingQuery),
            timeWindowDelta(
                underlyingQuery,
                this,
                t_,
                ceil,
                t_,
                ceil,
                underlyingQuery
            ),
            underlyingQuery
        )
    }

    /**
     * Same as sessionQuery, but groups by view_id with 300000 as windowOffset.
     */
    fun<M : Any> viewQuery(underlyingQuery:Query<M, P>): Query<SessionViewQueryState<M>,P> {
        val query = sessionViewQueryFactory(
            { it },
            listOf("view_id"),
            300000
        )(underlyingQuery)

        @Suppress("UNCHECKED_CAST")
        return query as Query<SessionViewQueryState<M>, P>
    }

    /**
     * uuid is the current group id, null until an event sets one; m is the underlying query's
     * result for that group.
     */
    data class SessionViewQueryState<M>(val uuid: String?, val m: M)

    /**
     * n is the first bucket index inside the window, Long.MIN_VALUE in the identity; m maps bucket
     * indices to underlying results.
     */
    data class TimeWindowMonoidState<M>(val n: Long?, val m: Map<Long, M>)

    companion object {
        /**
         * Reads session_id through the given Queries' asString, so the result is null when the
         * property is absent.
         */
        fun sessionIdOf(queries: Queries<*>, obj: PropertyObject<*>): String? {
            return queries.asString(obj.getProperty(listOf("session_id")))
        }

        private fun interpretQueryAt(list: List<Query<*,*>>, effect: QueryEffect?, i: Int, state: CRDTState) = (list.get(i).delta.interpret(state, effect))


        fun lookalikeScoreOf(queries: Queries<*>, s: String, effect: QueryEffect): Double =
            queries.lookalikeScore(effect.segmentsArray, effect.lookalikeModels, s)


        /**
         * Logistic function 1/(1+e^-d): 0 maps to 0.5, large positive inputs approach 1, and large
         * negative inputs approach 0.
         */
        private fun sigmoid(d: Double): Double {
            val d1: Double = 1.0
            return d1.div(d1.plus(Math.pow(Math.E, -d)))
        }

        /**
         * Floors t / bucketSize, so negative times go to lower buckets: t = -1 with width 10 gives
         * -1, not 0.
         */
        internal fun windowIndex(bucketSize: Double, t: Long): Long =
           floor((t.toDouble().div(bucketSize))).toLong()

        /**
         * Builds a single-bucket state. bfrom is the bucket holding the window start windowEnd -
         * t, bto is the bucket of time, and res is stored under bto. Example: t = 1000, width 10,
         * windowEnd 5000 and time 4995 give bfrom 400 and bto 499.
         */
        fun<M : Any> timeWindowState(t : Number, bucketSize: Double, windowEnd: Long, time: Long, res: M): TimeWindowMonoidState<M> {
            val bfrom = windowIndex(bucketSize, windowEnd-t.toLong())
            val bto = windowIndex(bucketSize, time)
            return TimeWindowMonoidState(bfrom, mapOf(bto to res))
        }
    }
}
