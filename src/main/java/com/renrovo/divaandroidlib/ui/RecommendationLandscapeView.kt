/*
 * Shows recommended videos as a four-column grid while the device is in landscape. The initialize
 * method subscribes to engine events. A switch to landscape or a new video list rebuilds the grid
 * through drawView, while recommendation visibility and the end of the tablet overlay animation
 * only rebind the existing cells. drawView places the watch-again entry first, then the
 * recommended list, and installs a fresh adapter on the main handler. The inner adapter binds each
 * thumbnail and title, sizes the thumbnail from the player width, and wires position 0 to replay
 * and every other position to switching video.
 */
package com.renrovo.divaandroidlib.ui

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.renrovo.divaandroidlib.Commons
import com.renrovo.divaandroidlib.DivaEngine
import com.renrovo.divaandroidlib.R
import com.renrovo.divaandroidlib.components.CachedImageView
import com.renrovo.divaandroidlib.components.FontTextView
import com.renrovo.divaandroidlib.models.MRSSModel
import com.renrovo.divaandroidlib.services.ActivityService
import com.renrovo.divaandroidlib.services.AnalyticService
import com.renrovo.divaandroidlib.services.RecommendationService
import com.renrovo.divaandroidlib.utils.DivaHandlers

class RecommendationLandscapeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr : Int = 0) : UIView(context, attrs, defStyleAttr) {

    private var analyticsService: AnalyticService? = null
    var adapter: RecyclerAdapter? = null
    var recyclerView: RecyclerView? = null
    private var recommendationService: RecommendationService? = null
    private var activityService: ActivityService? = null

    /**
     * Clears the recommendation and activity references before the base class disposes; with
     * activityService null, thumbnailSizeSet no longer resizes cells.
     */
    override fun dispose() {
        recommendationService = null
        activityService = null
        super.dispose()
    }

