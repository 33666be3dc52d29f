/*
 * Open SPlaybackV3 subclass registered under the same "channelPlaybackInfo" type as
 * SChannelPlayback.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Type

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("channelPlaybackInfo")
open class SChannelPlaybackV3 : SPlaybackV3()
