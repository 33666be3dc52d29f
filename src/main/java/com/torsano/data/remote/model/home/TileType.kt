/*
 * Tile shapes are sent over the wire by their lowercase names and converted through
 * TileTypeSerializer.
 */
package com.torsano.data.remote.model.home

import kotlinx.serialization.Serializable

@Serializable(with = TileTypeSerializer::class)
public enum class TileType(public val serializedName: String) {
    RECTANGULAR("rectangular"),
    ROUND("round");
    companion object {
        fun deserialize(serialisedName: String): TileType {
            // Matching ignores case, so "ROUND" gives ROUND. An unknown name makes first throw
            // NoSuchElementException.
            return values().first { value ->
                value.serializedName.equals(serialisedName, ignoreCase = true)
            }
        }
    }
}
