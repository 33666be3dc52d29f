/*
 * Supplies play-by-play commentary rows to an Android list view and binds each row's colours,
 * multicam button, extra image and click handling. Rows live in `items`, which setItems and
 * setEmptyCommentaryItem replace in place before calling notifyDataSetChanged. getView draws each
 * row. Smartphones use the custom overlay colours from settings with fixed fallbacks, and other
 * devices use white text on gradient or transparent backgrounds. Taps fire itemSelectedEvent or
 * itemMulticamEvent, which callers reach through onItemSelected and onMulticamSelected. Image
 * downloads are tracked in `requests`, keyed by cell view hash code. Replacing the items cancels
 * those downloads.
 */
package com.renrovo.divaandroidlib.ui.AdditionalInfo

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils

import com.renrovo.divaandroidlib.Commons
import com.renrovo.divaandroidlib.DivaEngine
import com.renrovo.divaandroidlib.R
import com.renrovo.divaandroidlib.components.FontTextView
import com.renrovo.divaandroidlib.events.Event
import com.renrovo.divaandroidlib.logging.Logger
import com.renrovo.divaandroidlib.services.MulticamService
import com.renrovo.divaandroidlib.services.PushEngine.PlayByPlay
import com.renrovo.divaandroidlib.services.PushEngine.PlayByPlayBodyPbpCom
import com.renrovo.divaandroidlib.services.PushEngine.PlayByPlayItemType
import com.renrovo.divaandroidlib.services.PushEngine.PlayByPlayPbpComUtils
import com.renrovo.divaandroidlib.services.SettingsService
import com.renrovo.divaandroidlib.services.StringResolverService
import com.renrovo.divaandroidlib.services.VocabularyService
import com.renrovo.divaandroidlib.services.providers.MediaPlayerService
import com.renrovo.divaandroidlib.ui.HighlightsMode
import com.renrovo.divaandroidlib.utils.DivaHandlers
import com.renrovo.divaandroidlib.web.Http

import java.io.IOException
import java.util.Date

import okhttp3.Call
import okhttp3.Response

// A parcel carries neither the engine nor a context, so restoring from one is not implemented.
private fun <T> notFromParcel(what: String): T = TODO(what)

/**
 * BaseAdapter whose rows are AdapterItem entries. It also declares Parcelable, but writeToParcel
 * stores nothing.
 */
class CommentaryListAdapter : BaseAdapter, Parcelable {

    internal val divaEngine: DivaEngine
    // Replaced in place by setItems and setEmptyCommentaryItem. getView and getItem index it
    // directly by list position.
    internal var items: MutableList<AdapterItem>
    internal val itemSelectedEvent: Event<PlayByPlay>
    private val itemMulticamEvent: Event<PlayByPlay>
    private val context: Context
    // Fixed at construction. Nearly every colour and drawable choice in getView branches on it.
    private val isSmartphone: Boolean

    private val mediaPlayerService: MediaPlayerService
    private val settingsService: SettingsService
    private val vocabularyService: VocabularyService
    private val resolverService: StringResolverService
    private val multicamService: MulticamService

    // True whenever the configured highlights mode is anything but NONE. While true, getView never
    // shows a multicam button.
    private var isHighlightMode: Boolean
    // pending image requests, keyed by the hash code of the cell view
    var requests: HashMap<Int, Call?>
    // cells whose image request was cancelled by setItems and must be bound again
    private val cancelledCells = HashSet<Int>()

    constructor(parcel: Parcel) : this(notFromParcel<DivaEngine>("divaEngine"), notFromParcel<Context>("context"))

    // `context` must be an Activity, because the cast below throws ClassCastException for any
    // other Context.
    constructor(divaEngine: DivaEngine, context: Context) {
        this.divaEngine = divaEngine
        this.context = context
        this.items = ArrayList();
        this.itemSelectedEvent = Event()
        this.itemMulticamEvent = Event()
        this.isSmartphone = Commons.Android.isSmartPhone(context as Activity)

        this.mediaPlayerService = this.divaEngine.mediaPlayerService
        this.settingsService = this.divaEngine.settingsService
        this.vocabularyService = this.divaEngine.vocabularyService
        this.resolverService = this.divaEngine.stringResolverService
        this.multicamService = this.divaEngine.multicamService
        this.isHighlightMode = divaEngine.configuration.highlightsMode != HighlightsMode.NONE

        this.requests = hashMapOf<Int, Call?>()
    }

