/*
 * Overlays a fullscreen landscape player with up to four hint callouts (top-left menu hint, right
 * multistream hint and two bottom timeline hints) and fades them in and out as one view. Three
 * has-flags feed updateIsAvailable, which combines them with orientation, fullscreen state and the
 * presence of a wizard settings model; the flags come from menu items and from the public timeline
 * and multistream setters. Losing availability closes the view. Opening goes through showIfNeeded
 * or show and runs a 300 ms alpha fade. It then writes a shared-preferences cookie, which makes
 * canBeDisplayed refuse later automatic openings, and reports open and close to analytics.
 * inflateLayout must run before show or the timeline setter, because their view references are
 * dereferenced with !! or cast.
 */
package com.renrovo.divaandroidlib.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ImageViewCompat

import com.renrovo.divaandroidlib.Commons
import com.renrovo.divaandroidlib.DivaEngine
import com.renrovo.divaandroidlib.R
import com.renrovo.divaandroidlib.events.Event
import com.renrovo.divaandroidlib.events.subscribeCompletion
import com.renrovo.divaandroidlib.logging.Logger
import com.renrovo.divaandroidlib.models.settings.SettingsWizardModel
import com.renrovo.divaandroidlib.models.settings.TimelineMode
import com.renrovo.divaandroidlib.services.ActivityService
import com.renrovo.divaandroidlib.services.AnalyticService
import com.renrovo.divaandroidlib.services.ErrorService
import com.renrovo.divaandroidlib.services.MenuItemType
import com.renrovo.divaandroidlib.services.MenuService
import com.renrovo.divaandroidlib.services.PreferencesService
import com.renrovo.divaandroidlib.services.PushEngine.PushService
import com.renrovo.divaandroidlib.services.SettingsService
import com.renrovo.divaandroidlib.services.StringResolverService
import com.renrovo.divaandroidlib.services.UIService
import com.renrovo.divaandroidlib.services.VideoSwitchType
import com.renrovo.divaandroidlib.services.VocabularyService

import androidx.core.view.ViewCompat

import kotlin.properties.Delegates

class WizardView : UIView {
    /**
     * Fires with the new value on every assignment to isAvailable, even when the value does not
     * change, because Delegates.observable calls onChange on each set.
     */
    val isAvailableChange = Event<Boolean>()

    /**
     * Services are attached in initialize and cleared in dispose. Every use goes through ?., so a
     * call made before initialize or after dispose does nothing for that service.
     */
    private var uiService: UIService? = null
    private var menuService: MenuService? = null
    private var preferencesService: PreferencesService? = null
    private var stringResolver: StringResolverService? = null
    private var settingsService: SettingsService? = null
    private var vocabularyService: VocabularyService? = null
    private var activityService: ActivityService? = null
    private var pushService: PushService? = null
    private var analyticsService: AnalyticService? = null
    private var errorService: ErrorService? = null

    /**
     * Which menu item types the menu currently offers, recomputed by evaluateTopLeftHint. The
     * order in which updateTopLeftHint checks them decides the single text the top-left label
     * shows.
     */
    private var hasSyncOverlays = false
    private var hasCommentary = false
    private var hasVideoLists = false
    private var hasCustomOverlays = false
    /**
     * Wall-clock time in milliseconds of the last completed fade-in. trackCloseEvent measures the
     * open duration from it and does nothing while it is null.
     */
    private var openedAt: Double? = null

    /**
     * Result of the last updateIsAvailable. Each set mirrors the value into uiService. When an
     * earlier canBeDisplayed call postponed an opening and the value is true, the setter opens the
     * wizard directly with show(true), without checking canBeDisplayed again.
     */
    @Suppress("RedundantLambdaArrow")
    var isAvailable: Boolean by Delegates.observable(initialValue = true, onChange = { _, _, newValue ->
        isAvailableChange.trigger(newValue)
        uiService?.isWizardFeatureEnabled = newValue
        if (hasBeenPostponed && newValue) {
            show(true)
        }
    })

    /**
     * True only on a tablet whose menu has any of the four overlay or list item types. Each set
     * shows or hides the top-left container and recomputes availability.
     */
    private var hasTopLeftInfo: Boolean by Delegates.observable(initialValue = false, onChange = { _, _, newValue ->
        topLeftHintContainer?.visibility = if (newValue) View.VISIBLE else View.GONE
        updateIsAvailable(newValue, hasMultistream, hasTimeline)
    })

