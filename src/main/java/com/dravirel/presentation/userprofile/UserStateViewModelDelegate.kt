/*
 * The signed-in state of the user, for the view models that show it (favourites, sports).
 */
package com.dravirel.presentation.userprofile

interface UserStateViewModelDelegate
