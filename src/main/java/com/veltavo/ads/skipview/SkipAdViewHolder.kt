/*
 * Runs the skip-ad overlay, where a countdown text is replaced by a skip button when the timer
 * finishes. initialise stores whether skipping is allowed and how long the countdown lasts, then
 * starts the timer. All other methods do nothing unless that duration is positive. Ticks update
 * the counter text, and completion shows the enabled button. The host forwards onPause and
 * onResume so that the countdown stops along with playback.
 */
package com.veltavo.ads.skipview

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.veltavo.presenter.TimePresenter
import com.veltavo.videoplayer.R

class SkipAdViewHolder(private val root: View, private val adSkipListener: AdSkipListener) : SkipCountdownListener {

    /**
     * -1 keeps the view disabled until initialise supplies a positive duration.
     */
    private var skipDurationMs: Long = -1
    private var canSkipAds: Boolean = true

    private var skipAdCountdownTimer = SkipAdCountdownTimer(this)

    private var adSkipBtnContainer: ConstraintLayout = root.findViewById(R.id.player_ad_skip_container)
    private var skipAdCounterText: TextView = root.findViewById(R.id.player_counter)
    private var skipAdText: TextView = root.findViewById(R.id.player_skip_txt)
    var skipBtn: ImageView = root.findViewById(R.id.skip_btn)

    init {
        // At construction skipDurationMs is still -1, so this hides the container.
        setVisibilities()
    }

    private fun isEnabled() = skipDurationMs > 0

    private fun showSkipBtn() {
        skipAdCounterText.visibility = View.INVISIBLE

        skipAdText.setTextColor(root.resources.getColor(R.color.skip_ad_enabled))

        skipBtn.visibility = View.VISIBLE
    }

    fun hide() {
        adSkipBtnContainer.visibility = View.GONE
    }

    fun initialise(canSkipAds: Boolean, durationMs: Long) {
        this.canSkipAds = canSkipAds
        this.skipDurationMs = durationMs

        setVisibilities()

        if (isEnabled()) {

            // The title depends on canSkipAds, but the countdown runs either way.
            skipAdText.text =
                root.context.getString(if (canSkipAds) R.string.skip_ad_title else R.string.video_starts_in)

            skipAdCountdownTimer.start(skipDurationMs)

            // The listener is on the whole container, so taps made before the countdown finishes
            // are filtered out by checking the button's visibility.
            adSkipBtnContainer.setOnClickListener {
                if (skipBtn.visibility == View.VISIBLE && canSkipAds) {
                    adSkipListener.onVODAdSkipped()
                }
            }
        }
    }

    fun onPause() {
        if (isEnabled()) skipAdCountdownTimer.pause()
    }

    fun onResume() {
        if (isEnabled()) skipAdCountdownTimer.resume()
    }

    override fun onSkipAdTimerComplete() {
        showSkipBtn()
    }

    override fun onSkipAdTimerUpdated(timeRemainingMs: Long) {
        skipAdCounterText.text = if (canSkipAds) {
            // Rounded to whole seconds, so 4600 ms shows 5 and 4400 ms shows 4.
            Math.round((timeRemainingMs.toFloat() / 1000.0f)).toString()
        } else {
            TimePresenter.formatMillis(timeRemainingMs)
        }
    }

    fun reset() {
        if (isEnabled()) {
            skipAdCountdownTimer.reset()
            adSkipBtnContainer.visibility = View.GONE
        }
    }

    fun setVisibilities() {
        if (isEnabled()) {
            skipAdCounterText.visibility = View.VISIBLE
            skipBtn.visibility = View.INVISIBLE
        } else {
            adSkipBtnContainer.visibility = View.GONE
        }
    }

    fun showCountdown() {
        // initialise never makes the container visible, so this call is needed to show it. It also
        // returns the text to the disabled colour.
        if (isEnabled()) {
            adSkipBtnContainer.visibility = View.VISIBLE

            skipAdCounterText.visibility = View.VISIBLE

            skipAdText.setTextColor(root.resources.getColor(R.color.skip_ad_disabled))

            skipBtn.visibility = View.INVISIBLE
        }
    }
}
