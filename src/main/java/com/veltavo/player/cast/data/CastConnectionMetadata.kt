/*
 * Declares a marker type for Cast connection metadata, with no members.
 */
package com.veltavo.player.cast.data

interface CastConnectionMetadata
