/*
 * Holds SDK settings: whether the user may change country and which app environment applies,
 * defaulting to false and DRAVIREL.
 */
package com.d3.olympiclibrary.data

data class D3Configurations(val canChangeCountry: Boolean = false,
                            val appEnvironment: D3SDKAppEnvironment = D3SDKAppEnvironment.DRAVIREL)
