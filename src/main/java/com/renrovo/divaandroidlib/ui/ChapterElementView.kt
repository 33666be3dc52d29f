/*
 * A chapter row that shows a chapter's title and either its formatted duration or an uppercased
 * live label, and greys out rows that are not the current chapter. inflateLayout binds the three
 * child views. initialize takes services from the DivaEngine and subscribes to configuration
 * changes so the side padding follows orientation. setItem fills the row and then calls
 * updateSelectedItem for styling. setItem needs the views bound first, and updateSelectedItem only
 * changes colors once initialize has set the chapters service.
 */
package com.renrovo.divaandroidlib.ui

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.renrovo.divaandroidlib.Commons
import com.renrovo.divaandroidlib.DivaEngine
import com.renrovo.divaandroidlib.R
import com.renrovo.divaandroidlib.models.ChapterModel
import com.renrovo.divaandroidlib.services.ActivityService
import com.renrovo.divaandroidlib.services.ChaptersService
import com.renrovo.divaandroidlib.services.UIService
import com.renrovo.divaandroidlib.services.VocabularyService
import com.renrovo.divaandroidlib.utils.DivaStrings
import java.util.Locale
import okhttp3.Call

class ChapterElementView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : UIView(context, attrs, defStyle) {

    internal lateinit var titleTextView: TextView
    internal lateinit var durationTextView: TextView
    internal lateinit var wrapper: LinearLayout
    internal var vocabularyService: VocabularyService? = null
    internal var activityService: ActivityService? = null

    /**
     * Starts as portrait; initialize replaces it from the activity service's current configuration
     * and falls back to portrait when either is null.
     */
    var orientation = Configuration.ORIENTATION_PORTRAIT

    /**
     * Only the activity service reference is cleared here; the other service references stay set.
     */
    override fun dispose() {
        activityService = null
        super.dispose()
    }

    /**
     * Portrait gives 15dp side padding and landscape gives 25dp; any other orientation value
     * leaves the padding as it was.
     */
    private fun updateOnOrientation() {
        if (orientation == Configuration.ORIENTATION_PORTRAIT)
            setPadding(Commons.Math.dpToPx(context, 15), 0, Commons.Math.dpToPx(context, 15), 0)
        else if (orientation == Configuration.ORIENTATION_LANDSCAPE)
            setPadding(Commons.Math.dpToPx(context, 25), 0, Commons.Math.dpToPx(context, 25), 0)
    }

    override fun inflateLayout(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.diva_chapter_view, this, true)

        titleTextView = findViewById(R.id.chapter_title)
        durationTextView = findViewById(R.id.chapter_duration)
        wrapper = findViewById(R.id.chapter_wrapper)
    }

    /**
     * Stays null until updateSelectedItem runs with a non-null current chapter; it is then true
     * only when the ids match.
     */
    internal var isCurrentChapter: Boolean? = null
    internal var isLive: Boolean? = null
    internal var chaptersService: ChaptersService? = null
    internal var uiService: UIService? = null
    internal var call: Call? = null

    override fun initialize(divaEngine: DivaEngine) {
        activityService = divaEngine.activityService
        uiService = divaEngine.uiService
        chaptersService = divaEngine.chaptersService
        vocabularyService = divaEngine.vocabularyService
        orientation = activityService?.currentConfiguration?.orientation
            ?: Configuration.ORIENTATION_PORTRAIT
        updateOnOrientation()
        // The subscription is keyed by this view, and each configuration change re-reads the
        // orientation and reapplies the padding.
        activityService?.onConfigurationChanged?.subscribe(this) { conf ->
            orientation = conf.orientation
            updateOnOrientation()
        }
    }

    fun setItem(chapter: ChapterModel) {
        wrapper.visibility = View.VISIBLE

        // Resets the left padding to zero before each bind, so a reused row does not keep padding
        // from an earlier chapter.
        titleTextView.setPadding(
            0,
            titleTextView.paddingTop,
            titleTextView.paddingRight,
            titleTextView.paddingBottom
        )

        // An empty or null title hides the title, and this branch does not touch the duration text
        // or colors, so they keep whatever an earlier bind set.
        if (TextUtils.isEmpty(chapter.title)) {
            titleTextView.text = ""
            titleTextView.visibility = View.GONE
        } else {
            val title = chapter.title
            val time: String?

            val titleLength = title?.length!!

            // Always picks the big font size and its matching top padding.
            val (textSizeId, marginTopId) = R.dimen.diva_timeline_card_view_font_big to R.dimen.diva_timeline_card_view_time_padding_top_big

            val textSize = resources.getDimension(textSizeId)
            val topMargin = resources.getDimension(marginTopId)
            titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            // The left padding uses totalPaddingLeft, which also counts compound drawable space,
            // not just paddingLeft.
            titleTextView.setPadding(
                titleTextView.totalPaddingLeft,
                topMargin.toInt(),
                titleTextView.paddingRight,
                titleTextView.paddingBottom
            )
            titleTextView.text = title
            titleTextView.visibility = View.VISIBLE

            // Live chapters show the translated "diva_live" text uppercased in the default locale,
            // which is null when the vocabulary service is missing. Other chapters show the
            // duration formatted by DivaStrings.toTime.
            if (chapter.isLive)
                time = vocabularyService?.getTranslation("diva_live")?.uppercase(Locale.getDefault())
            else
                time = DivaStrings.toTime(chapter.duration)

            durationTextView.text = time

            updateSelectedItem(chapter)
        }
    }

    fun updateSelectedItem(chapter: ChapterModel) {
        // Both texts start white and turn grey only when a current chapter exists and its id
        // differs.
        durationTextView.setTextColor(ContextCompat.getColor(context, android.R.color.white))
        titleTextView.setTextColor(ContextCompat.getColor(context, android.R.color.white))
        val currentChapter = chaptersService?.currentChapter
        if (currentChapter != null) {
            if (currentChapter.id != chapter.id) {
                durationTextView.setTextColor(Color.parseColor("#878787"))
                titleTextView.setTextColor(Color.parseColor("#878787"))
                this.isCurrentChapter = false
            } else {
                this.isCurrentChapter = true
            }

            // A live chapter's duration gets the live background and white text even when it is
            // not current, which overrides the grey. A non-live chapter has its background
            // removed.
            if (chapter.isLive) {
                durationTextView.setBackgroundResource(R.drawable.diva_live_chapter)
                durationTextView.setTextColor(ContextCompat.getColor(context, android.R.color.white))
            } else {
                durationTextView.setBackgroundResource(0)
            }

            // isLive is recorded only when a current chapter exists.
            isLive = chapter.isLive
        }
    }
}
