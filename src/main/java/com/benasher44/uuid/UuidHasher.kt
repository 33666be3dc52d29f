/*
 * Declares an incremental hashing contract: feed bytes through update, then take the hash from
 * digest.
 */
package com.benasher44.uuid

/**
 * stateful hasher (similar to [java.security.MessageDigest]).
 */
interface UuidHasher {
    fun update(input: ByteArray)
    fun digest(): ByteArray
    val version: Int
}
