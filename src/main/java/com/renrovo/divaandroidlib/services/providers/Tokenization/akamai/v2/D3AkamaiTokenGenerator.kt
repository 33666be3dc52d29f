/*
 * Validates the config, works out start and expiry, assembles the tilde-separated fields, signs
 * exactly that text, then appends the token to the URL as one query parameter.
 */
package com.renrovo.divaandroidlib.services.providers.Tokenization.akamai.v2

import java.net.URLEncoder
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Akamai token v2: "ip=..~st=..~exp=..~acl=..~hmac=..", the hmac taken over the fields before
 * it with the hex-decoded shared key. The token is added to the URL as a query parameter.
 */
object D3AkamaiTokenGenerator {

    @JvmStatic
    fun generateToken(url: String, queryStringParameter: String, config: D3AkamaiTokenConfig): String {
        if (config.key.isEmpty()) throw IllegalArgumentException("no key")
        if (config.window <= 0) throw IllegalArgumentException("window must be > 0")
        // A start of 0 or below means now, in seconds; start 1000 with window 60 gives exp=1060.
        val start = if (config.startTime > 0) config.startTime else System.currentTimeMillis() / 1000
        val expiry = start + config.window
        val acl = if (config.isEarlyURLEncoding) URLEncoder.encode(config.acl, "UTF-8") else config.acl

        val fields = StringBuilder()
        if (config.getIP().isNotEmpty()) fields.append("ip=").append(config.getIP()).append('~')
        fields.append("st=").append(start).append('~')
        fields.append("exp=").append(expiry).append('~')
        fields.append("acl=").append(acl)

        val mac = Mac.getInstance(config.algorithm)
        mac.init(SecretKeySpec(hexToBytes(config.key), config.algorithm))
        // Each byte becomes two lowercase hex digits, so HmacSHA256's 32 bytes give 64 characters.
        val hmac = mac.doFinal(fields.toString().toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }
        val token = "$fields~hmac=$hmac"

        // A URL that already has a query gets &, otherwise ?; the token itself is appended
        // unencoded.
        val separator = if (url.contains('?')) '&' else '?'
        return "$url$separator$queryStringParameter=$token"
    }

    private fun hexToBytes(hex: String): ByteArray {
        // Odd length or a non-hex character is rejected before parsing; each pair then gives one
        // byte, so 0aff gives 0x0a and 0xff.
        if (hex.length % 2 != 0 || !hex.all { it.isDigit() || it.lowercaseChar() in 'a'..'f' }) {
            throw IllegalArgumentException("key must be hex")
        }
        return ByteArray(hex.length / 2) { hex.substring(it * 2, it * 2 + 2).toInt(16).toByte() }
    }
}
