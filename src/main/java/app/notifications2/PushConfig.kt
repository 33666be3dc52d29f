/*
 * Holds push notification settings that Gson reads from the "marketing", "bestofbtsport" and
 * "channels" keys, every one nullable and Serializable. CategorySettings has mutable fields set
 * after construction, while MarketingSettings takes its values as constructor arguments.
 * hasAnyCategory is true as soon as one section is present.
 */
package app.notifications2

import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class PushConfig(
    @SerializedName("marketing")
    val marketing: MarketingSettings? = null,

    @SerializedName("bestofbtsport")
    val bestOfBtSport: CategorySettings? = null,

    @SerializedName("channels")
    val channels: NotificationChannel? = null
) : Serializable {

    open class CategorySettings : Serializable {
        @SerializedName("name")
        var name: String? = null

        @SerializedName("description")
        var description: String? = null

        @SerializedName("tag")
        var tag: String? = null

        @SerializedName("defaultIn")
        var defaultIn = false
    }

    open class MarketingSettings(
        @SerializedName("name")
        val name: String? = null,

        @SerializedName("description")
        val description: String? = null
    ) : Serializable

    fun hasAnyCategory(): Boolean =
        marketing != null || bestOfBtSport != null || channels != null
}
