/*
 * Wraps a Gson-mapped "items" array of channels, and is itself a channel.
 */
package app.notifications2

import com.google.gson.annotations.SerializedName

class ChannelList : NotificationChannel() {
    @SerializedName("items")
    val items: List<NotificationChannel>? = null
}
