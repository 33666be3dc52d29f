/*
 * Shows an upsell or "how to watch" overlay dialog for a product, a live channel or an error,
 * choosing its title, text rows, icons and analytics event from an UpsellAction index. Companion
 * entry points turn the caller's object into an index, a content type ("VOD", "LINEAR" or
 * "ERROR"), an optional wallpaper, channel number and base packshot, and pack them into the
 * fragment arguments. They open the dialog only after any player activity has exited. Once the
 * view exists, onViewCreated reads those arguments in a fixed order: favourite state, then title,
 * then wallpaper, which comes either straight from the arguments or from an EPG fetch whose
 * callback picks the programme airing now. The fields hold per-dialog state set in that pass and
 * later read by the favourite toggle and the analytics report.
 */
package galvemex

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import app.analytics.AnalyticsEvent
import app.build.AndroidUtils
import app.content.TVChannel
import app.content.ContentItem
import app.content.DiscoveryFeedItem
import app.content.ImageRef
import app.content.Packshot
import app.content.Programme
import app.error.AnalyticsEvents
import app.error.AppError
import app.error.ContentSource
import app.tasks.EpgFetchTask
import app.tasks.FavouriteToggleTask
import app.tasks.PooledTask.ExecutorType
import com.bt.btsport.R
import com.bt.tv.common.reporting.Log
import com.bt.tve.otg.MainActivity
import com.bt.tve.otg.PlayerActivity
import com.bt.tve.otg.TVEApplication
import com.bt.tve.otg.cast.ChromecastManager
import com.bt.tve.otg.util.DeviceFlags
import com.bt.tve.otg.widgets.BTDraweeView
import com.bt.tve.otg.widgets.BTIconView

/**
 * Implements the EPG listener so a channel upsell can take its wallpaper from the schedule; on
 * non-phone devices the dialog size comes from the two size overrides.
 */
@Suppress("TooManyFunctions", "MagicNumber")
class UpsellInfoFragment : BaseOverlayFragment(), EpgFetchTask.EpgFetchListener {

    /**
     * Read from PARAM_BASE_PACKSHOT; when absent, the title is set to null and a favourite tap
     * does nothing.
     */
    private var basePackshot: Packshot? = null
    /**
     * Seeded from the packshot and flipped right after the toggle task is started; the shown state
     * never waits for or depends on that task's result.
     */
    private var isFavourite: Boolean = false
    /**
     * -1 means no channel; it is set only from CHANNEL_NO, and fetchChannelEpg does nothing while
     * it is -1.
     */
    private var channelNo = -1
    /**
     * Set by bindUpsellContent; it stays null if the upsell type argument is missing, and
     * reportHowToWatch then falls to its else branch.
     */
    private var action: UpsellAction? = null

