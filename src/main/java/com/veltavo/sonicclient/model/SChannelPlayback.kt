/*
 * Reuses all SPlayback fields under the JSON:API type "channelPlaybackInfo" and ignores unknown
 * JSON properties.
 */
package com.veltavo.sonicclient.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Type

@JsonIgnoreProperties(ignoreUnknown = true)
@Type("channelPlaybackInfo")
class SChannelPlayback : SPlayback()
