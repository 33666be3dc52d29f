/*
 * Unit tests of QueryManager without Android. Query definitions are parsed from JSON, a starting
 * UserState is initialised for session s1, and events are processed before each query's boolean
 * result is read. type lets the engine read plain Kotlin values, and event wraps a property map as
 * an Event.
 */
package com.welredor.queryengine

import com.welredor.queryengine.queries.ProjectDefinition
import com.welredor.queryengine.queries.QueryEffect
import com.welredor.queryengine.queries.QueryManager
import com.welredor.queryengine.queries.QueryStates
import com.welredor.queryengine.queries.UserState
import org.junit.Assert.assertEquals
import org.junit.Test

/** The segmentation engine: cohorts computed from events and the project's query definitions. */
class QueryManagerTest {

    /**
     * Numbers are read as Double and times as Long from any Number, and Lists act as arrays. Maps
     * are walked key by key: path ["a","b"] on mapOf("a" to mapOf("b" to 1)) gives 1, and a
     * missing key or a non-map gives null.
     */
    private val type = object : PropertyType<Any> {
        override fun asBoolean(p: Any) = p as? Boolean
        override fun asNumber(p: Any) = (p as? Number)?.toDouble()
        override fun asPropertyObject(p: Any): PropertyObject<Any>? = null
        override fun asString(p: Any) = p as? String
        override fun asTime(p: Any) = (p as? Number)?.toLong()
        override fun arrayLength(p: Any) = (p as? List<*>)?.size
        override fun arrayIndex(p: Any, index: Int) = (p as? List<*>)?.getOrNull(index)
        override fun getProperty(p: Any, path: List<String>): Any? =
            path.fold(p as Any?) { v, key -> (v as? Map<*, *>)?.get(key) }
    }

    private fun event(name: String, time: Long, props: Map<String, Any>) = object : Event<Any> {
        override val name = name
        override val time = time
        override val sessionId = "s1"
        override val viewId = "v1"
        // name, time and session_id are added last, so they win over props with the same key. Both
        // getProperty variants look up in this merged map.
        private val all = props + mapOf("name" to name, "time" to time, "session_id" to "s1")
        override fun getProperty(path: List<String>): Any? = type.getProperty(all, path)
        override fun getProperty_(path: List<String>): Any? = type.getProperty(all, path.map { it.toString() })
    }

    /**
     * As the tests expect, sports turns true after two page events with section "sport", and
     * readers after three page events of any section. Only page events count for either.
     */
    private val project = """
        {"queries": {
           "queries": {
             "sports": {"c": "countWhere", "i": ["page", {"c": "propertyEqual_", "i": [["section"], "sport"]},
                                                {"c": "isGreaterEqual", "i": [2.0]}]},
             "readers": {"c": "countWhere", "i": ["page", {"r": "always"}, {"c": "isGreaterEqual", "i": [3.0]}]}
           },
           "event_segments": {"page": ["sports", "readers"]}
         },
         "queries_metadata": {"sports": "c1", "readers": "c2"}}
    """

    @Test
    fun cohortsFollowTheEvents() {
        val manager = QueryManager.create(ProjectDefinition.parse(project), type)
        val start = UserState.create(QueryStates.create(mapOf()), mapOf(), QueryEffect.createDefault { 10_000L })
        val init = manager.init(start, "s1", emptyList())
        assertEquals(emptyList<String>(), init.errors)

        // Trace: three page events bring readers to 3, and two of them have section sport,
        // bringing sports to 2. The video event counts for neither.
        val after = manager.process(
            init.userState,
            listOf(
                event("page", 1_000, mapOf("section" to "sport")),
                event("page", 2_000, mapOf("section" to "news")),
                event("page", 3_000, mapOf("section" to "sport")),
                event("video", 4_000, mapOf("section" to "sport")),
            ),
        )
        assertEquals(emptyList<String>(), after.errors)
        val results = after.userState.internalStateMap.queries.mapValues { it.value.result.result }
        assertEquals(mapOf("sports" to true, "readers" to true), results)

        // Starts again from init.userState, not after.userState, so only this one sport page
        // counts, and 1 < 2 leaves sports false.
        val one = manager.process(init.userState, listOf(event("page", 1_000, mapOf("section" to "sport"))))
        assertEquals(false, one.userState.internalStateMap.queries.getValue("sports").result.result)
    }

    @Test
    fun anIntegerConstantMatchesTheSameWholeNumber() {
        val levels = """
            {"queries": {
               "queries": {"third": {"c": "countWhere", "i": ["page", {"c": "propertyEqual_", "i": [["level"], 3]},
                                                             {"c": "isGreaterEqual", "i": [1.0]}]}},
               "event_segments": {"page": ["third"]}
             },
             "queries_metadata": {"third": "c3"}}
        """
        val manager = QueryManager.create(ProjectDefinition.parse(levels), type)
        val start = UserState.create(QueryStates.create(mapOf()), mapOf(), QueryEffect.createDefault { 10_000L })
        val init = manager.init(start, "s1", emptyList())
        // The property is the Int 3 and the definition's constant is a JSON integer, while
        // thresholds are written as 2.0 and 1.0. A single matching event meets the threshold of 1.
        val after = manager.process(init.userState, listOf(event("page", 1_000, mapOf("level" to 3))))
        assertEquals(emptyList<String>(), after.errors)
        assertEquals(true, after.userState.internalStateMap.queries.getValue("third").result.result)
    }
}