    /**
     * Maps the action to three layout flags and three string resources, then applies them through
     * updateUpsellRows and the text setters. Each branch overrides only part of the defaults: for
     * example, CTA_PH2_UPSELL_GENERAL keeps the "extra" title and general text but shows the TV
     * row with the subscription subtext.
     */
    fun bindUpsellContent() {
        // Fetch the upsell type argument
        val upsellType = arguments?.let {
            if (it.containsKey("PARAM_UPSELL_TYPE")) {
                it.getString("PARAM_UPSELL_TYPE")
            } else null
        }

        // A missing PARAM_UPSELL_TYPE key and a null string both end here, leaving action null and
        // the layout untouched.
        if (upsellType == null) {
            Log.e(TAG, "Missing/invalid Fragment arguments, returning without setting the wallpaper")
            return
        }

        // Get upsell action
        val actionIndex = arguments?.getInt("PARAM_UPSELL_VALUE", 0) ?: 0
        // A missing PARAM_UPSELL_VALUE reads as 0, which fromIndex maps to CTA_PH2_UNKNOWN, the
        // first constant.
        action = UpsellAction.fromIndex(actionIndex)
        Log.d(TAG, "Using upsell action $action")

        // Default values
        var mobileOnly = false
        var showTvRow = false
        var crossedMobile = false
        var titleResId: Int = R.string.upsell_title_extra
        var tvResId: Int = R.string.upsell_subtext_downloads_extra
        var mobResId: Int = R.string.upsell_text_general

        // CTA_PH2_UPSELL_PPV, CTA_SPORT_UPSELL and the else case leave all three flags false, so
        // only the title and the favourite text row remain visible.
        when (action) {
            UpsellAction.CTA_PH2_PURCHASE_WATCHABLE_STB -> {
                crossedMobile = true
                showTvRow = true
                mobileOnly = true
                titleResId = R.string.upsell_title_how
                mobResId = R.string.upsell_text_pay_online
                tvResId = R.string.upsell_subtext_watch_web_stb
            }
            UpsellAction.CTA_PH2_PURCHASE_GENERAL -> {
                showTvRow = true
                mobileOnly = true
                titleResId = R.string.upsell_title_how
                mobResId = R.string.upsell_text_pay_online
                tvResId = R.string.upsell_subtext_watch_all_devices
            }
            UpsellAction.CTA_PH2_UPSELL_EXTRA_DOWNLOAD -> {
                showTvRow = true
                titleResId = R.string.upsell_title_downloads_extra
                mobResId = R.string.upsell_text_extra
            }
            UpsellAction.CTA_PH2_UPSELL_GENERAL -> {
                showTvRow = true
                tvResId = R.string.upsell_subtext_subscription
            }
            UpsellAction.CTA_PH2_UPSELL_EXTRA -> {
                showTvRow = true
                tvResId = R.string.upsell_subtext_extra
                mobResId = R.string.upsell_text_extra
            }
            UpsellAction.CTA_PH2_UPSELL_NOT_WATCHABLE -> {
                crossedMobile = true
                showTvRow = true
                titleResId = R.string.upsell_title_how
                mobResId = R.string.upsell_text_stb_web
                tvResId = R.string.upsell_subtext_watch_web_stb
            }
            UpsellAction.CTA_PH2_UPSELL_DEVICE_LIMIT -> {
                showTvRow = true
                titleResId = R.string.upsell_title_device_limit
                mobResId = R.string.upsell_text_extra
            }
            // This is the only branch with mobileOnly set and showTvRow clear: updateUpsellRows
            // hides the mobile row, so only the TV row text shows, carrying the watch-on-STB-only
            // string.
            UpsellAction.CTA_PH2_HTW_ON_STB_ONLY -> {
                mobileOnly = true
                titleResId = R.string.upsell_title_how
                mobResId = R.string.upsell_text_watch_stb_only
                tvResId = R.string.upsell_string_empty
            }
            UpsellAction.CTA_PH2_HTW_ON_STB_APP_WEB -> {
                showTvRow = true
                mobileOnly = true
                titleResId = R.string.upsell_title_how
                mobResId = R.string.upsell_text_stb_web
                tvResId = R.string.upsell_subtext_watch_all_devices
            }
            UpsellAction.CTA_PH2_UPSELL_PPV -> {
                titleResId = R.string.upsell_title_how
                mobResId = R.string.upsell_text_ppv
                tvResId = R.string.upsell_string_empty
            }
            UpsellAction.CTA_SPORT_UPSELL -> {
                titleResId = R.string.upsell_title_how_sport
                mobResId = R.string.upsell_text_sport
                tvResId = R.string.upsell_string_empty
            }
            else -> {
                tvResId = R.string.upsell_string_empty
            }
        }

        updateUpsellRows(showTvRow, mobileOnly, crossedMobile)
        view?.findViewById<TextView>(R.id.upsell_content_title)?.setText(titleResId)

        // Outside mobileOnly the texts go to the favourite and TV rows; in mobileOnly they go to
        // the TV and mobile rows, and the favourite text keeps its layout value.
        if (!mobileOnly) {
            view?.findViewById<TextView>(R.id.upsell_text_favorite)?.setText(mobResId)
            if (showTvRow) {
                view?.findViewById<TextView>(R.id.upsell_text_tv)?.setText(tvResId)
            }
        } else {
            view?.findViewById<TextView>(R.id.upsell_text_tv)?.setText(mobResId)
            view?.findViewById<TextView>(R.id.upsell_text_mobile)?.setText(tvResId)
        }
    }