    // Keeps hue and saturation and scales the HSV value by 0.6, so a value of 1.0 becomes 0.6.
    private fun darkenColor(inColor: Int): Int {
        val hsv = FloatArray(3)
        Color.colorToHSV(inColor, hsv)
        hsv[2] *= 0.6f // value component
        return Color.HSVToColor(hsv)
    }

    // Returns null when settings, their custom colours or the key's string are missing, or when
    // the string is exactly "#FFFF0000". Callers then fall back to their own defaults. Non-null
    // results go to Color.parseColor, which throws IllegalArgumentException for strings it cannot
    // parse.
    private fun getColorFromCustomColors(colorKey: String): String? {
        return divaEngine.settingsService.settingData?.customColor?.getColorString(colorKey, divaEngine.stringResolverService)?.let {
            if (it == "#FFFF0000") {
                return null
            } else {
                return it
            }
        }
    }

    // Relative luminance below 0.5 counts as dark. Callers use this to choose lighten or darken,
    // so the result contrasts with the overlay background.
    private fun isColorDark(color: Int): Boolean {
        return ColorUtils.calculateLuminance(color) < 0.5
    }

    // Scales the HSV value by 1.5, so a value of 0.4 becomes 0.6. Hue and saturation stay
    // unchanged.
    private fun lightenColor(inColor: Int): Int {
        val hsv = FloatArray(3)
        Color.colorToHSV(inColor, hsv)
        hsv[2] *= 1.5f // value component
        return Color.HSVToColor(hsv)
    }

    // Only most-important rows on non-smartphone devices get the gradient drawable. All other rows
    // get a fully transparent background.
    internal fun setBackgroundNormal(view: View, isMostImportant: Boolean) {
        if (!isSmartphone && isMostImportant) {
            view.setBackgroundResource(R.drawable.diva_commentary_gradient_drawable)
        } else {
            view.setBackgroundColor(Color.parseColor("#00000000"))
        }
    }

    // On smartphones, a dark overlayBg is lightened and a light one is darkened. Without overlayBg
    // the row uses #F8F8F8. Other devices reuse the gradient drawable. The row click listener
    // shows this state for 1000 ms.
    internal fun setBackgroundPressed(view: View) {
        if (isSmartphone) {
            val bg = getColorFromCustomColors("overlayBg")

            if (bg != null) {
                if (isColorDark(Color.parseColor(bg))) {
                    view.setBackgroundColor(lightenColor(Color.parseColor(bg)))
                } else {
                    view.setBackgroundColor(darkenColor(Color.parseColor(bg)))
                }
            } else {
                view.setBackgroundColor(Color.parseColor("#F8F8F8"))
            }
        } else
            view.setBackgroundResource(R.drawable.diva_commentary_gradient_drawable)
    }

    // After this call the events no longer serve their subscribers, and getCount returns 0 until
    // items are set again.
    fun dispose() {
        itemSelectedEvent.dispose()
        itemMulticamEvent.dispose()
        items.clear()
    }

    override fun getCount(): Int {
        return items.size
    }

    // Matches ids case-insensitively and returns the index of the first match. A null id or no
    // match gives -1.
    fun getItemPosition(id: String?): Int {
        return items.firstOrNull { x ->
            id != null && id.equals(x.pbp?.id, ignoreCase = true)
        } ?.let {
            items.indexOf(it)
        } ?: -1
    }

