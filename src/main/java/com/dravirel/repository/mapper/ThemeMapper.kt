/*
 * Maps the app's theme to the GraphQL back end's theme.
 */
package com.dravirel.repository.mapper

import javax.inject.Inject

class ThemeMapper @Inject constructor()
