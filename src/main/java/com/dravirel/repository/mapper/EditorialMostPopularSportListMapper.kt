/*
 * Maps the most popular sports of the editorial sports list (the list query asks for none).
 */
package com.dravirel.repository.mapper

import javax.inject.Inject

class EditorialMostPopularSportListMapper @Inject constructor()
