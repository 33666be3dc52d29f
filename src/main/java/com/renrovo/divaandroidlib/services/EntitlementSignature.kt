/*
 * Computes entitlement request and response signatures. The values of a fixed list of payload
 * fields are joined in list order and passed to SignatureCheck.encodeContentWithHexUp, keyed by
 * the secret and challenge. Requests use secret followed by challenge as the key. Responses use
 * challenge followed by secret.
 */
package com.renrovo.divaandroidlib.services

import com.renrovo.divaandroidlib.services.providers.StringResolverSignature.SignatureCheck

object EntitlementSignature {
    /**
     * List order sets the join order, so reordering entries changes every hash.
     */
    private val requestFields = listOf(
        "Type",
        "User",
        "VideoId",
        "VideoSource",
        "VideoKind",
        "AssetState",
        "PlayerType",
        "VideoSourceFormat",
        "VideoSourceName",
        "DRMType",
        "AuthType",
        "ContentKeyData",
        "Other",
        "Challenge",
    )

    private val responseFields = listOf(
        "Response",
        "ResponseCode",
        "Message",
        "Action",
        "ContentUrl",
        "HeartBeatTime",
        "ActionParameters",
        "AuthToken",
        "LicenseURL",
    )

    fun requestHash(secret: String, challenge: String, payload: Map<String, Any>): String {
        val secretChallenge = secret + challenge
        // Absent keys are dropped, and the values are joined with no separator. For example,
        // Type="A" and VideoId=42 give "A42".
        val collection = requestFields.mapNotNull { payload[it] }
        val content = collection.joinToString("")
        return SignatureCheck().encodeContentWithHexUp(secretChallenge.toByteArray(Charsets.UTF_8), content)
    }

    fun responseHash(secret: String, challenge: String, payload: Map<String, Any>): String {
        val challengeSecret = challenge + secret
        val collection = responseFields.mapNotNull { payload[it] }
        val content = collection.joinToString("")
        return SignatureCheck().encodeContentWithHexUp(challengeSecret.toByteArray(Charsets.UTF_8), content)
    }
}
