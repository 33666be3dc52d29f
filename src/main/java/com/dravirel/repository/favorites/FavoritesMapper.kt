/*
 * Maps the user's favourites between the GraphQL back end and the app's favourite models.
 */
package com.dravirel.repository.favorites

import javax.inject.Inject

class FavoritesMapper @Inject constructor()
