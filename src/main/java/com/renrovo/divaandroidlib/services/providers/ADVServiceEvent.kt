/*
 * Sealed set of ad service events: Init with template details, LoadVast with a cursor, and Reset.
 */
package com.renrovo.divaandroidlib.services.providers

sealed class ADVServiceEvent {
    data class Init(val adTemplatePath: String, val templateKey: String, val videoType: String) : ADVServiceEvent()
    data class LoadVast(val vastInfo: AdTemplateCursor) : ADVServiceEvent()
    class Reset() : ADVServiceEvent()
}
