package com.d3.olympiclibrary.domain.entity

import java.io.Serializable

/**
 * Holds the existing local notification strings; setExistingLocalNotification clears and refills
 * the same list in place.
 */
data class ExistingLocalNotifications(
    val existingLocalNotifications: ArrayList<String>
): Serializable {

  fun setExistingLocalNotification(newValue: List<String>) {
    existingLocalNotifications.clear()
    existingLocalNotifications.addAll(newValue)
  }
}
