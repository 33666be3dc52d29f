/*
 * A single no-argument call with no result, so callers learn no outcome.
 */
package com.d3.olympiclibrary.data.repository

/**
 * Interface per rimuovere le discipline preferite
 */
interface ClearFavouriteSportsProvider {
    fun clearFavouriteSports()
}