    /**
     * Wires the two buttons through the companion handlers, which call back into this instance.
     * The wallpaper gets rounded corners only on non-phone devices.
     */
    private fun setupClickListeners() {
        val wallpaper = view?.findViewById<BTDraweeView>(R.id.upsell_packshot)
        wallpaper?.setRoundedCorners(!TVEApplication.getInstance().isPhone)

        view?.findViewById<View>(R.id.group_favorite_btn_container)
            ?.setOnClickListener { onFavouriteClick(this, it) }

        view?.findViewById<View>(R.id.upsell_btn_dismiss)
            ?.setOnClickListener { onDismissClick(this, it) }
    }

    /**
     * Chooses the wallpaper source. A CHANNEL_NO argument means the image arrives later in
     * onEpgLoaded; otherwise PARAM_UPSELL_IMAGE is shown at once, and a missing image hides the
     * favourite row. Without arguments nothing happens.
     */
    private fun loadContent() {
        val args = arguments ?: return
        if (args.containsKey("CHANNEL_NO")) {
            channelNo = args.getInt("CHANNEL_NO", -1)
            fetchChannelEpg()
        } else {
            val wallpaperImage: ImageRef? = AndroidUtils.getParcelableCompat(
                args, "PARAM_UPSELL_IMAGE", ImageRef::class.java,
            )
            showWallpaper(wallpaperImage)
        }
    }

    /**
     * Runs an EpgFetchTask on the EPG executor with this fragment as listener; the result is
     * handled in onEpgLoaded.
     */
    private fun fetchChannelEpg() {
        // Bundle.getInt also falls back to -1 when the CHANNEL_NO key holds no int, so that case
        // stops here too.
        if (channelNo == -1) return
        val task = EpgFetchTask(channelNo, this)
        task.execute(ExecutorType.EPG)
    }

    /**
     * Reports using the action set by bindUpsellContent, so it must run after it. Only the "VOD"
     * type counts as VOD; "LINEAR" and "ERROR" both report the linear variant.
     */
    fun reportMissingInfo() {
        val upsellType = arguments?.let {
            if (it.containsKey("PARAM_UPSELL_TYPE")) {
                it.getString("PARAM_UPSELL_TYPE")
            } else null
        }

        if (TextUtils.isEmpty(upsellType)) {
            Log.e(TAG, "Missing/invalid Fragment arguments - can't report MIS")
        } else {
            reportHowToWatch(upsellType == "VOD")
        }
    }

    /**
     * Picks the analytics event from the current action and content type. The purchase, download
     * and PPV actions ignore vod. CTA_PH2_UPSELL_GENERAL reports the cast variant while a cast
     * session exists. CTA_SPORT_UPSELL and a null action hit the else branch and report
     * HOW_UNKNOWN_VOD even for linear content.
     */
    fun reportHowToWatch(vod: Boolean) {
        val event = when (action) {
            UpsellAction.CTA_PH2_PURCHASE_WATCHABLE_STB ->
                AnalyticsEvent.HOW_PURCHASE_WATCH_STB_VOD
            UpsellAction.CTA_PH2_PURCHASE_GENERAL ->
                AnalyticsEvent.HOW_PURCHASE_GENERAL_VOD
            UpsellAction.CTA_PH2_UPSELL_EXTRA_DOWNLOAD ->
                AnalyticsEvent.HOW_UPSELL_DOWNLOAD_VOD
            UpsellAction.CTA_PH2_UPSELL_EXTRA -> {
                if (vod) AnalyticsEvent.HOW_UPSELL_CAST_VOD
                else AnalyticsEvent.HOW_UPSELL_CAST_LINEAR
            }
            UpsellAction.CTA_PH2_UPSELL_GENERAL -> {
                if (ChromecastManager.hasCastSession()) {
                    if (vod) AnalyticsEvent.HOW_UPSELL_CAST_VOD
                    else AnalyticsEvent.HOW_UPSELL_CAST_LINEAR
                } else {
                    if (vod) AnalyticsEvent.HOW_UPSELL_GENERAL_VOD
                    else AnalyticsEvent.HOW_UPSELL_GENERAL_LINEAR
                }
            }
            UpsellAction.CTA_PH2_UPSELL_NOT_WATCHABLE -> {
                if (vod) AnalyticsEvent.HOW_UPSELL_NOT_WATCHABLE_VOD
                else AnalyticsEvent.HOW_UPSELL_NOT_WATCHABLE_LINEAR
            }
            UpsellAction.CTA_PH2_UPSELL_DEVICE_LIMIT -> {
                if (vod) AnalyticsEvent.HOW_UPSELL_DEVICE_LIMIT_VOD
                else AnalyticsEvent.HOW_UPSELL_DEVICE_LIMIT_LINEAR
            }
            UpsellAction.CTA_PH2_HTW_ON_STB_ONLY -> {
                if (vod) AnalyticsEvent.HOWSTBONLY_VOD
                else AnalyticsEvent.HOWSTBONLY_LINEAR
            }
            UpsellAction.CTA_PH2_HTW_ON_STB_APP_WEB -> {
                if (vod) AnalyticsEvent.HOWSTB_APP_WEB_VOD
                else AnalyticsEvent.HOWSTB_APP_WEB_LINEAR
            }
            UpsellAction.CTA_PH2_UPSELL_PPV -> {
                AnalyticsEvent.HOWTOWATCH_PPV
            }
            UpsellAction.CTA_PH2_UNKNOWN -> {
                if (vod) AnalyticsEvent.HOW_UNKNOWN_VOD
                else AnalyticsEvent.HOW_UNKNOWN_LINEAR
            }
            else -> AnalyticsEvent.HOW_UNKNOWN_VOD
        }
        AnalyticsEvents.trackEvent(event)
    }

