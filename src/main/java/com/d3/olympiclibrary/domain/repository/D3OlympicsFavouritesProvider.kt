/*
 * Hands OlympicsFavourites to a completion callback instead of returning them.
 */
package com.d3.olympiclibrary.domain.repository

interface D3OlympicsFavouritesProvider {
    fun favourites(completion: (OlympicsFavourites) -> Unit)
}
