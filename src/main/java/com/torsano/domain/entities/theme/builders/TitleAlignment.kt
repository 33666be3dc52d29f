/*
 * Source-only marker annotation; it is discarded at compile time.
 */
package com.torsano.domain.entities.theme.builders

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
annotation class TitleAlignment