    /**
     * Outside mobileOnly, the favourite button container becomes INVISIBLE and keeps its space,
     * while the mobile row and second separator become GONE and free theirs. For example,
     * CTA_PH2_UPSELL_PPV (all flags false) also loses the TV row and first separator, leaving only
     * the favourite text row with the live icon.
     */
    private fun updateUpsellRows(showTvRow: Boolean, mobileOnly: Boolean, crossedMobile: Boolean) {
        if (!mobileOnly) {
            view?.findViewById<View>(R.id.group_favorite_btn_container)
                ?.visibility = View.INVISIBLE
            view?.findViewById<View>(R.id.upsell_row_mobile)?.visibility = View.GONE
            view?.findViewById<View>(R.id.upsell_icon_separator2)?.visibility = View.GONE
            if (!showTvRow) {
                view?.findViewById<View>(R.id.upsell_row_tv)?.visibility = View.GONE
                view?.findViewById<View>(R.id.upsell_icon_separator1)?.visibility = View.GONE
            }
        } else {
            if (!showTvRow) {
                view?.findViewById<View>(R.id.upsell_row_mobile)?.visibility = View.GONE
                view?.findViewById<View>(R.id.upsell_icon_separator2)?.visibility = View.GONE
            }
        }

        // Without a context, the visibility changes above are kept and the icons stay as the
        // layout defines them.
        val ctx = context ?: return
        if (!mobileOnly) {
            view?.findViewById<AppCompatImageView>(R.id.upsell_icon_favorite)
                ?.setImageDrawable(ContextCompat.getDrawable(ctx, R.drawable.ic_live))
            // crossedMobile is set only for CTA_PH2_PURCHASE_WATCHABLE_STB and
            // CTA_PH2_UPSELL_NOT_WATCHABLE. The first, being mobileOnly, reaches the mobile icon
            // below; the second reaches this TV icon.
            if (showTvRow) {
                view?.findViewById<AppCompatImageView>(R.id.upsell_icon_tv)
                    ?.setImageDrawable(
                        ContextCompat.getDrawable(
                            ctx,
                            if (!crossedMobile) R.drawable.ic_mobile else R.drawable.ic_mobile_crossed,
                        ),
                    )
            }
        } else {
            view?.findViewById<AppCompatImageView>(R.id.upsell_icon_mobile)
                ?.setImageDrawable(
                    ContextCompat.getDrawable(
                        ctx,
                        if (!crossedMobile) R.drawable.ic_mobile else R.drawable.ic_mobile_crossed,
                    ),
                )
        }
    }

