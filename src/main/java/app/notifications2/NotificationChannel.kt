package app.notifications2

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * unlocked, enabled and selectedValue have no SerializedName, so Gson matches them by field name.
 */
open class NotificationChannel(
    @SerializedName("name")
    val name: String? = null,

    @SerializedName("context")
    val context: String? = null,

    @SerializedName("tag")
    val tag: String? = null,

    @SerializedName("description")
    val description: String? = null,

    @SerializedName("defaultIn")
    val defaultIn: Boolean? = false,

    @SerializedName("children")
    val children: ChannelList? = null,

    @SerializedName("tags")
    val tags: ChannelList? = null,

    val unlocked: Boolean? = false,

    val enabled: Boolean? = false,

    var selectedValue: String? = null
) : Serializable {

    /** Marks the row that opens the list of all subscribed categories. */
    var isViewAll: Boolean? = false

    /**
     * Shallow copy. The children and tags lists are shared with the original.
     */
    fun copy(): NotificationChannel =
        NotificationChannel(name, context, tag, description, defaultIn, children, tags, unlocked, enabled, selectedValue)

    override fun toString(): String {
        return "$name $tag ($context)"
    }

    /**
     * True if any tag's selection differs from its default. Example: tags a(defaultIn=true) and
     * b(false). Filter {a} gives false; filter {b} gives true. Null tags give false.
     */
    fun matchesFilterTags(filterTags: Set<String>): Boolean =
        tags?.items?.any {
            (filterTags.contains(it.tag) && it.defaultIn != true)
                    || (!filterTags.contains(it.tag) && it.defaultIn == true)
        } == true

    // checks if only the description attribute is defined
    fun isDescriptionOnly(): Boolean =
        description != null && name == null && children == null && tag == null && tags == null

    // checks if a named item has children or tags defined
    fun isGroup(): Boolean =
        name != null && (children != null || tags != null)

    // checks if a named, tagged item is not enabled
    fun isDisabledTagged(): Boolean =
        tag != null && name != null && enabled == false

    // checks if only the name attribute is populated and the item is not enabled
    fun isPlainItem(): Boolean =
        name != null && children == null && tag == null && tags == null && description == null && enabled == false

    /**
     * A null enabled value counts as not selectable.
     */
    fun isSelectable(): Boolean =
        name != null && enabled == true
}