    /**
     * In ALTERNATE timeline mode the flag drives the first bottom hint, and that container is
     * shown nowhere else. In any other mode it drives the second bottom hint and readjusts that
     * hint's bottom margin.
     */
    @Suppress("RedundantLambdaArrow")
    private var hasTimeline: Boolean by Delegates.observable(initialValue = false, onChange = { _, _, newValue ->
        when {
            settingsService?.settingData?.behaviour?.timelineMode == TimelineMode.ALTERNATE -> {
                bottomHintContainer?.visibility = if (newValue) View.VISIBLE else View.GONE
            }
            else -> {
                bottomHintSecondContainer?.visibility = if (newValue) View.VISIBLE else View.GONE
                SetMarginBottom()
            }
        }
        updateIsAvailable(hasTopLeftInfo, hasMultistream, newValue)
    })

    /**
     * Shows or hides the right hint and recomputes availability. Only setMultistreamEnabled sets
     * it.
     */
    @Suppress("RedundantLambdaArrow")
    private var hasMultistream: Boolean by Delegates.observable(initialValue = false, onChange = { _, _, newValue ->
        rightHintContainer?.visibility = if (newValue) View.VISIBLE else View.GONE
        updateIsAvailable(hasTopLeftInfo, newValue, hasTimeline)
    })

    /**
     * Copied from the engine once, in initialize. When it is a Multistream switch,
     * onSettingsChanged leaves uiService.cookieName unchanged.
     */
    private var videoSwitchTypeLast: VideoSwitchType? = null

    private var topLeftHintContainer: ConstraintLayout? = null
    private var bottomHintContainer: ConstraintLayout? = null
    private var rightHintContainer: ConstraintLayout? = null
    private var bottomHintSecondContainer: ConstraintLayout? = null

    private var topLeftLabel: TextView? = null
    private var bottomLabel: TextView? = null
    private var rightLabel: TextView? = null
    private var bottomSecondLabel: TextView? = null

    private var topLeftImageView: ImageView? = null
    private var bottomImageView: ImageView? = null
    private var rightImageView: ImageView? = null
    private var bottomSecondImageView: ImageView? = null

    /**
     * Set by disable() and read only by canBeDisplayed, so it blocks future openings but does not
     * close a wizard that is already visible.
     */
    var isExternalDisabled: Boolean = false
    /**
     * True from the start of a fade until its completion callback; fadeIn and fadeOut both return
     * early while it is set.
     */
    private var isAnimating: Boolean = false
    /**
     * Set by canBeDisplayed when everything except availability allowed an automatic opening. The
     * isAvailable observer opens the wizard once availability becomes true, and both fade
     * completions clear it.
     */
    private var hasBeenPostponed: Boolean = false
    /**
     * A close request that arrived during a fade-in, consumed in onFadeInCompleted.
     */
    private var closeAfterFadeIn: Boolean = false

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Sets the second bottom image's bottom margin to 20 dp when the push service has any
     * opponent-B items or a score item, otherwise to 0. Example: two opponent items and no score
     * item give numItemTeam = 2 and a 20 dp margin. Casting null layout params throws, so the
     * views must already be inflated.
     */
    internal fun SetMarginBottom() {
        val bottomSecondImageLayoutParams = bottomSecondImageView?.layoutParams as ViewGroup.MarginLayoutParams

        val numItemTeam = pushService?.itemsOpponentB?.size ?: 0

        bottomSecondImageLayoutParams.setMargins(0, 0, 0, Commons.Math.dpToPx(context, if (numItemTeam > 0 || pushService?.scoreItem != null) 20 else 0))
        bottomSecondImageView?.layoutParams = bottomSecondImageLayoutParams
    }

    /**
     * Availability needs the dynamic conditions plus at least one hint. Example: fullscreen
     * landscape with a wizard model, hasTopLeftInfo=false, hasMultistream=true and
     * hasTimeline=false give true. Rotating to portrait turns it false and requests a close.
     */
    private fun updateIsAvailable(hasTopLeftInfo: Boolean, hasMultistream: Boolean, hasTimeline: Boolean) {
        isAvailable = dynamicIsFeatureEnabled() && (hasTopLeftInfo || hasMultistream || hasTimeline)
        if (!isAvailable) {
            closeWizard()
        }
    }

