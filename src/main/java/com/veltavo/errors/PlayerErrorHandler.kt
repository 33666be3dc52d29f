/*
 * Turns player and content-resolver failures into on-screen error messages and drives retries.
 * After init, resolver results either hide the error view on success or are mapped to a message on
 * error. Video-error states pass through a mapper and a two-stage DRM lookup. Every error path
 * checks connectivity first, so an offline device gets the network message instead. Retry reloads
 * the player, and the subscriptions last until the lifecycle's destroy event.
 */
package com.veltavo.errors

import android.content.Context
import android.os.Build
import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.veltavo.utils.isNetworkConnected
import com.veltavo.utils.sonicErrorMapper
import com.veltavo.utils.videoPlayerErrorMapper
import com.veltavo.videoplayer.PlayerCore
import com.veltavo.videoplayer.R
import com.veltavo.videoplayer.common.core.PlayerEvents
import com.veltavo.videoplayer.common.core.VideoPlayerState
import com.veltavo.videoplayer.common.providers.ContentResolverResult
import com.veltavo.videoplayer.common.utils.PlayerErrorType
import io.reactivex.disposables.CompositeDisposable

class PlayerErrorHandler(
    private val context: Context,
    private val playerView: DiscoveryErrorViewContract.PlayerView,
    private val errorView: DiscoveryErrorViewContract.ErrorView,
    private val playerCore: PlayerCore,
    private val playerEvents: PlayerEvents
) : DiscoveryErrorViewContract.ErrorHandler,
    LifecycleObserver {
    /**
     * Only a login error sets this. Retry passes it to showErrorView, so the error view stays
     * visible during that reload instead of being hidden. Retry then resets it, so later retries
     * hide the view again.
     */
    private var showErrorOnRetry: Boolean = false
    /**
     * Holds both stream subscriptions. onDestroy clears it, which disposes them while leaving the
     * container usable.
     */
    private var disposables = CompositeDisposable()

    /**
     * The flag is read before it is reset. Example: after a login error it is true, so the error
     * view is shown during the reload. After any other error it is false, and the error view is
     * hidden.
     */
    override fun retry() {
        playerView.showErrorView(showErrorOnRetry)
        showErrorOnRetry = false
        playerCore.reload()
    }

    /**
     * Expected once per handler. Each call adds another pair of subscriptions, so each event would
     * then be handled once per call.
     */
    override fun init(lifecycle: Lifecycle) {
        addLifecycleObserver(lifecycle)
        initResolverObservable()
        initPlayerStateObservable()
    }

    /**
     * Runs through the lifecycle observer registered in init. Without that registration the
     * subscriptions are never disposed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        disposables.clear()
    }

    /**
     * Fills the error view first, then asks the player view to display it. By default no retry
     * button is offered.
     */
    private fun showError(
        @StringRes messageResId: Int,
        retry: Boolean = false,
        @StringRes retryLabelResId: Int = R.string.player_error_retry
    ) {
        errorView.showError(messageResId, retry, retryLabelResId)
        playerView.showErrorView()
    }

    /**
     * ExoPlayer failures get the generic message with a retry button. Every other mapped type is
     * treated as DRM and tried first against the session table, then the codec table.
     */
    private fun handlePlayerError(playerError: VideoPlayerState.VideoError) {
        when (val error = videoPlayerErrorMapper(playerError)) {
            is PlayerErrorType.ErrorExoPlayer -> {
                showError(R.string.player_error_generic, true)
            }
            else -> {
                /* DRM Error */
                handlePlayerDrmSessionError(error)
            }
        }
    }

    /**
     * This is the second DRM stage. Only an expired license and an HTTP license failure offer
     * retry. A type found in neither stage leaves the screen unchanged.
     */
    private fun handlePlayerDrmCodecError(error: PlayerErrorType) {
        when (error) {
            is PlayerErrorType.ErrorDrmNoLicense -> {
                showError(R.string.player_error_drm_no_license)
            }
            is PlayerErrorType.ErrorDrmLicenseExpired -> {
                showError(R.string.player_error_drm_license_expired, true)
            }
            is PlayerErrorType.ErrorDrmUnsupported -> {
                showError(R.string.player_error_drm_unsupported)
            }
            is PlayerErrorType.ErrorDrmResourceBusy -> {
                showError(R.string.player_error_drm_resource_busy)
            }
            is PlayerErrorType.ErrorDrmInsufficientOutputProtection -> {
                showError(R.string.player_error_drm_insufficient_output_protection)
            }
            is PlayerErrorType.ErrorDrmInsufficientSecurity -> {
                showError(R.string.player_error_drm_insufficient_security)
            }
            is PlayerErrorType.ErrorDrmFrameTooLarge -> {
                showError(R.string.player_error_drm_frame_too_large)
            }
            is PlayerErrorType.ErrorDrmSessionNotOpened -> {
                showError(R.string.player_error_drm_session_not_opened)
            }
            is PlayerErrorType.ErrorDrmSessionLostState -> {
                showError(R.string.player_error_drm_session_lost_state)
            }
            is PlayerErrorType.ErrorDrmHttpLicense -> {
                showError(R.string.player_error_drm_http_license, true)
            }
            else -> {}
        }
    }

    /**
     * This is the first DRM stage. Anything not listed here falls through to
     * handlePlayerDrmCodecError, and only ErrorDrmReset offers retry.
     */
    private fun handlePlayerDrmSessionError(error: PlayerErrorType) {
        when (error) {
            is PlayerErrorType.ErrorDrmUnknown -> {
                showError(R.string.player_error_drm_unknown)
            }
            is PlayerErrorType.ErrorDrmDecryptUnitNotInitialized -> {
                showError(R.string.player_error_drm_decrypt_unit_not_initialized)
            }
            is PlayerErrorType.ErrorDrmDecrypt -> {
                showError(R.string.player_error_drm_decrypt)
            }
            is PlayerErrorType.ErrorDrmCannotHandle -> {
                showError(R.string.player_error_drm_cannot_handle)
            }
            is PlayerErrorType.ErrorDrmTamperDetected -> {
                showError(R.string.player_error_drm_tamper_detected)
            }
            is PlayerErrorType.ErrorDrmNotProvisioned -> {
                showError(R.string.player_error_drm_not_provisioned)
            }
            is PlayerErrorType.ErrorDrmDeviceRevoked -> {
                showError(R.string.player_error_drm_device_revoked)
            }
            is PlayerErrorType.ErrorDrmResourceContention -> {
                showError(R.string.player_error_drm_resource_contention)
            }
            is PlayerErrorType.ErrorDrmInvalidState -> {
                showError(R.string.player_error_drm_invalid_state)
            }
            is PlayerErrorType.ErrorDrmVendorMax -> {
                showError(R.string.player_error_drm_vendor_max)
            }
            is PlayerErrorType.ErrorDrmVendorMin -> {
                showError(R.string.player_error_drm_vendor_min)
            }
            is PlayerErrorType.ErrorDrmReset -> {
                showError(R.string.player_error_drm_reset, true)
            }
            else -> {
                handlePlayerDrmCodecError(error)
            }
        }
    }

    /**
     * The login case is the only resolver error with a retry button, which gets its own label, and
     * it sets showErrorOnRetry. Geoblock, unavailable and playable-window errors each show their
     * own message without retry. Any other mapped type shows the generic message.
     */
    internal fun handleResolverError(error: ContentResolverResult.Error) {
        when (val resolverError = sonicErrorMapper(error)) {
            is PlayerErrorType.ErrorLogin -> {
                showError(R.string.player_error_login_message, true, R.string.player_error_login_retry_label)
                showErrorOnRetry = true
            }
            is PlayerErrorType.ContentGeoblocked -> {
                showError(R.string.player_error_geoblocked)
            }
            is PlayerErrorType.ContentUnavailable -> {
                showError(R.string.player_error_not_found)
            }
            is PlayerErrorType.OutsidePlayableWindow -> {
                showError(R.string.player_error_outside_playable_window)
            }
            else -> {
                showError(R.string.player_error_generic)
            }
        }
    }

    private fun addLifecycleObserver(lifecycle: Lifecycle) = lifecycle.addObserver(this)

    companion object {
        @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
        fun sdk() = Build.VERSION.SDK_INT
    }

    /**
     * When offline, the network message with retry replaces the specific error, and process is not
     * called.
     */
    private fun checkAndHandleResolverErrors(
        resolverError: ContentResolverResult.Error,
        process: (ContentResolverResult.Error) -> Unit
    ) {
        if (!handleNetworkError()) {
            process(resolverError)
        }
    }

    private fun checkAndHandlePlayerErrors(
        videoError: VideoPlayerState.VideoError,
        process: (VideoPlayerState.VideoError) -> Unit
    ) {
        if (!handleNetworkError()) {
            process(videoError)
        }
    }

    /**
     * Returns true only when it has already shown the network error, which tells callers to skip
     * their own message.
     */
    private fun handleNetworkError(): Boolean {
        if (!isConnected()) {
            showError(R.string.player_error_network, true)
            return true
        }
        return false
    }

    private fun isConnected() = isNetworkConnected(context)

    /**
     * The filter lets only VideoError states through, so the cast below cannot fail.
     */
    private fun initPlayerStateObservable() {
        disposables.addAll(
            playerEvents.playerStateObservable
                .filter { it is VideoPlayerState.VideoError }
                .subscribe { state ->
                    checkAndHandlePlayerErrors(state as VideoPlayerState.VideoError) { result ->
                        handlePlayerError(result)
                    }
                }
        )
    }

    /**
     * An error from the stream itself is wrapped as a resolver error so it gets the same handling.
     * By the Rx contract the stream then ends, so no further results arrive.
     */
    private fun initResolverObservable() {
        disposables.addAll(
            playerEvents.resolverObservable.subscribe({
                onResolverResult(it)
            }, {
                onResolverResult(ContentResolverResult.Error(throwable = it))
            })
        )
    }

    /**
     * A success hides any error view left from an earlier failure. Result types other than Success
     * and Error are ignored.
     */
    private fun onResolverResult(result: ContentResolverResult) {
        if (result is ContentResolverResult.Success) playerView.showErrorView(false)
        else if (result is ContentResolverResult.Error)
            checkAndHandleResolverErrors(result) { errorResult ->
                handleResolverError(errorResult)
            }
    }
}
