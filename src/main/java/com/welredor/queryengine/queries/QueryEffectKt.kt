/*
 * Names the nested map shapes that QueryEffect holds for segments and models.
 */
package com.welredor.queryengine.queries

typealias Segments = Map<String, Map<String, Boolean>>

typealias SegmentsArray = Map<String, List<String>>

typealias LookalikeModels = Map<String, Map<String, Map<String, Double>>>
