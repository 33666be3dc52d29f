/*
 * Maps the alertables of all sports for the more-notifications screen (the screen shows the
 * alertables as read).
 */
package com.dravirel.presentation.mapper.alert

import javax.inject.Inject

class AllSportsAlertMapper @Inject constructor()
