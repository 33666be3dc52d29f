/*
 * Declares a supplier of the Koin modules used to assemble the player's dependencies.
 */
package com.veltavo.videoplayer.common.di

import org.koin.core.module.Module

interface DiscoveryPlayerDi {
    fun getAllModules(): List<Module>
}
