/*
 * Serializable notification title and body, with a trigger time in minutes and a fake flag.
 */
package com.d3.olympiclibrary.domain.entity

import java.io.Serializable

data class LocalNotificationEntity (
        val title: String,
        val body: String,
        val localNotificationsTriggerMinutes:Long,
        val localNotificationFake:Boolean
):Serializable
