/*
 * Holds the DRM settings of a video source as four strings.
 */
package com.renrovo.divaandroidlib.models

data class VideoSourceDrm(val type: String, val authType: String, val contentKeyData: String, val licenseUrl: String)
