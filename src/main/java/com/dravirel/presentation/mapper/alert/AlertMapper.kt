/*
 * Maps one alertable's alerts for the notification settings (the screens show the alerts as read).
 */
package com.dravirel.presentation.mapper.alert

import javax.inject.Inject

class AlertMapper @Inject constructor()