    /**
     * Restores the base packshot and seeds isFavourite from it. Only ContentItem and
     * DiscoveryFeedItem carry a favourite flag, so any other Packshot counts as not favourite.
     * With no packshot, the button keeps its layout text and icon.
     */
    private fun loadBasePackshot() {
        basePackshot = AndroidUtils.getParcelableCompat(
            arguments, "PARAM_BASE_PACKSHOT", Packshot::class.java,
        )
        basePackshot?.let { pack ->
            isFavourite = when (pack) {
                is ContentItem -> pack.isFavourite
                is DiscoveryFeedItem -> pack.isFavourite
                else -> false
            }
            updateFavouriteButton()
        }
    }

    /**
     * Keeps the label and icon in step with isFavourite; call it after every change to that field.
     */
    private fun updateFavouriteButton() {
        view?.findViewById<TextView>(R.id.upsell_add_favorite_text)?.text =
            if (isFavourite) getString(R.string.remove_from_favourites) else getString(R.string.add_to_favourites)

        view?.findViewById<BTIconView>(R.id.upsell_add_favorite_icon)?.setIcon(
            if (isFavourite) BTIconView.Icon2.FAVOURITE_FULL else BTIconView.Icon2.FAVOURITE_EMPTY,
        )
    }

    /**
     * Removes the favourite button container and re-anchors the asset title's top to the dismiss
     * button's bottom with a 200 pixel margin. The ConstraintSet copies the parent's current
     * constraints, changes that one link and applies them back, so all other constraints stay as
     * they were.
     */
    private fun hideFavouriteRow() {
        view?.findViewById<View>(R.id.group_favorite_btn_container)?.visibility = View.GONE

        ConstraintSet().apply {
            clone(view?.findViewById<View>(R.id.upsell_info_parent) as ConstraintLayout)
            connect(
                R.id.upsell_asset_title, ConstraintSet.TOP,
                R.id.upsell_btn_dismiss, ConstraintSet.BOTTOM, 200,
            )
            applyTo(view?.findViewById<View>(R.id.upsell_info_parent) as ConstraintLayout)
        }
    }

    /**
     * Sets the asset title from the base packshot and then starts the wallpaper load, so
     * loadBasePackshot must run first.
     */
    private fun bindTitle() {
        view?.findViewById<TextView>(R.id.upsell_asset_title)?.text = basePackshot?.title
        loadContent()
    }

    /**
     * A null image, or one without a URL, hides the favourite row at once. Otherwise the load
     * result arrives in onWallpaperLoaded, which hides the row only on failure.
     */
    fun showWallpaper(wallpaper: ImageRef?) {
        if (wallpaper == null || !wallpaper.hasUrl()) {
            Log.d(TAG, "Wallpaper is missing. No wallpaper image will be shown")
            hideFavouriteRow()
            return
        }
        view?.findViewById<BTDraweeView>(R.id.upsell_packshot)?.setImage(wallpaper)
        view?.findViewById<BTDraweeView>(R.id.upsell_packshot)
            ?.setOnImageLoadedListener { loadedView, loaded, uri ->
                onWallpaperLoaded(this, loadedView, loaded, uri)
            }
    }

    /**
     * Starts a FavouriteToggleTask with the state from before the tap, then flips the state and
     * redraws locally. Without a base packshot the tap does nothing.
     */
    private fun toggleFavourite() {
        val pack = basePackshot ?: return
        FavouriteToggleTask(
            isFavourite,
            pack.id,
            pack.parentType,
        ).execute(ExecutorType.DEFAULT)
        isFavourite = !isFavourite
        updateFavouriteButton()
    }

    /**
     * Inflates without attaching to the container, as a fragment view must be. It clears the
     * dialog window background so only the layout's own background shows.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val root = inflater.inflate(R.layout.fragment_upsell_info, container, false)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return root
    }

    /**
     * Order matters here. loadBasePackshot fills the field that bindTitle reads, bindTitle starts
     * the wallpaper load, and bindUpsellContent sets action, which reportMissingInfo needs. The
     * report runs only when DeviceFlags.isEmulator() is true.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
        loadBasePackshot()
        bindTitle()
        bindUpsellContent()
        if (DeviceFlags.isEmulator()) {
            reportMissingInfo()
        }
    }

    /**
     * Handles the channel path's EPG result. With no dialog, the result is dropped. The first
     * programme flagged as airing now supplies the wallpaper; if none is airing, no wallpaper is
     * set and the favourite row keeps its state.
     */
    override fun onEpgLoaded(entries: Array<Programme>?) {
        if (dialog == null) {
            Log.d(TAG, "Dialog is null, not setting wallpaper.")
            return
        }
        if (entries.isNullOrEmpty()) {
            Log.d(TAG, "No OnNow entries")
            return
        }
        for (programme in entries) {
            if (programme.isAiringNow) {
                showWallpaper(programme.artwork)
                break
            }
        }
    }