    override fun inflateLayout(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.diva_recommendation_landscape_view, this)
        recyclerView = findViewById(R.id.recommendation_landscape_grid_view)
    }

    override fun initialize(divaEngine: DivaEngine) {
        recommendationService = divaEngine.recommendationService
        activityService = divaEngine.activityService
        analyticsService = divaEngine.analyticService

        // Portrait changes are ignored, and nothing is drawn until a video list exists.
        disposables += divaEngine.activityService.onConfigurationChanged.subscribe(this, { orientation ->
            if (orientation.orientation == Configuration.ORIENTATION_LANDSCAPE && divaEngine.recommendationService.videoListModel != null) {
                drawView(divaEngine)
            }
        })

        // A null list is skipped, and a list that arrives while this view is not visible is drawn
        // only on a later landscape configuration change.
        disposables += divaEngine.recommendationService.videoListModelChange.subscribe(this, {
            videoModel ->
            videoModel?.let {
                if (visibility == View.VISIBLE) {
                    drawView(divaEngine)
                }
            }
        })

        // Only a true value refreshes; rebinding recalculates thumbnail sizes from the current
        // player width without replacing the adapter.
        disposables += divaEngine.recommendationService.visibilityChange.subscribe(this, {
            if (it) {
                notifyDataChanged()
            }
        })

        disposables += divaEngine.uiService.tabletOverlayAnimationEnd.subscribe(this, { _ -> notifyDataChanged() })
    }

    /**
     * The watch-again model always sits at index 0, which the adapter relies on; a list of 7
     * videos yields 8 cells, filling two rows of four.
     */
    private fun drawView(engine: DivaEngine) {
        val items = ArrayList<MRSSModel>()
        items.add(engine.recommendationService.getWatchAgain())

        engine.recommendationService.videoListModel?.let {
            items.addAll(it)
        }

        // Posted to the main handler so the RecyclerView is touched only there; each redraw
        // replaces the previous adapter rather than updating it.
        DivaHandlers.main.post {
            adapter = RecyclerAdapter(items, engine, context)
            recyclerView?.layoutManager = GridLayoutManager(context, 4)
            recyclerView?.adapter = adapter
        }
    }

    fun notifyDataChanged() {
        adapter?.notifyDataSetChanged()
    }

    /**
     * Declared inner so bindings and clicks can reach the outer view's activity and analytics
     * services.
     */
    inner class RecyclerAdapter(internal var items: List<MRSSModel>, var divaEngine: DivaEngine, private val context: Context) : RecyclerView.Adapter<ViewHolder>() {

        private fun thumbnailSizeSet(view: View) {
            activityService?.playerWrapper?.let {
                if(it.playerView!=null) {
                    // A quarter of the player width at 16:9, less a small margin
                    val height = (it.playerView!!.width/4)/16 * 9
                    val container = view.findViewById<ConstraintLayout>(R.id.recommendation_cell_thumbnail_container)
                    // Integer division truncates before scaling: a width of 1000 gives 250, then
                    // 15, then 135, so the container height becomes 131.
                    container.layoutParams.height = height - 4
                }
            }
        }

        /**
         * Because cells are recycled, each branch sets both views' visibility and replaces the
         * click listener, so a reused first cell does not keep its watch-again state.
         */
        private fun watchAgainOrNextVisibility(model: MRSSModel, view: View, position: Int) {
            if (position == 0) {
                val videoImage = view.findViewById<ImageView>(R.id.recommendation_cell_play_video_image_view)
                videoImage.visibility = View.GONE

                val watchAgainContainer = view.findViewById<LinearLayout>(R.id.recommendation_cell_watch_again_container)
                watchAgainContainer.visibility = View.VISIBLE

                val watchAgainTextView = view.findViewById<TextView>(R.id.recommendation_cell_watch_again_text_view)
                watchAgainTextView.text = divaEngine.vocabularyService.getTranslation("diva_recommendation_watch_again")

                // Tapping the first cell records a replay click and restarts the recommendation
                // through the engine.
                view.setOnClickListener {
                    this@RecommendationLandscapeView.analyticsService?.trackRecommendationReplayClick()

                    divaEngine.watchAgainRecommendation()
                }
            } else {
                val videoImage = view.findViewById<ImageView>(R.id.recommendation_cell_play_video_image_view)
                videoImage.visibility = View.VISIBLE

                val watchAgainContainer = view.findViewById<LinearLayout>(R.id.recommendation_cell_watch_again_container)
                watchAgainContainer.visibility = View.GONE
                // Other cells record a different analytics event and switch to the video with this
                // model's id.
                view.setOnClickListener {
                    this@RecommendationLandscapeView.analyticsService?.trackRecommendationOtherClick()

                    divaEngine.videoSwitchRecommendation(model.id)
                }
            }
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = items[position]

            // Clearing the bitmap when there is no thumbnail keeps a recycled cell from showing
            // the previous item's image.
            if (item.videoThumbnail != null && item.videoThumbnail!!.isNotEmpty()) {
                val imageView = holder.cellView.findViewById<CachedImageView>(R.id.recommendation_cell_thumbnail_image_view)
                imageView.load(item.videoThumbnail!!)
            } else {
                val imageView = holder.cellView.findViewById<CachedImageView>(R.id.recommendation_cell_thumbnail_image_view)
                imageView.setImageBitmap(null)
            }

            val titleView = holder.cellView.findViewById<FontTextView>(R.id.recommendation_cell_title_text_view)
            titleView.text = item.title

            thumbnailSizeSet(holder.cellView)
            this.watchAgainOrNextVisibility(item, holder.cellView,position)

            // On TV the focused cell gets the focusable button background and loses it when focus
            // moves away.
            if(Commons.Android.isTv(context)){
                holder.cellView.setOnFocusChangeListener { view, b ->
                    if(b) {
                        view.background = resources.getDrawable(R.drawable.diva_button_focusable)
                        view.requestFocus()
                    }
                    else {
                        view.background = resources.getDrawable(R.color.diva_transparent)
                        view.clearFocus()
                    }
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, i: Int): ViewHolder {
            val vi = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Inflated without a parent, so the cell's root layout attributes are not applied by a
            // parent at inflation time.
            val v = vi.inflate(R.layout.diva_recommendation_cell, null)

            val viewHolder = ViewHolder(v)
            return viewHolder
        }

        /**
         * Item ids equal positions, so an id identifies a slot rather than a particular video.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }
    }

    /**
     * Holds only the cell's root view; each bind looks up its subviews again.
     */
    class ViewHolder(var cellView: View) : RecyclerView.ViewHolder(cellView)
}
