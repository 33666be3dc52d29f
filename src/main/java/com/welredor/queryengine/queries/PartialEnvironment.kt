/*
 * Holds optional session, view, segment and lookalike data, each defaulting to null; data-class
 * equality compares the maps by content.
 */
package com.welredor.queryengine.queries

public data class PartialEnvironment(public val sessionId: String? = null, public val viewId: String? = null, public val segments: Map<String, Map<String, Boolean>>? = null, public val lookalikeModels: Map<String, Map<String, Map<String, Double>>>? = null)
