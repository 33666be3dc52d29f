/*
 * File-private alpha constants: fully opaque when enabled, 0.3 when disabled.
 */
package com.veltavo.playerview.controls

/**
 * The opacity for the disabled and enabled states.
 */
private const val DISABLED_ALPHA = 0.3f
private const val ENABLED_ALPHA = 1.0f