    // Must run on the UI thread like any adapter view binding. The image callback below relies on
    // that ordering.
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.diva_commentary_list_cell, parent, false)

        val item = items[position]
        // The tag stores the item's hash code, so a recycled cell already bound to this same item
        // is returned untouched, unless setItems cancelled its image request. This skips rebinding
        // and also keeps its image request alive.
        val wasCancelled = cancelledCells.remove(view.hashCode())
        // AdapterItem is a plain class, so hashCode is identity-based. Only the very same instance
        // skips rebinding, and an equal-looking new instance is bound again.
        if (view.tag == item.hashCode() && !wasCancelled)
            return view

        Logger.debug("Cell reuse ${view.hashCode()}: $position ${view.tag?.hashCode()} => ${item.hashCode()}")
        view.tag = item.hashCode()

        val separator = view.findViewById<View>(R.id.separator)
        val mostImportantBar = view.findViewById<View>(R.id.most_important_bar)
        val mostImportantSeparatorTop = view.findViewById<View>(R.id.most_important_separator_top)
        val mostImportantSeparatorBottom = view.findViewById<View>(R.id.most_important_separator_bottom)
        val circle = view.findViewById<View>(R.id.circle)
        val circleInner = view.findViewById<View>(R.id.circle_inner)
        val emptyImage = view.findViewById<ImageView>(R.id.empty_image)

        val time = view.findViewById<FontTextView>(R.id.time)
        val description = view.findViewById<FontTextView>(R.id.description)

        val extraContent = view.findViewById<View>(R.id.extra_content)
        val extraImage = view.findViewById<ImageView>(R.id.extra_image)

        val multicam = view.findViewById<View>(R.id.multicam)
        val multicamIcon = view.findViewById<ImageView>(R.id.multicam_icon)
        val multicamText = view.findViewById<TextView>(R.id.multicam_text)

        // Rows with no pbp, or with a body that is not commentary, keep the new tag but are left
        // unbound. A recycled view then still shows whatever it displayed before.
        if (item.pbp == null || item.pbp?.body !is PlayByPlayBodyPbpCom) {
            return view
        }

        val pbp = item.pbp?.body as PlayByPlayBodyPbpCom
        // Smartphones use overlayFg and fall back to #4E575D. Other devices always use white.
        val fontColor = if (isSmartphone)
            getColorFromCustomColors("overlayFg") ?: "#4E575D" else "#FFFFFF"
        description.setTextColor(Color.parseColor(fontColor))

        // Hidden by default and shown on smartphones only when overlayFg exists, at 25% alpha. The
        // most-important branch below overrides this visibility again.
        mostImportantSeparatorTop.visibility = View.GONE
        if (isSmartphone) {
            getColorFromCustomColors("overlayFg")?.let {
                mostImportantSeparatorTop.visibility = View.VISIBLE
                mostImportantSeparatorTop.setBackgroundColor(Color.parseColor(it))
                mostImportantSeparatorTop.alpha = 0.25f
            }
        }

        time.setTextColor(if(isSmartphone)
            getColorFromCustomColors("overlayFg")?.let { Color.parseColor(it) } ?:Color.BLACK else Color.WHITE)

        time.setIsSizeFitWidth(true)

        // These backgrounds are reloaded on every bind. Colour changes made below therefore start
        // from the resource defaults each time.
        multicam.background = ResourcesCompat.getDrawable(view.resources, if (isSmartphone) R.drawable.diva_button_transparent else R.drawable.diva_button_light_grey, null)
        multicamText.setTextColor(Color.parseColor(if (isSmartphone) getColorFromCustomColors("overlayFg") ?: "#545459" else "#FFFFFF"))
        circleInner.background = ResourcesCompat.getDrawable(view.resources, if (isSmartphone) R.drawable.diva_view_circle_filled else R.drawable.diva_view_circle_filled_white, null)
        circle.background = ResourcesCompat.getDrawable(view.resources, if (isSmartphone) R.drawable.diva_view_circle else R.drawable.diva_view_circle_white, null)

        if (isSmartphone) {
            getColorFromCustomColors("overlayFg")?.let {
                separator.setBackgroundColor(Color.parseColor(it))
                separator.alpha = 0.25f
                try {
                    // The cast throws if the drawable is not a GradientDrawable. The exception is
                    // caught and only logged, so the stroke stays at its resource colour.
                    val circleBackground = circle.background as GradientDrawable
                    // mutate() keeps the stroke change from spreading to other drawables of the
                    // same resource that share constant state.
                    circleBackground.mutate()
                    circleBackground.setStroke(1, Color.parseColor(it))
                } catch(ex: Exception) {
                    Logger.debug("")
                }
            }

            getColorFromCustomColors("overlayBg")?.let {
                try {
                    val multicamBackground = multicam.background as GradientDrawable
                    multicamBackground.mutate()
                    // Uses the same lighten-or-darken rule as setBackgroundPressed, so the button
                    // contrasts with overlayBg.
                    multicamBackground.setColor(if (isColorDark(Color.parseColor(it))) lightenColor(Color.parseColor(it)) else darkenColor(Color.parseColor(it)))
                } catch (ex: Exception) {
                    Logger.debug("")
                }
            }
        }


        // This is the placeholder row built by setEmptyCommentaryItem. Its body text is a
        // vocabulary key, which is translated here. The row shows the empty image and italic text,
        // gets no click listener and starts no image request.
        if (item.pbp?.id.equals("diva_commentary_empty_item", true)) {

            mostImportantBar.visibility = View.GONE
            mostImportantSeparatorBottom.visibility = View.GONE
            emptyImage.visibility = View.VISIBLE
            circleInner.visibility = View.GONE
            time.visibility = View.GONE
            extraContent.visibility = View.GONE

            description.text = vocabularyService.getTranslation((pbp as PlayByPlayBodyPbpCom).text)
            description.setCustomFont("Roboto-Italic.ttf")
            if (isSmartphone) {
                getColorFromCustomColors("overlayFg")?.let {
                    description.setTextColor(Color.parseColor(it))
                }
            }

            view.setOnClickListener(null)
            setBackgroundNormal(view, item.mostImportant)
            return view
        }

        // The separator is made INVISIBLE rather than GONE, so it still takes up its space. The
        // top separator appears only on the first row. The highlight bar colour comes from
        // overlayHighlightFgLight on smartphones and from overlayHighlightFg elsewhere.
        if (item.mostImportant) {
            separator.visibility = View.INVISIBLE
            mostImportantBar.visibility = View.VISIBLE
            mostImportantSeparatorTop.visibility = if (position == 0) View.VISIBLE else View.GONE
            mostImportantSeparatorBottom.visibility = View.VISIBLE

            settingsService.settingData?.let {
                mostImportantBar.setBackgroundColor(if (isSmartphone) it.customColor.getColor("overlayHighlightFgLight", resolverService) else it.customColor.getColor("overlayHighlightFg", resolverService))
            }
        } else {
            separator.visibility = View.VISIBLE
            mostImportantBar.visibility = View.GONE
            mostImportantSeparatorTop.visibility = View.GONE
            mostImportantSeparatorBottom.visibility = View.GONE
        }

        emptyImage.visibility = View.GONE
        description.visibility = View.VISIBLE
        // Regular rows show the commentary text as-is, without translation.
        description.text = pbp.text
        description.setCustomFont("Roboto-Regular.ttf")

        time.text = pbp.gameTime
        // With an empty or null game time, the time label is hidden and the inner circle is shown
        // in its place.
        val isTimeEmpty = TextUtils.isEmpty(pbp.gameTime)
        time.visibility = if (isTimeEmpty) View.GONE else View.VISIBLE
        circleInner.visibility = if (isTimeEmpty) View.VISIBLE else View.GONE

        // Both flags need highlight mode off and the matching multicam service feature enabled.
        // The platform priority list falls back to an empty list when settings are missing.
        val isMulticam = if(isHighlightMode || !multicamService.isEnabled()) false else PlayByPlayPbpComUtils.isMulticam(item.pbp, settingsService?.settingData?.video?.videoPlatformsPriority ?: listOf<String>())
        val isMulticam360 = if(isHighlightMode || !multicamService.is360Enabled()) false else PlayByPlayPbpComUtils.isMulticam360(item.pbp, settingsService?.settingData?.video?.videoPlatformsPriority ?: listOf<String>())

        // A recycled cell may carry a button, icon or listener from its previous row, so all of
        // them are reset before either branch runs.
        multicamIcon.setImageDrawable(null)

        multicam.isClickable = false
        multicam.visibility = View.GONE
        multicam.setOnClickListener(null)
        // When both flags are true, the 360 button wins and the plain multicam branch is skipped.
        if(isMulticam360) {
            multicamText.text = vocabularyService.getTranslation("diva_360multicam")
            multicam.isClickable = true
            multicam.visibility = View.VISIBLE
            // On smartphones the white icon is used only when a custom overlayBg exists, and the
            // black one otherwise. Other devices always get white.
            multicamIcon.setImageDrawable(ResourcesCompat.getDrawable(view.resources, if (isSmartphone) if (getColorFromCustomColors("overlayBg") != null) R.drawable.diva_commentary_multicam360_white else R.drawable.diva_commentary_multicam360_black else R.drawable.diva_commentary_multicam360_white, null))

            if (isMulticam360) {
                multicam.setOnClickListener {
                    // Taps are ignored during an ad phase, an active DAI ad, or when an IMA ad
                    // break is ready. The plain multicam button below checks only the first two
                    // conditions.
                    if (divaEngine.advService.isAdPhase || divaEngine.daiService.adActive || divaEngine.advService.advIMAService.adBreakReady) {
                        return@setOnClickListener
                    }

                    onMulticamSelected().trigger(item.pbp!!)
                    divaEngine.analyticService.trackCommentaryMulticam360Click(pbp.type, item.pbp!!.timecode.time.toString())
                }
            }
        } else if(isMulticam) {
            multicamText.text = vocabularyService.getTranslation("diva_multicam")
            multicam.isClickable = true
            multicam.visibility = View.VISIBLE
            multicamIcon.setImageDrawable(ResourcesCompat.getDrawable(view.resources, if (isSmartphone) if(getColorFromCustomColors("overlayBg") != null) R.drawable.diva_commentary_multicam_white else R.drawable.diva_commentary_multicam_black else R.drawable.diva_commentary_multicam_white, null))

            if (isMulticam) {
                multicam.setOnClickListener {
                    if (divaEngine.advService.isAdPhase || divaEngine.daiService.adActive) {
                        return@setOnClickListener
                    }

                    this.onMulticamSelected().trigger(item.pbp!!)
                    divaEngine.analyticService.trackCommentaryMulticamClick(pbp.type, item.pbp!!.timecode.time.toString())
                }
            }
        }

        // The same key indexes both `requests` and `cancelledCells`, tying each download to the
        // cell view rather than to an item.
        val key = view.hashCode()

        try {
            // Cancelling this cell's earlier download keeps a late response from putting an old
            // row's image into the reused cell.
            requests.get(key)?.let { r -> r.cancel() }
            requests.remove(key)
            // Shown up front only when a multicam button is visible. A successful image load also
            // makes it visible.
            extraContent.visibility = if(isMulticam || isMulticam360) View.VISIBLE else View.GONE
            extraImage.setImageDrawable(null)
            extraImage.invalidate()
            // The URL comes from the settings parameter named after the body type plus "_big",
            // passed through the resolver. If any step yields null, no request is made.
            resolverService.resolve(settingsService?.settingData?.settingsCustomPbPModel?.getParam(pbp.type + "_big")?.value)?.let {
                // The callback posts to the main handler. That work cannot run until this getView
                // returns on the same thread, so thisRequest is assigned by then.
                var thisRequest: Call? = null
                val request = Http.getBitmap(it, { ex: IOException?, res: Response?, bitmap: Bitmap? ->

                    // The callback may run off the main thread, so the map access and view
                    // updates are posted to the main handler.
                    DivaHandlers.main.post {
                        val r = requests.get(key)
                        // Only the request still registered for this cell may change it. A
                        // replaced request, or one cleared by setItems or setEmptyCommentaryItem,
                        // finds a different entry or null and does nothing.
                        if (r === thisRequest) {
                            requests.remove(key)

                            // Images of 1 pixel or less in either dimension count as no image, so
                            // the view is cleared instead.
                            if (r != null && !r.isCanceled() && ex == null && bitmap != null && bitmap.getWidth() > 1 && bitmap.getHeight() > 1) {
                                extraContent.visibility = View.VISIBLE
                                extraImage.setImageBitmap(bitmap);
                                extraImage.invalidate();
                            } else {
                                extraImage.setImageDrawable(null);
                                extraImage.invalidate();
                            }
                        }
                    }
                })

                thisRequest = request
                requests.put(key, request)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        // A tap shows the pressed background, restores the normal one after 1000 ms, fires
        // itemSelectedEvent and then reports the click to analytics.
        view.setOnClickListener {
            setBackgroundPressed(view)

            view.postDelayed({
                setBackgroundNormal(view, item.mostImportant)
            }, 1000)

            this.itemSelectedEvent.trigger(item.pbp!!)

            divaEngine.analyticService.trackCommentaryClick(pbp.type, item.pbp!!.timecode.time.toString())
        }

        setBackgroundNormal(view, item.mostImportant)

        return view
    }

    // Callers subscribe here to row taps. The event carries the tapped PlayByPlay.
    fun onItemSelected(): Event<PlayByPlay> {
        return itemSelectedEvent
    }

    // Fired by either multicam button with the row's PlayByPlay, before the analytics call.
    fun onMulticamSelected(): Event<PlayByPlay> {
        return itemMulticamEvent
    }

    // Cancels and forgets every pending download, then leaves exactly one placeholder row. Its id
    // matches the check in getView, and its text "diva_noplaybyplay" is translated there. Each
    // call creates a new AdapterItem, so every cell showing it is bound again.
    fun setEmptyCommentaryItem() {

        for (request in requests) {
            request.value?.let { r -> r.cancel() }
        }

        requests.clear()

        items.clear()
        items.add(AdapterItem(false, PlayByPlay("diva_commentary_empty_item",
                                                Date(),
                                                PlayByPlayItemType.COM,
                                                "",
                                                PlayByPlayBodyPbpCom("M",
                                                                     "diva_noplaybyplay",
                                                                     0,
                                                                     "0",
                                                                     "M",
                                                                     "",
                                                                     0,
                                                                     "",
                                                                     "",
                                                                     arrayListOf(),
                                                                     arrayListOf()))))

        notifyDataSetChanged()
    }

    // `==` compares the lists element by element, and AdapterItem equality is identity. The call
    // returns early only when the same instances arrive in the same order, including when the
    // adapter's own list is passed in.
    fun setItems(items: MutableList<AdapterItem>) {

        if(this.items == items) {
            return
        }

        for (request in requests) {
            request.value?.let { r -> r.cancel() }
            // Marks each cell that still has a download, so getView binds it again even when its
            // tag matches. That restarts the cancelled image load.
            cancelledCells.add(request.key)
        }

        requests.clear()

        // Contents are copied into the existing list, so later changes to the caller's list do not
        // reach the adapter.
        this.items.clear()
        this.items.addAll(items)

        notifyDataSetChanged()
    }

    // Returns null when the row has no PlayByPlay.
    override fun getItem(position: Int): PlayByPlay? {
        return items[position].pbp
    }

    // Ids are just positions, so they do not stay fixed for an item after setItems reorders rows.
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

    }

    // createFromParcel goes through the parcel constructor, which always throws
    // NotImplementedError.
    companion object CREATOR : android.os.Parcelable.Creator<CommentaryListAdapter> {
        override fun createFromParcel(parcel: Parcel): CommentaryListAdapter {
            return CommentaryListAdapter(parcel)
        }

        override fun newArray(size: Int): Array<CommentaryListAdapter?> {
            return arrayOfNulls(size)
        }
    }

    // A plain class, so equality and hashCode are by instance. getView's tag check and setItems'
    // early return both depend on this.
    class AdapterItem(var mostImportant: Boolean = false, var pbp: PlayByPlay? = null)
}
