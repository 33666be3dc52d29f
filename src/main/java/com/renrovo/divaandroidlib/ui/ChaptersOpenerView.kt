/*
 * Shows a button labelled with the current chapter's title and tapping it calls the registered
 * OnChaptersRequestListener. initialize takes the services from the engine and subscribes to
 * chapter, configuration and player-size events. Each event funnels into updateCurrentChapter,
 * updateView or updateControlsVisibility. Those decide visibility and sizing from the current
 * chapter, the player size and the cached orientation. dispose detaches the listeners and clears
 * the service references, after which updateView does nothing.
 */
package com.renrovo.divaandroidlib.ui

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.renrovo.divaandroidlib.Commons
import com.renrovo.divaandroidlib.DivaEngine
import com.renrovo.divaandroidlib.R
import com.renrovo.divaandroidlib.components.FontTextView
import com.renrovo.divaandroidlib.models.ChapterModel
import com.renrovo.divaandroidlib.services.ActivityService
import com.renrovo.divaandroidlib.services.AnalyticService
import com.renrovo.divaandroidlib.services.ChaptersService
import com.renrovo.divaandroidlib.services.StringResolverService
import com.renrovo.divaandroidlib.services.UIService
import com.renrovo.divaandroidlib.services.VocabularyService

class ChaptersOpenerView : UIView {

	/**
	 * Binds the button and wrapper that every later step reaches through safe calls, so if either
	 * id were absent their updates would be skipped silently.
	 */
	override fun inflateLayout(context: Context) {
		View.inflate(this.context, R.layout.diva_chapters_opener_view, this)
		chaptersButton = findViewById(R.id.chapters_button)
		chaptersOpenerWrapper = findViewById(R.id.chapters_opener_wrapper)
	}

	override fun initialize(divaEngine: DivaEngine) {
		this.chaptersService = divaEngine.chaptersService
		this.vocabularyService = divaEngine.vocabularyService
		this.activityService = divaEngine.activityService
		this.uiService = divaEngine.uiService
		this.stringResolverService = divaEngine.stringResolverService
		// Falls back to portrait when the activity service or its configuration is not available.
		this.orientation = activityService?.currentConfiguration?.orientation ?: Configuration.ORIENTATION_PORTRAIT
		this.isTablet = !Commons.Android.isSmartPhone(activityService?.activity)

		// Starts hidden, so the controls appear only once a non-null chapter reaches
		// updateCurrentChapter.
		hideControls()
		updateCurrentChapter(chaptersService?.currentChapter)

		// A configuration change only refreshes the cached orientation and re-runs sizing; the
		// chapter text is left as it is.
		activityService?.onConfigurationChanged?.subscribe(this) { config ->
			this.orientation = config.orientation
			updateControlsVisibility()
		}

		uiService?.playerSizeChange?.subscribe(this) {
			updateView()
		}

		chaptersButton?.setOnClickListener { onChaptersRequestListener?.onChaptersRequest() }

		// These two chapter subscriptions are added to disposables, while the configuration and
		// player-size ones are unsubscribed by hand in dispose.
		this.disposables = this.disposables + chaptersService?.currentChapterChange?.subscribe(this) { chapter ->
			chapter?.let { chaptersButton?.text = it.title }
			updateCurrentChapter(chapter)
		}

		// An empty list hides the controls; otherwise the current chapter is re-applied, and if it
		// is null nothing changes.
		this.disposables = this.disposables + chaptersService?.allChaptersChange?.subscribe(this) { update ->
			if (update.chapters.size <= 0) {
				hideControls()
			} else {
				updateCurrentChapter(chaptersService?.currentChapter)
			}
		}
	}

	var activityService: ActivityService? = null
	var uiService: UIService? = null
	var chaptersService: ChaptersService? = null
	var vocabularyService: VocabularyService? = null
	var analyticService: AnalyticService? = null
	var stringResolverService: StringResolverService? = null
	var orientation: Int = Configuration.ORIENTATION_PORTRAIT
	var isTablet = false
	var chaptersButton: FontTextView? = null
	var chaptersOpenerWrapper: LinearLayout? = null
	private var onChaptersRequestListener: OnChaptersRequestListener? = null

