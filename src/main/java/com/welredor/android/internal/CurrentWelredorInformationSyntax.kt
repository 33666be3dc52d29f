/*
 * Mixin that keeps activations, segments, cohorts and reactions in memory, backed by named
 * repository adapters, so they can be read synchronously. Each getter loads from its adapter on
 * first read and caches the result in the matching underscore field. Each setter writes the cache
 * and then the adapter. The implementer supplies the adapters, the backing fields and the running
 * dependencies used to look up the user id.
 */
package com.welredor.android.internal

import arrow.core.Option
import arrow.core.some
import com.welredor.android.common.NamedRepositoryAdapter
import com.welredor.android.identify.UserIdStorage
import com.welredor.android.logging.Logger

internal interface CurrentWelredorInformationSyntax {

    val logger: Logger

    val activationsAdapter: NamedRepositoryAdapter<Map<String, List<String>>>
    val segmentsAdapter: NamedRepositoryAdapter<List<Int>>
    val cohortsAdapter: NamedRepositoryAdapter<List<String>>
    val reactionsAdapter: NamedRepositoryAdapter<Map<String, List<Int>>>

    /**
     * Empty until running dependencies exist, and while empty currentUserId yields null.
     */
    fun dependencies(): Option<RunningDependencies>

    /**
     * Null means not yet loaded; a non-null value is returned without reading the adapter again.
     */
    var _currentActivations: Map<String, List<String>>?
    var _currentSegments: List<Int>?
    var _currentCohorts: List<String>?
    var _currentReactions: Map<String, List<Int>>?

    /**
     * Internal storage of segments in memory
     *
     * These are used for retrieving segment information synchronously
     */
    val currentSegments: List<Int>
        get() {
            // If the adapter returns null, the field stays null, so the getter returns an empty
            // list and reads the adapter again on the next call.
            if (_currentSegments == null) {
                _currentSegments = segmentsAdapter.get()
            }
            return _currentSegments ?: emptyList()
        }

    /**
     * Internal storage of cohorts in memory
     *
     * These are used for retrieving cohort information synchronously
     */
    val currentCohorts: List<String>
        get() {
            if (_currentCohorts == null) {
                _currentCohorts = cohortsAdapter.get()
            }
            return _currentCohorts ?: emptyList()
        }

    /**
     * Internal storage of activations in memory
     *
     * These are used for retrieving activation information synchronously
     */
    val currentActivations: Map<String, List<String>>
        get() {
            // Same lazy load as segments: a stored map is read once, while a missing one yields
            // emptyMap and is retried on each read.
            if (_currentActivations == null) {
                _currentActivations = activationsAdapter.get()
            }
            return _currentActivations ?: emptyMap()
        }

    /**
     * Internal storage of reactions in memory
     *
     * These are used for retrieving reactions information synchronously
     */
    val currentReactions: Map<String, List<Int>>
        get() {
            if (_currentReactions == null) {
                _currentReactions = reactionsAdapter.get()
            }
            return _currentReactions ?: emptyMap()
        }

    /**
     * Sets the activations and stores them through the adapter
     */
    fun setActivations(activations: Map<String, List<String>>) {
        // The cache is updated before storing, so later reads see the new value without going back
        // to the adapter.
        _currentActivations = activations
        activationsAdapter.store(activations)
    }

    /**
     * Sets the segments and stores them through the adapter
     */
    fun setSegments(segments: List<Int>) {
        _currentSegments = segments
        segmentsAdapter.store(segments)
    }

    /**
     * Sets the cohorts and stores them through the adapter
     */
    fun setCohorts(cohorts: List<String>) {
        _currentCohorts = cohorts
        cohortsAdapter.store(cohorts)
    }

    /**
     * Sets the reactions and stores them through the adapter
     */
    fun setReactions(reactions: Map<String, List<Int>>) {
        _currentReactions = reactions
        reactionsAdapter.store(reactions)
    }

    /**
     * Returns current user id or null if we do not have one yet
     */
    fun currentUserId(): String? = dependencies().flatMap { it.userIdStorage.some() }.flatMap { it.userId().some() }.getOrNull()
}
