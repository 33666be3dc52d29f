/*
 * Extension helpers that attach an optional DRM session manager to ExoPlayer media source
 * factories, and build the OkHttp POST that fetches a license using a PlayerItemDrm's URL and
 * token. The factory helpers hand back the receiver unchanged when there is no manager, so a
 * builder chain never has to branch on null.
 */
@file:JvmName("DrmExtensionsKt")

package com.veltavo.drm

import com.veltavo.videoplayer.common.contentmodel.PlayerItemDrm
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * With a null manager the factory is returned as is; otherwise the result of setDrmSessionManager
 * is returned. The DASH and HLS overloads below follow the same rule.
 */
internal fun ProgressiveMediaSource.Factory.setOptionalDrmSessionManager(
    drmSessionManager: DrmSessionManager?
): ProgressiveMediaSource.Factory = drmSessionManager?.let { setDrmSessionManager(it) } ?: this

internal fun DashMediaSource.Factory.setOptionalDrmSessionManager(
    drmSessionManager: DrmSessionManager?
): DashMediaSource.Factory = drmSessionManager?.let { setDrmSessionManager(it) } ?: this

internal fun HlsMediaSource.Factory.setOptionalDrmSessionManager(
    drmSessionManager: DrmSessionManager?
): HlsMediaSource.Factory = drmSessionManager?.let { setDrmSessionManager(it) } ?: this

internal const val PREAUTH_HEADER = "PreAuthorization"

internal const val APPLICATION_OCTET_STREAM = "application/octet-stream"

/**
 * Utility method to create a [Request] for drm license.
 */
@Suppress("FunctionNaming")
internal fun PlayerItemDrm.getLicenseRequest(body: ByteArray) = Request.Builder().apply {
    // The PreAuthorization header is sent only when the token has non-blank text; a null, empty or
    // whitespace-only token means no header.
    if (!drmToken.isNullOrBlank()) {
        addHeader(PREAUTH_HEADER, drmToken!!)
    }
    // The raw key-request bytes from the CDM are posted unchanged as the octet-stream body.
    post(body.toRequestBody(APPLICATION_OCTET_STREAM.toMediaType()))
    url(licenseUrl ?: "")
}.build()
