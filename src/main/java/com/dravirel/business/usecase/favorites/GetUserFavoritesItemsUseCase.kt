/*
 * The user's favourite sports, competitions and teams.
 */
package com.dravirel.business.usecase.favorites

interface GetUserFavoritesItemsUseCase