    /**
     * Returns true only when the view is visible and a fade-out was requested, which is also the
     * value onTouchEvent reports as consumed. A repeat call during the fade-out is ignored by
     * fadeOut but still returns true.
     */
    private fun closeWizard(): Boolean {
        // Only a fully visible wizard fades out. The view is GONE until fade-in completes, so a
        // close made while it is fading in is applied once the fade-in ends.
        if (visibility == View.VISIBLE) {
            fadeOut()
            return true
        }
        if (isAnimating) closeAfterFadeIn = true
        return false
    }

    /**
     * Returns false when uiService or its player size is missing, in portrait, when the settings
     * carry no wizard model, or when the player is not fullscreen.
     */
    private fun dynamicIsFeatureEnabled(): Boolean {
        val currentOrientation = resources.configuration.orientation
        val wizardModel = settingsService?.settingData?.settingsWizardModel
        // wizard is only available in fullscreen
        val isFullscreen = uiService?.playerSize?.isFullscreen() ?: return false
        return currentOrientation != Configuration.ORIENTATION_PORTRAIT &&
                (wizardModel != null) &&
                isFullscreen
    }

    /**
     * Runs only when the menu service and its item list exist, so a null item list keeps the
     * previous flags. Example: COMMENTARY_OVERLAY and VIDEO_LIST items on a tablet give
     * hasTopLeftInfo true and the commentary text. On a phone the text is still set, but the
     * container stays hidden.
     */
    private fun evaluateTopLeftHint() {
        menuService?.let { menu ->
            menu.items?.let {
                hasSyncOverlays = it.any { i -> i.type == MenuItemType.DATA_OVERLAY }
                hasCommentary = it.any { i -> i.type == MenuItemType.COMMENTARY_OVERLAY }
                hasVideoLists = it.any { i -> i.type == MenuItemType.VIDEO_LIST }
                hasCustomOverlays = it.any { i -> i.type == MenuItemType.CUSTOM_OVERLAY }
                hasTopLeftInfo = (hasSyncOverlays || hasCommentary || hasVideoLists || hasCustomOverlays) && isTablet
                updateTopLeftHint()
            }
        }
    }

