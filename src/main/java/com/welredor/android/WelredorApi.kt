package com.welredor.android

import android.net.Uri
import androidx.annotation.CheckResult
import com.welredor.android.metrics.SdkMetrics
import java.io.Closeable
import java.util.Date

/**
 * Public API surface of the SDK
 */
interface WelredorApi : WelredorSdk, Closeable {
    /**
     * Assigns an identifier to the current user.
     */
    fun setIdentity(identity: String)

    /**
     * The purpose of this is to assign an identifier to the current user.
     *
     * @param identity the identifier to assign
     * @param priority priority
     * @param expiry expiry
     */
    fun setIdentity(identity: String, priority: Int? = Alias.LOWEST_PRIORITY, expiry: Date? = Alias.NEVER_EXPIRE)

    /**
     * Set the user's identity.
     *
     * @param aliases Custom user aliases.
     */
    fun setIdentity(aliases: List<Alias>)

    /**
     * Clear all persistent data stored for the current user.
     *
     * @param onSuccess Callback to run upon success
     * @param onFailure Callback to run upon failure
     *
     */
    fun clearPersistentData(onSuccess: () -> Unit, onFailure: (Throwable) -> Unit)

    /**
     * Clear all persistent data stored for the current user.
     */
    suspend fun clearPersistentData(): Result<Unit>

    /**
     * Create an event tracker instance, which can be used to build and track user events.
     *
     * This method is @CheckResult in order to ensure that the created tracker is tracked afterwards.
     */
    @CheckResult
    fun eventTracker(): EventTracker

    /**
     * Get a reference to a TriggersProvider.
     *
     * This method is @CheckResult in order to ensure that the TriggersProvider is polled afterwards.
     *
     * @see TriggersProvider
     */
    @CheckResult
    fun triggersProvider(): TriggersProvider

    /**
     * Enables or disables developer mode.
     */
    fun setDeveloperMode(enable: Boolean): Unit

    /**
     * Tracks an ad View event
     *
     * @param durationMs play length in milliseconds
     * @param adProperties properties of Ad
     * @param pageProperties properties of page
     * @param customEventProperties custom event properties (optional)
     *
     * @return AdTracker which can be used to manage the tracking of the ad
     *
     * @see AdTracker
     */
    fun trackVideoAdView(
        durationMs: Long,
        adProperties: AdTracker.AdProperties?,
        pageProperties: MediaTracker.PageProperties?,
        customEventProperties: EventProperties? = null
    ): AdTracker

    /**
     * Tracks a video view event. Returns a MediaTracker that can be used for managing tracking of the video view
     *
     * Since tracking of a video view will be across multiple function calls (play, pause, region track) then the OnResume method in
     * an Activity or Fragment is a good place to call this method
     *
     * @param durationMilliseconds video length in milliseconds
     * @param videoProperties properties of video
     * @param pageProperties properties of page
     * @param customEventProperties optional parameter that can be used to pass custom event properties to video tracker
     * @return MediaTracker that can be used to manage video tracking
     *
     * @see [MediaTracker]
     */
    fun trackVideoView(
        durationMilliseconds: Long,
        videoProperties: MediaTracker.VideoProperties?,
        pageProperties: MediaTracker.PageProperties?,
        customEventProperties: EventProperties? = null
    ): MediaTracker

    /**
     * Tracks a video view event.
     *
     * @param duration - duration of media
     * @param eventProperties - optional, properties of event
     * @param title - optional, video's title
     * @param url - optional, video's url
     * @param referrer - optional, video's referrer
     *
     * Since tracking of a video view will be across multiple function calls (play, pause, region track) then the OnResume method in
     * an Activity or Fragment is a good place to call this method
     *
     * @return MediaTracker that can be used to manage video tracking
     *
     * @see [MediaTracker]
     */
    @Deprecated("Deprecated, please use the trackVideoView function instead")
    fun createVideoTracker(
        duration: Long,
        eventProperties: EventProperties? = null,
        title: String? = null,
        url: Uri? = null,
        referrer: Uri? = null
    ): MediaTracker

    /**
     * Tracks a page event.
     */
    @CheckResult
    fun trackPage(
        eventProperties: EventProperties? = null,
        title: String? = null,
        url: Uri? = null,
        referrer: Uri? = null
    ): PageTracker

    /**
     * Sets the page referrer.
     */
    @Deprecated("Please use the PageTracker api to track page referrer.")
    fun setReferrer(referrer: Uri?)

    /**
     * Sets the page title.
     */
    @Deprecated("Please use the PageTracker api to track page title.")
    fun setTitle(title: String?)

    /**
     * Sets the page url.
     */
    @Deprecated("Please use the PageTracker api to track page url.")
    fun setUrl(url: Uri?)

    /**
     * Returns current metrics info
     */
    fun getCurrentMetrics(): SdkMetrics
}
