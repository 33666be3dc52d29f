/*
 * Binds a list of video items to reusable list cells for a single-choice picker, with at most one
 * item marked as selected at a time through setSelectedItem. Each cell shows a title, a
 * description, a thumbnail and a selection bar, coloured from the engine's custom colour settings
 * when these are set. Thumbnail downloads are tracked per recycled cell view, so a reused cell
 * cancels its old download before it starts a new one. Taps are not handled here; they are
 * forwarded through the event returned by onItemSelected.
 */
package com.renrovo.divaandroidlib.ui.AdditionalInfo

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import com.renrovo.divaandroidlib.Commons
import com.renrovo.divaandroidlib.DivaEngine
import com.renrovo.divaandroidlib.R
import com.renrovo.divaandroidlib.events.Event
import com.renrovo.divaandroidlib.models.MRSSModel
import com.renrovo.divaandroidlib.web.Http

import androidx.core.graphics.ColorUtils

import java.util.ArrayList
import java.util.HashMap

import okhttp3.Call

class MultistreamListAdapter(private val divaEngine: DivaEngine,
                             private val context: Context,
                             private val fromVideoListFragment: Boolean,
                             private val hilightColor: Int): BaseAdapter() {

    /**
     * Backing list. It is refilled in place by setItems, so callers' lists are copied rather than
     * kept.
     */
    private val items = ArrayList<AdapterItem>()
    /**
     * Fired with the tapped item's model from each cell's click listener; subscribers get it
     * through onItemSelected.
     */
    private val itemSelectedEvent = Event<MRSSModel?>()
    private val settingsService = divaEngine.settingsService
    private val resolverService = divaEngine.stringResolverService
    /**
     * Worked out once at construction, so the context passed in must be an Activity or the cast
     * throws.
     */
    private val isSmartphone = Commons.Android.isSmartPhone(context as Activity)

    /**
     * isSelected is mutable so that setSelectedItem can change the selection without rebuilding
     * the list.
     */
    class AdapterItem(var isSelected: Boolean = false,
                      var mrssModel: MRSSModel? = null)

    // Pending thumbnail requests and last requested thumbnail urls, keyed by the cell view's hash code
    var requests = HashMap<Int, Call?>()
    /**
     * A key keeps the last values of whatever item that recycled cell showed, not of a fixed
     * position.
     */
    var urls = HashMap<Int, String?>()

    fun setItems(items: List<AdapterItem>) {
        // AdapterItem does not override equals, so this only skips the refresh when the same
        // instances arrive in the same order.
        if (this.items == items) {
            return
        }

        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    fun setSelectedItem(uid: String?) {
        for (item in items) {
            // Kotlin's nullable equals treats two nulls as equal, so a null uid selects every item
            // whose model or id is null.
            item.isSelected = uid.equals(item.mrssModel?.id, ignoreCase = true)
        }
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(pos: Int): MRSSModel? {
        return items[pos].mrssModel
    }

    override fun getItemId(pos: Int): Long {
        return pos.toLong()
    }

    fun getItemPosition(uid: String?): Int {
        // When nothing matches, find yields null and indexOf(null) returns -1, because the list
        // holds no null entries.
        return items.indexOf(items.find { uid.equals(it.mrssModel?.id, ignoreCase = true) })
    }

    private fun isColorDark(color: Int): Boolean {
        // Relative luminance runs from 0 (black) to 1 (white), so anything below the midpoint
        // counts as dark.
        return (ColorUtils.calculateLuminance(color) < 0.5)
    }

    private fun darkenColor(color: Int): Int {
        val hsv = FloatArray(3)
        Color.colorToHSV(color, hsv)
        // Scales brightness, e.g. a value of 0.8 becomes 0.48; lightenColor below turns 0.4 into
        // 0.6.
        hsv[2] *= 0.6f // value component
        val brighterColor = Color.HSVToColor(hsv)
        return brighterColor
    }

    private fun lightenColor(color: Int): Int {
        val hsv = FloatArray(3)
        Color.colorToHSV(color, hsv)
        hsv[2] *= 1.5f // value component
        val brighterColor = Color.HSVToColor(hsv)
        return brighterColor
    }

    private fun getColorFromCustomColors(colorParam: String): String? {
        // Null also comes back when there are no settings or no custom colour block.
        val colorCode = divaEngine.settingsService.settingData?.customColor?.getColorString(colorParam, divaEngine.stringResolverService)
        // pure red is treated as no custom color
        if (colorCode == "#FFFF0000") {
            return null
        }
        return colorCode
    }

    /**
     * Reuses convertView when given, so every field below must be set again on each call, or the
     * cell would keep the state of the item it showed before.
     */
    override fun getView(pos: Int, convertView: View?, viewGroup: ViewGroup): View {
        var v: View
        if (convertView == null) {
            val inflater = LayoutInflater.from(context)
            v = inflater.inflate(R.layout.diva_multistream_list_cell, viewGroup, false)

        } else {
            v = convertView
        }

        val item = items[pos];
        val separator = v.findViewById<View>(R.id.separator)
        val selection = v.findViewById<View>(R.id.selection)
        val title = v.findViewById<TextView>(R.id.title)
        val description = v.findViewById<TextView>(R.id.description)
        val image = v.findViewById<ImageView>(R.id.image)
        val placeholder = v.findViewById<ImageView>(R.id.image_placeholder)


        selection.visibility = if (item.isSelected) View.VISIBLE else View.INVISIBLE
        selection.setBackgroundColor(hilightColor)

        title.text = item.mrssModel?.title
        description.text = item.mrssModel?.description

        title.setTextColor(if (isSmartphone) Color.BLACK else Color.WHITE)
        description.setTextColor(if (isSmartphone) Color.BLACK else Color.WHITE)

        // Custom foreground colour; when absent, the black (smartphone) or white (tablet) text
        // colours set above stay in place.
        var colorFromCustomColors = getColorFromCustomColors("overlayFg")

        if (colorFromCustomColors != null) {
            if (isSmartphone) {
                // Only on smartphones is the separator tinted, drawn at a quarter opacity.
                separator.setBackgroundColor(Color.parseColor(colorFromCustomColors))
                separator.alpha = 0.25f
            }
            title.setTextColor(if (isSmartphone) Color.parseColor(colorFromCustomColors) else Color.WHITE)
            description.setTextColor(
                    if (isSmartphone) Color.parseColor(colorFromCustomColors) else Color.WHITE
            )
        }

        // 360° videos get their own play icon; a missing model falls back to the ordinary play
        // icon.
        placeholder.setImageResource(if (item.mrssModel?.is360 == true) R.drawable.diva_video360 else R.drawable.diva_commentary_play)

        val prevReq = requests[v.hashCode()]
        val url = item.mrssModel?.videoThumbnail
        // The image is only reset and refetched when this cell last showed a different url, so
        // rebinding the same item keeps the loaded thumbnail and avoids flicker.
        if (urls[v.hashCode()] != url) {
            image.setImageDrawable(null)
            image.invalidate()
            if(isSmartphone) {
                if (fromVideoListFragment) {
                    image.setImageResource(R.drawable.diva_placeholder_video_list_empty)
                } else {
                    image.setImageResource(R.drawable.diva_placeholdermobile)
                }
            }else{
                if (fromVideoListFragment) {
                    image.setImageResource(R.drawable.diva_placeholder_video_list_empty_tablet)
                } else {
                    image.setImageResource(R.drawable.diva_placeholdertablet)
                }
            }
            // Stops a download still running for this cell's previous item, so a late response
            // cannot fill the image with the wrong thumbnail.
            if (prevReq != null) {
                prevReq.cancel()
            }
            val req = Http.initImageViewFromUrl(image, url)
            requests[v.hashCode()] = req
        }
        // Recorded even when unchanged, so the next bind of this cell compares against this url.
        urls[v.hashCode()] = url


        // Unselected cells are cleared to transparent, so a recycled cell does not keep a selected
        // background.
        if (item.isSelected) {
            if(isSmartphone) {
                setSmartPhoneBackground(v)
            } else {
                v.setBackgroundResource(R.drawable.diva_multistream_gradient_drawable)
            }

        } else {
            v.setBackgroundColor(Color.parseColor("#00000000"))
        }

        // Set again on each bind so the listener captures the item now shown, not the one the
        // recycled cell held before.
        v.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                itemSelectedEvent.trigger(item.mrssModel)
            }
        })

        return v
    }

    /**
     * Returns the first selected item, or null when none is selected or the list is empty.
     */
    fun getItemSelected(): MRSSModel? {
        val selectedItem = items.firstOrNull { it.isSelected }
        return selectedItem?.mrssModel
    }

    fun onItemSelected(): Event<MRSSModel?> {
        return itemSelectedEvent
    }

    /**
     * Dark custom backgrounds are lightened and light ones darkened, so the selected row stands
     * out from the overlay background; without a custom colour a fixed light grey is used.
     */
    private fun setSmartPhoneBackground(view: View) {
        var colorDefault = Color.parseColor("#F8F8F8")
        val bgColor= getColorFromCustomColors("overlayBg")

        if (bgColor != null) {
            if (isColorDark(Color.parseColor(bgColor))) {
                view.setBackgroundColor(lightenColor(Color.parseColor(bgColor)))
            } else {
                view.setBackgroundColor(darkenColor(Color.parseColor(bgColor)))
            }
        } else {
            view.setBackgroundColor(colorDefault)
        }
    }
}
