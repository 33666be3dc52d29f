package com.torsano.domain.entities.theme.builders

/**
 * Designation to identify part of the DSL (Domain-Specific Language) for theming Storyteller.
 */
@DslMarker
annotation class UiThemeDsl