    /**
     * On non-phone devices the width is 90% of screenWidth in portrait or of screenHeight
     * otherwise, using integer maths: a portrait width of 1200 gives (1200*9)/10 = 1080.
     */
    override fun getDialogWidth(): Int {
        if (TVEApplication.getInstance().isPhone) return super.getDialogWidth()
        val app = TVEApplication.getInstance()
        val base = if (app.isPortrait) app.screenWidth else app.screenHeight
        return (base * 9) / 10
    }

    /**
     * The non-phone height is 9/15 of the dialog width, truncated: a width of 1080 gives 648, a
     * 15:9 box.
     */
    override fun getDialogHeight(): Int {
        if (TVEApplication.getInstance().isPhone) return super.getDialogHeight()
        return (getDialogWidth() * 9f / 15f).toInt()
    }

    /**
     * Constant order is part of the contract. Callers pass ordinals or the description values from
     * product VOD data, and fromIndex reads them as positions in this list, so reordering or
     * inserting constants changes which upsell is shown.
     */
    enum class UpsellAction {
        CTA_PH2_UNKNOWN,
        CTA_PH2_HTW_ON_STB_ONLY,
        CTA_PH2_HTW_ON_STB_APP_WEB,
        CTA_PH2_PURCHASE_GENERAL,
        CTA_PH2_PURCHASE_WATCHABLE_STB,
        CTA_PH2_UPSELL_EXTRA_DOWNLOAD,
        CTA_PH2_UPSELL_GENERAL,
        CTA_PH2_UPSELL_NOT_WATCHABLE,
        CTA_PH2_UPSELL_PPV,
        CTA_PH2_UPSELL_DEVICE_LIMIT,
        CTA_PH2_UPSELL_EXTRA,
        CTA_SPORT_UPSELL,
        ;

        companion object {
            /**
             * Indices outside the list fall back to CTA_PH2_UNKNOWN: 11 gives CTA_SPORT_UPSELL,
             * while 12 or -1 give CTA_PH2_UNKNOWN.
             */
            fun fromIndex(index: Int): UpsellAction =
                if (index in values().indices) values()[index] else CTA_PH2_UNKNOWN
        }
    }

