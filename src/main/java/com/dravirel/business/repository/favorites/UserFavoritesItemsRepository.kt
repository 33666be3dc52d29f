/*
 * The signed-in user's favourite items (sports, competitions, teams) from the back end.
 */
package com.dravirel.business.repository.favorites

interface UserFavoritesItemsRepository
