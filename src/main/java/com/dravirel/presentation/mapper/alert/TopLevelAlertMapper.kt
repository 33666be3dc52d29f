/*
 * Maps the alertables of the notification settings' first screen (the screen shows them as read).
 */
package com.dravirel.presentation.mapper.alert

interface TopLevelAlertMapper
