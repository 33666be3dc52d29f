/*
 * Draws the portrait recommendation screen: a replay option, an underlined link to the next video
 * and a background thumbnail of the watch-again video. initialize makes drawView redraw on both
 * visibility and video-list changes, and refreshes the replay label whenever vocabulary data
 * loads. The replay text and the reload icon each record a replay click and call the engine's
 * watch-again action. dispose detaches the three click listeners before the base cleanup.
 */
package com.renrovo.divaandroidlib.ui

import android.content.Context
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import com.renrovo.divaandroidlib.DivaEngine
import com.renrovo.divaandroidlib.R
import com.renrovo.divaandroidlib.components.CachedImageView
import com.renrovo.divaandroidlib.components.FontTextView

class RecommendationPortraitView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : UIView(context, attrs, defStyle) {

    /**
     * Its text is the translated watch-again label, set again each time vocabulary data loads.
     */
    var textWatchAgain: FontTextView? = null
    var textNextTitle: FontTextView? = null
    private var imageReload: ImageView? = null
    var imageBackground: CachedImageView? = null


    // region UIView
    override fun inflateLayout(context: Context) {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.diva_recommendation_portrait_view, this)

        textWatchAgain = findViewById(R.id.recommendation_portrait_text_watchagain)
        textNextTitle = findViewById(R.id.recommendation_portrait_text_next_title)
        imageReload = findViewById(R.id.recommendation_portrait_image_reload)
        imageBackground = findViewById(R.id.recommendation_portrait_background_image)
    }

    override fun initialize(divaEngine: DivaEngine) {
        disposables = disposables + divaEngine.recommendationService.visibilityChange.subscribe(this) {
            drawView(divaEngine)
        }

        disposables = disposables + divaEngine.recommendationService.videoListModelChange.subscribe(this) {
            drawView(divaEngine)
        }

        // This subscription is added to disposables, so dispose() releases it.
        disposables = disposables + divaEngine.vocabularyService.dataLoaded().subscribe(this) {
            textWatchAgain?.text = divaEngine.vocabularyService.getTranslation("diva_recommendation_watch_again")
        }

        textWatchAgain?.setOnClickListener {
            divaEngine.analyticService.trackRecommendationReplayClick()
            divaEngine.watchAgainRecommendation()
        }

        imageReload?.setOnClickListener {
            divaEngine.analyticService.trackRecommendationReplayClick()
            divaEngine.watchAgainRecommendation()
        }
    }

    /**
     * The next-title listener is set in drawView and captures a video model, so clearing it keeps
     * a disposed view from switching videos.
     */
    override fun dispose() {
        textNextTitle?.setOnClickListener(null)
        textWatchAgain?.setOnClickListener(null)
        imageReload?.setOnClickListener(null)
        super.dispose()
    }
    // endregion


    private fun drawView(divaEngine: DivaEngine) {
        // Hidden first, so it stays hidden whenever there is no next video or that video's title
        // is empty.
        textNextTitle?.visibility = View.GONE

        val videoModel = divaEngine.recommendationService.next()

        if (videoModel != null && videoModel.title.isNotEmpty()) {
            // For example, translation "Next" and title "Clip" give "Next: Clip", underlined over
            // its whole length.
            val text = SpannableString(divaEngine.vocabularyService.getTranslation("diva_recommendation_watch_next_video") + ": " + videoModel.title)
            text.setSpan(UnderlineSpan(), 0, text.length, 0)

            textNextTitle?.text = text

            // With the ": " separator this text always has length above zero, so the link shows
            // whenever a next video has a title.
            if ((text.length) > 0) {
                textNextTitle?.visibility = View.VISIBLE
                // Replaced on every redraw, so a click switches to the id of the next video found
                // by the latest redraw.
                textNextTitle?.setOnClickListener {
                    divaEngine.analyticService.trackRecommendationNextClick()
                    divaEngine.videoSwitchRecommendation(videoModel.id)
                }
            }
        }

        // The thumbnail is loaded only when a URL exists; otherwise the image already shown stays.
        val thumbnailUrl = divaEngine.recommendationService.getWatchAgain().videoThumbnail

        if (thumbnailUrl != null)
            imageBackground?.load(thumbnailUrl)
    }
}
