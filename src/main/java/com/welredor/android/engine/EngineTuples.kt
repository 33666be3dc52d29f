/*
 * What a started engine is handed on with: the engine, the user's third-party data (provider ->
 * segments), the lookalike data and the segment state (user id, segment ids).
 */
package com.welredor.android.engine

import arrow.core.Tuple4
import com.welredor.android.engine.model.LookalikeData

internal typealias TPD = Map<String, List<String>>

internal typealias Segments = Pair<String, Set<String>>

internal typealias TupleEngineTpdLookalikesSegments = Tuple4<StateSyncEngine, TPD, LookalikeData, Segments>
