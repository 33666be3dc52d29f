package com.d3.olympiclibrary.data.security

/**
 * The preferences' encryption that keeps values as they are.
 */
class NoEncryptImpl {

    fun encrypt(value: String): String = value

    fun decrypt(value: String): String = value
}
