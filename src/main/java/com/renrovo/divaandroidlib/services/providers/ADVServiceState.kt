/*
 * Models the ad service's states as a sealed hierarchy; every state except None carries
 * InitParams, and Ready also holds an optional AdTemplateCursor.
 */
package com.renrovo.divaandroidlib.services.providers

sealed class ADVServiceState {
    class None : ADVServiceState()

    data class Initialized(val params: InitParams) : ADVServiceState()

    data class Ready(val params: InitParams, val adTemplateCursor: AdTemplateCursor?) : ADVServiceState()

    data class Preroll(
        val params: InitParams
    ) : ADVServiceState()

    data class Midroll(val params: InitParams) : ADVServiceState()

    data class Error(val params: InitParams) : ADVServiceState()
}