	constructor(context : Context) : super(context) {}
	constructor(context : Context, attrs : AttributeSet) : super(context, attrs)
	constructor(context : Context, attrs : AttributeSet, defStyleAttr : Int) : super(context, attrs, defStyleAttr)

	interface OnChaptersRequestListener {
		fun onChaptersRequest()
	}

	fun setOnChaptersRequestListener(onChaptersRequestListener: OnChaptersRequestListener?) {
		this.onChaptersRequestListener = onChaptersRequestListener
	}

	/**
	 * Detaches the click listener and both hand-managed subscriptions, then nulls the services so
	 * updateView and the visibility checks become no-ops.
	 */
	override fun dispose() {
		val self = this
		super.dispose()

		chaptersButton?.setOnClickListener(null)
		chaptersButton = null
		activityService?.onConfigurationChanged?.unsubscribe(self)
		activityService = null
		uiService?.playerSizeChange?.unsubscribe(self)
		uiService = null
		chaptersService = null
		vocabularyService = null
		activityService = null
		analyticService = null
		stringResolverService = null

		super.dispose()
	}

	/**
	 * A null chapter leaves the view untouched rather than hiding it.
	 */
	private fun updateCurrentChapter(chapter: ChapterModel?) {
		if (chapter != null) {
			textUpdate(chapter)
			updateView()
		}
	}

	private fun hideControls() {
		chaptersOpenerWrapper?.visibility = View.GONE
		chaptersButton?.visibility = View.GONE
	}

	/**
	 * Shows nothing while there is no current chapter, so later sizing can never reveal an empty
	 * button.
	 */
	private fun showControls() {
		if (chaptersService?.currentChapter != null) {
			chaptersOpenerWrapper?.visibility = View.VISIBLE
			chaptersButton?.visibility = View.VISIBLE
		}
	}

	/**
	 * Embedded windowed always hides. Otherwise text is 11sp and portrait uses 23dp height with
	 * 7dp top margin. Landscape uses 13sp and 40dp on a tablet, 35dp on a phone, with 15dp margin
	 * in both. Any other orientation keeps 11sp and the previous height and margin.
	 */
	private fun updateControlsVisibility() {
		if (uiService?.playerSize == PlayerSizes.EMBEDDED_WINDOWED) {
			hideControls()
		} else {
			showControls()
			chaptersButton?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
			val isSmallScreenTablet = !Commons.Android.isSmartPhone(activityService?.activity)
			when (orientation) {
				Configuration.ORIENTATION_PORTRAIT -> {
					chaptersButton?.height = Commons.Math.dpToPx(context, 23)
					setMarginTop(7)
				}
				Configuration.ORIENTATION_LANDSCAPE -> {
					if (isSmallScreenTablet) {
						chaptersButton?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
						chaptersButton?.height = Commons.Math.dpToPx(context, 40)
					} else {
						chaptersButton?.height = Commons.Math.dpToPx(context, 35)
					}

					setMarginTop(15)
				}
			}
		}
	}

	/**
	 * Requires layout params of type ConstraintLayout.LayoutParams; for example, 7 becomes 7dp in
	 * pixels for the device density.
	 */
	private fun setMarginTop(marginTop: Int) {
		(this.layoutParams as ConstraintLayout.LayoutParams).topMargin = Commons.Math.dpToPx(context, marginTop)
	}

	private fun textUpdate(chapter: ChapterModel) {
		chaptersButton?.text = chapter.title
	}

	/**
	 * Does nothing when chaptersService is null, that is before initialize or after dispose.
	 */
	fun updateView() {
		chaptersService?.let {
			if (it.currentChapter != null) {
				showControls()
			} else {
				hideControls()
			}
			updateControlsVisibility()
		}
	}
}