    /**
     * automatic is passed on to onFadeInCompleted, where it decides whether an auto-open event is
     * tracked in addition to the open event.
     */
    private fun fadeIn(automatic: Boolean) {
        // A fade that is already running blocks any new fade, including the opposite one. A close
        // request made during a fade-in is queued until it ends.
        if (isAnimating) return
        isAnimating = true
        this.animate().alpha(1f).setDuration(300).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                onFadeInCompleted(automatic)
            }
        })
    }

    /**
     * Visibility stays VISIBLE until onFadeOutCompleted, so closeWizard still treats the fading
     * view as open.
     */
    private fun fadeOut() {
        if (isAnimating) return
        isAnimating = true
        this.animate().alpha(0f).setDuration(300).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                onFadeOutCompleted()
            }
        })
    }

    /**
     * Whether the wizard was already opened, read from shared preferences under
     * uiService.cookieName. It is false when either service or the cookie name is missing, or when
     * the key was never written.
     */
    private val openedCookie: Boolean
        get() {
            val preferencesService = preferencesService ?: return false
            val cookieName = uiService?.cookieName ?: return false
            fun logger(result: Boolean) {
                Logger.debug("getOpenedCookie($cookieName) = $result")
            }
            val result = preferencesService.sharedPreferences.getBoolean(cookieName, false)
            logger(result)
            return result
        }

    /**
     * False when no activity is available, so the top-left hint stays off until an activity
     * exists.
     */
    private val isTablet: Boolean
        get() {
            return activityService?.activity?.let { Commons.Android.isSmartPhone(it).not() }
                    ?: false
        }

    // region Lifecycle

    override fun initialize(divaEngine: DivaEngine) {
        // Services are cached before any subscription is made, so the immediate
        // evaluateTopLeftHint call below already finds menuService set.
        super.initialize(divaEngine)
        uiService = divaEngine.uiService
        menuService = divaEngine.menuService
        stringResolver = divaEngine.stringResolverService
        preferencesService = divaEngine.preferencesService
        settingsService = divaEngine.settingsService
        vocabularyService = divaEngine.vocabularyService
        activityService = divaEngine.activityService
        analyticsService = divaEngine.analyticService
        pushService = divaEngine.pushService
        errorService = divaEngine.errorService
        videoSwitchTypeLast = divaEngine.videoSwitchTypeLast
        ViewCompat.setElevation(this, 6.0f)

        vocabularyService?.dataLoaded()?.subscribe(this) {
            onVocabularyChanged()
        }

        settingsService?.settingsLoaded()?.subscribe(this) {
            onSettingsChanged()
        }

        // A rotation recomputes availability from the current configuration. A portrait event also
        // requests a close directly.
        val orientationDisposable = activityService?.onOrientationChanged?.subscribe(this) { orientation ->
            updateIsAvailable(hasTopLeftInfo, hasMultistream, hasTimeline)
            if (orientation == ActivityService.DisplayOrientation.PORTRAIT) {
                closeWizard()
            }
        }

        // Only this subscription's disposable is added to disposables. The other subscriptions are
        // removed by the unsubscribe calls in dispose.
        disposables = disposables.plus(orientationDisposable)

        uiService?.playerSizeChange?.subscribe(this) {
            updateIsAvailable(hasTopLeftInfo, hasMultistream, hasTimeline)
        }

        menuService?.itemsChange?.subscribe(this) {
            evaluateTopLeftHint()
        }
        // Runs once right away, so menu items present before the first itemsChange already set the
        // top-left hint.
        evaluateTopLeftHint()

        // A non-null error closes an open wizard, or queues the close while the wizard is fading
        // in.
        errorService?.onError?.subscribeCompletion(this) {
            if (it != null) closeWizard()
        }
    }

    /**
     * Each unsubscribe goes through the service reference, so it has to run before that reference
     * is nulled; super.dispose runs last.
     */
    override fun dispose() {
        pushService = null
        uiService?.playerSizeChange?.unsubscribe(this)
        uiService?.tabletOverlayActiveChange?.unsubscribe(this)
        uiService = null
        vocabularyService?.dataLoaded()?.unsubscribe(this)
        vocabularyService = null
        settingsService?.settingsLoaded()?.unsubscribe(this)
        settingsService = null
        menuService?.itemsChange?.unsubscribe(this)
        menuService = null
        activityService?.onOrientationChanged?.unsubscribe(this)
        activityService = null
        errorService?.onError?.unsubscribe(this)
        errorService = null
        menuService = null
        analyticsService = null
        preferencesService = null
        stringResolver = null
        videoSwitchTypeLast = null
        super.dispose()
    }

    // endregion

    override fun inflateLayout(context: Context) {
        View.inflate(this.context, R.layout.diva_wizard_view, this)
        // All eight references come from the layout just inflated into this view.
        topLeftHintContainer = findViewById(R.id.wizard_topLeftHint)
        bottomHintContainer = findViewById(R.id.wizard_bottomHint)
        rightHintContainer = findViewById(R.id.wizard_rightHint)
        bottomHintSecondContainer = findViewById(R.id.wizard_bottom_second_Hint)

        topLeftLabel = findViewById(R.id.wizard_topLeftHint_text)
        bottomLabel = findViewById(R.id.wizard_bottomHint_text)
        rightLabel = findViewById(R.id.wizard_rightHint_text)
        bottomSecondLabel = findViewById(R.id.wizard_bottomHint_second_text)

        topLeftImageView = findViewById(R.id.wizard_topLeftHint_image)
        bottomImageView = findViewById(R.id.wizard_bottomHint_image)
        rightImageView = findViewById(R.id.wizard_rightHint_image)
        bottomSecondImageView = findViewById(R.id.wizard_bottomHint_second_image)

        // Containers start hidden and only the has-flag observers reveal them. The view itself
        // starts transparent and GONE, the state fadeIn starts from.
        topLeftHintContainer?.visibility = View.GONE
        bottomHintContainer?.visibility = View.GONE
        rightHintContainer?.visibility = View.GONE
        bottomHintSecondContainer?.visibility = View.GONE

        alpha = 0f
        visibility = View.GONE
    }



    /**
     * Touches are consumed only while the wizard is visible and closing; otherwise they pass to
     * the views below.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // we intercept the touch to close wizard if opened
        return closeWizard()
    }

    fun setTimelineEnabled(enabled: Boolean) {
        hasTimeline = enabled
    }

    fun setMultistreamEnabled(enabled: Boolean) {
        hasMultistream = enabled
    }

    /**
     * Checks run in order. The early returns leave hasBeenPostponed untouched, while reaching the
     * end overwrites it. Example: fullscreen landscape, not a TV, cookie unset, autoOpen true but
     * isAvailable false give shouldPostpone = true and a false result. With isAvailable true the
     * result is true and the flag is cleared. With the cookie set, both are false.
     */
    fun canBeDisplayed(): Boolean {
        if (isExternalDisabled) return false

        // explicitly avoiding to postpone
        if (!dynamicIsFeatureEnabled()) return false

        // explicitly avoiding to postpone
        if (visibility == View.VISIBLE) return false

        // explicitly avoiding to postpone
        if (uiService?.tabletOverlayActive == true) return false

        // without settings the opening is postponed
        if (settingsService == null) {
            hasBeenPostponed = true
            return false
        }

        val player = uiService?.playerSize?.isFullscreen() == true
        val orientation = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        val tv = Commons.Android.isTv(activityService?.activity)
        val opColle = openedCookie
        val autoopen = settingsService?.settingData?.settingsWizardModel?.autoOpen == true
        val available = isAvailable

        val fromPlayer = !player
        val fromOrientation = orientation
        val fromTv = tv
        val fromAutoopen = !autoopen

        val shouldPostpone = player && !orientation && !tv && !opColle && autoopen && !available

        hasBeenPostponed = shouldPostpone

        // The negated OR is true only when every condition holds: fullscreen, not portrait, not a
        // TV, cookie unset, autoOpen on and available.
        return (fromPlayer.or(fromOrientation).or(fromTv).or(opColle).or(fromAutoopen).or(available.not())).not()
    }

    fun disable() {
        isExternalDisabled = true
    }

    /**
     * With visible=true it refreshes all four texts, tints every image with the settings' wizard
     * color, tells uiService the wizard is about to appear and starts the fade-in. With false it
     * only requests a close.
     */
    fun show(visible: Boolean, automatic: Boolean = true) {
        Logger.debug("[Wizard] show($visible)")

        if (visible) {
            updateTopLeftHint()
            updateBottomHint()
            updateBottomSecondHint()
            updateRightHint()

            val customColor = settingsService?.settingData?.customColor
            val currentColor = Color.parseColor(customColor?.getColorString("wizardcolor", stringResolver))

            val bottomImageTint = ColorStateList.valueOf(currentColor)
            // These !! dereferences need the views found in inflateLayout.
            ImageViewCompat.setImageTintList(bottomSecondImageView!!, bottomImageTint)
            ImageViewCompat.setImageTintList(bottomImageView!!, bottomImageTint)
            ImageViewCompat.setImageTintList(rightImageView!!, bottomImageTint)
            ImageViewCompat.setImageTintList(topLeftImageView!!, bottomImageTint)

            uiService?.willPresentWizard = true
            fadeIn(automatic)
        } else {
            closeWizard()
        }
    }

    /**
     * Returns the canBeDisplayed result. canBeDisplayed is false while the wizard is visible, so
     * calling this on an open wizard fades it out.
     */
    fun showIfNeeded(automatic: Boolean = true): Boolean {
        Logger.debug("[Wizard] showIfNeeded()")
        val canBeDisplayed = canBeDisplayed()
        show(visible = canBeDisplayed, automatic = automatic)
        return canBeDisplayed
    }

    fun trackCloseEvent() {
        // The duration is rounded to whole seconds. Example: opened at 10000 ms and closed at
        // 12600 ms give 2.6, rounded to 3.
        val d = openedAt ?: return
        val openedFor = Math.round((System.currentTimeMillis().toDouble() - d) / 1000)
        Logger.debug("WIZARD -> TRACK WIZARD_CLOSE")
        analyticsService?.trackWizardClose(openedFor.toInt())
    }

    private fun trackOpenEvent() {
        Logger.debug("WIZARD -> TRACK WIZARD_OPEN")
        analyticsService?.trackWizardOpen()
        // This timestamp is the base of the duration trackCloseEvent reports.
        openedAt = System.currentTimeMillis().toDouble()
    }

    private fun trackAutoOpenEvent() {
        Logger.debug("WIZARD -> TRACK WIZARD_AUTO_OPEN")
        analyticsService?.trackWizardAutoOpen()
    }

    // region Settings
    private fun onSettingsChanged() {
        // Runs on each settings load. Unless the last video switch was multistream, it resolves
        // the cookie name, taking the configured one or SettingsWizardModel.defaultCookieName. It
        // then recomputes availability, retints the images and tries to open the wizard.
        if (videoSwitchTypeLast !is VideoSwitchType.Multistream) {
            val cookieName = settingsService?.settingData?.settingsWizardModel?.cookieName
                ?: SettingsWizardModel.defaultCookieName
            uiService?.cookieName = stringResolver?.resolve(cookieName)
        }

        updateIsAvailable(hasTopLeftInfo, hasMultistream, hasTimeline)

        val customColor = settingsService?.settingData?.customColor
        val currentColor = Color.parseColor(customColor?.getColorString("wizardcolor", stringResolver))

        val bottomImageTint = ColorStateList.valueOf(currentColor)
        val rightImageTint = ColorStateList.valueOf(currentColor)
        val bottomSecondImageTint = ColorStateList.valueOf(currentColor)
        val topLeftImageTint = ColorStateList.valueOf(currentColor)

        ImageViewCompat.setImageTintList(bottomImageView!!, bottomImageTint)
        ImageViewCompat.setImageTintList(bottomSecondImageView!!, bottomSecondImageTint)
        ImageViewCompat.setImageTintList(rightImageView!!, rightImageTint)
        ImageViewCompat.setImageTintList(topLeftImageView!!, topLeftImageTint)

        showIfNeeded()
    }

    // endregion

    // region Vocabulary
    private fun onVocabularyChanged() {
        // After a vocabulary load the texts are refreshed and an opening is attempted. Only show
        // refreshes the second bottom text.
        updateRightHint()
        updateBottomHint()
        updateTopLeftHint()
        showIfNeeded()
    }

    /**
     * The first matching flag wins, in the order sync data overlays, commentary, video lists,
     * custom overlays. With none of them the label is emptied.
     */
    private fun updateTopLeftHint() {
        val hint = when {
            hasSyncOverlays -> vocabularyService?.getTranslation(SettingsWizardModel.VOCABULARY_WIZARD_MENU_STATISTIC)
            hasCommentary -> vocabularyService?.getTranslation(SettingsWizardModel.VOCABULARY_WIZARD_MENU_COMMENTARY)
            hasVideoLists -> vocabularyService?.getTranslation(SettingsWizardModel.VOCABULARY_WIZARD_MENU_VIDEOLISTS)
            hasCustomOverlays -> vocabularyService?.getTranslation(SettingsWizardModel.VOCABULARY_WIZARD_MENU_CUSTOMOVERLAYS)
            else -> ""
        }
        topLeftLabel?.text = hint
    }

    private fun updateBottomHint() {
        bottomLabel?.text = vocabularyService?.getTranslation(SettingsWizardModel.VOCABULARY_WIZARD_BOTTOM)
    }

    private fun updateBottomSecondHint() {
        bottomSecondLabel?.text = vocabularyService?.getTranslation(SettingsWizardModel.VOCABULARY_WIZARD_BOTTOM_SECOND)
    }

    private fun updateRightHint() {
        rightLabel?.text = vocabularyService?.getTranslation(SettingsWizardModel.VOCABULARY_WIZARD_RIGHT)
    }
    // endregion Vocabulary

    // region fade animation
    private fun onFadeInCompleted(automatic: Boolean) {
        // The view becomes VISIBLE only here, once alpha has reached 1. The cookie is written
        // before tracking. A close queued during the fade-in starts its fade-out only after
        // isAnimating is cleared, because fadeOut returns early while it is set.
        visibility = View.VISIBLE
        isAnimating = false

        setAsOpened()
        if (automatic) {
            trackAutoOpenEvent()
        }
        trackOpenEvent()

        hasBeenPostponed = false

        if (closeAfterFadeIn) {
            closeAfterFadeIn = false
            fadeOut()
        }
    }

    private fun onFadeOutCompleted() {
        // Hides the view, clears uiService.shouldOpenWizard and any pending postponement, then
        // reports how long the wizard was open.
        visibility = View.GONE
        isAnimating = false
        uiService?.shouldOpenWizard = false

        hasBeenPostponed = false

        trackCloseEvent()
    }
    // endregion


    // region Cookie

    private fun setAsOpened() {
        // Writes true under the current cookie name, so later canBeDisplayed calls see
        // openedCookie true and stop automatic openings. apply writes asynchronously. Without a
        // preferences service or cookie name nothing is written.
        preferencesService?.let { preferenceService ->
            val preferences = preferenceService.sharedPreferences
            val cookieName = uiService?.cookieName ?: return

            val editor = preferences.edit()
            editor.putBoolean(cookieName, true)
            editor.apply()
        }
    }

    // endregion
}
