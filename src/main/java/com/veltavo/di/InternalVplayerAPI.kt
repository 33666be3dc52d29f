/*
 * Marks declarations that are public for the player's own modules only, not for host apps.
 */
package com.veltavo.di

@Retention(AnnotationRetention.BINARY)
annotation class InternalVplayerAPI