    companion object {
        private val TAG = UpsellInfoFragment::class.java.simpleName

        /**
         * Click handlers take the fragment explicitly; the clicked view is not used.
         */
        fun onFavouriteClick(fragment: UpsellInfoFragment, view: View) = fragment.toggleFavourite()

        fun onDismissClick(fragment: UpsellInfoFragment, view: View) = fragment.dismissDialog()

        /**
         * Only failure is handled: the favourite row is removed and an IMAGE_LOAD_FAILURE detail
         * is tracked with the URI, which may be null.
         */
        fun onWallpaperLoaded(
            fragment: UpsellInfoFragment, view: BTDraweeView, loaded: Boolean, uri: String?,
        ) {
            if (!loaded) {
                Log.d(TAG, "Wallpaper failed to load. No wallpaper image will be shown")
                fragment.hideFavouriteRow()
                AnalyticsEvents.trackExtraDetail(AnalyticsEvent.IMAGE_LOAD_FAILURE, uri)
            }
        }

        /**
         * Java-facing entry points; each one delegates to a private builder that computes the
         * action index and the arguments.
         */
        @JvmStatic
        fun showProduct(
            product: Packshot?,
            contentSource: ContentSource?,
            stateInScreen: String?,
            positionInRail: Int,
        ) = showUpsell2(product, contentSource, stateInScreen, positionInRail)

        @JvmStatic
        fun showProductWithInfo(
            product: Packshot?,
            contentSource: ContentSource?,
            stateInScreen: String?,
            positionInRail: Int,
            baseContent: ContentItem?,
        ) = showUpsellForProduct(product, contentSource, stateInScreen, positionInRail, baseContent)

        @JvmStatic
        fun showLinearChannel(
            channel: TVChannel,
            contentSource: ContentSource?,
            stateInScreen: String?,
        ) = showUpsellForChannel(channel, contentSource, stateInScreen)

        @JvmStatic
        fun showErrorUpsell(errorResponse: AppError) = showUpsellForError(errorResponse)

        /**
         * Returns true when the upsell must wait: either the player has just been told to exit, or
         * the player is finishing but not yet destroyed, or some other current activity is
         * finishing. A player that is both finishing and destroyed returns false.
         */
        fun exitPlayerIfNeeded(): Boolean {
            val currentActivity = TVEApplication.getInstance().currentActivity
            val releasedOrExiting = when (currentActivity) {
                is PlayerActivity -> {
                    if (!currentActivity.isFinishing) {
                        Log.d(TAG, "Exiting player")
                        currentActivity.exitPlayer("UpsellInfoFragment show")
                        true
                    } else {
                        !currentActivity.isDestroyed
                    }
                }
                else -> currentActivity.isFinishing
            }
            return releasedOrExiting
        }

        /**
         * Creates a fresh fragment on each call; all of its setup comes from fragmentArguments.
         */
        fun launchFragment(fragmentArguments: Bundle?) {
            showDialog(UpsellInfoFragment(), fragmentArguments)
        }

        /**
         * While exitPlayerIfNeeded returns true, the call posts itself to the main looper and
         * checks again on the next pass, so the dialog opens only once the player or finishing
         * activity is gone. If canShowInMainActivity returns false, the upsell is dropped.
         * Optional values are written only when present, so the fragment recognises a channel
         * upsell by the CHANNEL_NO key alone.
         */
        fun showUpsellFragment(
            paramType: String,
            value: Int,
            wallpaper: ImageRef? = null,
            channelNo: Int = -1,
            basePackshot: Parcelable? = null,
        ) {
            if (exitPlayerIfNeeded()) {
                Handler(Looper.getMainLooper()).post {
                    showOnMainThread(paramType, value, wallpaper, channelNo, basePackshot)
                }
            } else if (canShowInMainActivity()) {
                val args = Bundle().apply {
                    putString("PARAM_UPSELL_TYPE", paramType)
                    putInt("PARAM_UPSELL_VALUE", value)
                    wallpaper?.let { putParcelable("PARAM_UPSELL_IMAGE", it) }
                    // -1 is the no-channel marker; leaving the key out makes loadContent use
                    // PARAM_UPSELL_IMAGE instead.
                    if (channelNo != -1) putInt("CHANNEL_NO", channelNo)
                    basePackshot?.let { putParcelable("PARAM_BASE_PACKSHOT", it) }
                }
                launchFragment(args)
            }
        }

        /**
         * Returns false only when the current activity is MainActivity and showPendingLoginError()
         * returns true; any other activity allows the dialog.
         */
        private fun canShowInMainActivity(): Boolean {
            val currentActivity = TVEApplication.getInstance().currentActivity
            return if (currentActivity is MainActivity) {
                !currentActivity.showPendingLoginError()
            } else {
                true
            }
        }

        /**
         * This is the posted retry target; it re-enters showUpsellFragment so the player check
         * runs again.
         */
        private fun showOnMainThread(
            paramType: String,
            value: Int,
            wallpaper: ImageRef?,
            channelNo: Int,
            basePackshot: Parcelable?,
        ) {
            showUpsellFragment(paramType, value, wallpaper, channelNo, basePackshot)
        }

        private fun showUpsell2(
            product: Packshot?,
            contentSource: ContentSource?,
            stateInScreen: String?,
            positionInRail: Int,
        ) {
            showUpsellForProduct(product, contentSource, stateInScreen, positionInRail, null)
        }

        /**
         * A null product throws at once, and analytics fire only when there is a content source.
         * The wallpaper is the ContentItem's image set when it has a URL, otherwise
         * product.rating. baseContent, when given, replaces the product as the source of the title
         * and favourite state.
         */
        private fun showUpsellForProduct(
            product: Packshot?,
            contentSource: ContentSource?,
            stateInScreen: String?,
            positionInRail: Int,
            baseContent: ContentItem?,
        ) {
            if (product == null) {
                throw NullPointerException("product reference passed onto showUpsell() is NULL")
            }
            contentSource?.let {
                AnalyticsEvents.trackTileEvent(
                    AnalyticsEvent.SHOW_UPSELL, stateInScreen, contentSource, product, positionInRail,
                )
            }

            val wallpaper: ImageRef = if (product is ContentItem) {
                product.buildImageSet().let { if (it.hasUrl()) it else product.rating }
            } else {
                product.rating
            }

            // DeviceFlags.isSupported() is checked first, so it wins over any VOD data and skips
            // the null checks below. Other Packshot types get CTA_PH2_UNKNOWN.
            val callToActionButtonIndex = when {
                DeviceFlags.isSupported() -> UpsellAction.CTA_SPORT_UPSELL.ordinal
                product is DiscoveryFeedItem -> {
                    if (product.vodType == null) {
                        throw NullPointerException(
                            "product.getCallToActionButton() passed onto showUpsell() is NULL: " +
                                "productID=${product.id} ,productTitle =${product.title}",
                        )
                    }
                    product.vodType.description
                }
                product is ContentItem -> {
                    if (product.vodTerms == null) {
                        throw NullPointerException(
                            "product.getCallToActionButton() passed onto showUpsell() is NULL: " +
                                "productID=${product.id} ,productTitle =${product.title}",
                        )
                    }
                    product.vodTerms.description
                }
                else -> UpsellAction.CTA_PH2_UNKNOWN.ordinal
            }

            showUpsellFragment(
                "VOD",
                callToActionButtonIndex, wallpaper, basePackshot = baseContent ?: product,
            )
        }

        /**
         * Channel upsells send no wallpaper, only the channel number, so the fragment fetches the
         * EPG and uses the programme airing now. The index comes from playbackAction unless
         * DeviceFlags.isSupported().
         */
        private fun showUpsellForChannel(
            channel: TVChannel,
            contentSource: ContentSource?,
            stateInScreen: String?,
        ) {
            val callToActionButtonIndex = if (DeviceFlags.isSupported()) {
                UpsellAction.CTA_SPORT_UPSELL.ordinal
            } else {
                channel.playbackAction
            }
            contentSource?.let {
                AnalyticsEvents.trackLinkChannel(
                    AnalyticsEvent.SHOW_UPSELL, stateInScreen, contentSource, channel,
                )
            }
            showUpsellFragment(
                "LINEAR", callToActionButtonIndex,
                null, channel.channelNumber,
            )
        }

        /**
         * Error upsells take their wallpaper from trackingContext and pass no base packshot, so
         * the fragment sets the asset title to null.
         */
        private fun showUpsellForError(errorResponse: AppError) {
            AnalyticsEvents.trackErrorFromResult(AnalyticsEvent.SHOW_UPSELL, errorResponse)
            val wallpaper: ImageRef? = errorResponse.trackingContext
            val action = mapErrorAction(errorResponse.upsellActionType)
            showUpsellFragment("ERROR", action.ordinal, wallpaper)
        }

        /**
         * Only three error action types map to specific upsells; null and any other value log an
         * error and fall back to CTA_PH2_UNKNOWN.
         */
        private fun mapErrorAction(action: AppError.ErrorActionType?): UpsellAction {
            return when (action) {
                AppError.ErrorActionType.UPSELL_EXTRA -> UpsellAction.CTA_PH2_UPSELL_DEVICE_LIMIT
                AppError.ErrorActionType.UPSELL_EXTRA_CAST -> UpsellAction.CTA_PH2_UPSELL_EXTRA
                AppError.ErrorActionType.HTW_STB_OB_WEB -> UpsellAction.CTA_PH2_HTW_ON_STB_APP_WEB
                null -> {
                    Log.e(TAG, "Showing upsell action with no action - using default")
                    UpsellAction.CTA_PH2_UNKNOWN
                }
                else -> {
                    Log.e(TAG, "Showing upsell action with unrecognised action - using default")
                    UpsellAction.CTA_PH2_UNKNOWN
                }
            }
        }
    }
}
