/*
 * A horizontal chapter browser overlay: after initialize wires in the engine's services, it fills
 * a RecyclerView from the chapters service and refreshes it whenever all chapters or the current
 * chapter change. showLayer and hideLayer switch visibility together with the UI service's
 * chaptersIsOpen flag, and that flag also decides whether touches on the wrapper are consumed.
 * Tapping a chapter closes the browser and publishes the item as chapterSelected. initialize
 * attaches the adapter to the recycler that inflateLayout looks up, so the layout has to be
 * inflated first for the list to appear.
 */
package com.renrovo.divaandroidlib.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.GestureDetectorCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renrovo.divaandroidlib.DivaEngine
import com.renrovo.divaandroidlib.R
import com.renrovo.divaandroidlib.models.ChapterModel
import com.renrovo.divaandroidlib.services.AnalyticService
import com.renrovo.divaandroidlib.services.ChaptersService
import com.renrovo.divaandroidlib.services.UIService
import com.renrovo.divaandroidlib.services.VocabularyService
import com.renrovo.divaandroidlib.services.providers.MediaPlayerService
import com.renrovo.divaandroidlib.utils.GestureDetectorListener

class ControlChaptersView : UIView {

    private var mediaPlayerService: MediaPlayerService? = null
    private var chapterService: ChaptersService? = null
    private var vocabularyService: VocabularyService? = null
    /**
     * Snapshot that the adapter reads for its count and items; it is replaced on every updateData.
     */
    private var chapters: List<ChapterModel>? = null
    private var gradient: View? = null
    private var gestureDetectorCompat: GestureDetectorCompat? = null
    private var divaEngine: DivaEngine? = null
    private var mAdapter: MyAdapter? = null
    private var analyticService: AnalyticService? = null
    private var uiService: UIService? = null
    var chaptersWrapper: View? = null
    private var loader: ProgressBar? = null
    var titleText: TextView? = null
    var recycleView: RecyclerView? = null
    private var placeholderText: TextView? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Re-reads the chapter list and closes the browser if it is open but the service now reports
     * no chapters. A null chapter service counts as having chapters, so it never forces a close.
     */
    private fun updateData() {
        chapters = divaEngine?.chaptersService?.chapters
        if (!(chapterService?.hasChapters ?: true) && uiService?.chaptersIsOpen ?: false) {
            this.hideLayer()
        }
        mAdapter?.notifyDataSetChanged()
    }

    private fun updateTitle() {
        // Runs once in initialize and again whenever the vocabulary reports that its data has
        // loaded, so the title follows the loaded translation.
        titleText?.text = vocabularyService?.getTranslation("diva_select_chapter")
    }

    /**
     * The vocabulary subscription was not added to disposables, so it is removed explicitly here
     * while the service reference is still available.
     */
    override fun dispose() {
        mediaPlayerService = null
        mAdapter = null
        chaptersWrapper?.setOnClickListener(null)
        chaptersWrapper = null
        chapterService = null
        gestureDetectorCompat = null
        divaEngine = null

        vocabularyService?.dataLoaded()?.unsubscribe(this)
        vocabularyService = null
        analyticService = null
        uiService = null
        super.dispose()
    }

    /**
     * Returns early only when a UI service exists and reports the browser as already closed; with
     * no UI service the view is still hidden. It sets modalDismiss and clears chaptersIsOpen
     * before hiding.
     */
    fun hideLayer() {
        if (uiService != null && !uiService!!.chaptersIsOpen)
            return

        uiService?.modalDismiss = true
        uiService?.chaptersIsOpen = false
        visibility = View.GONE
        analyticService?.trackChapterBrowserClosed()
    }

    override fun inflateLayout(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.diva_control_chapters_view, this)
        chaptersWrapper = findViewById(R.id.chapters_wrapper)
        loader = findViewById(R.id.loader)
        titleText = findViewById(R.id.chapter_view_title)
        recycleView = findViewById(R.id.chapter_view_recycler)
        placeholderText = findViewById(R.id.empty_list_text)
        // The browser starts hidden and appears only through showLayer.
        visibility = View.GONE

        val llm = LinearLayoutManager(this.context, RecyclerView.HORIZONTAL, false)
        recycleView?.layoutManager = llm

        // A single tap anywhere on the wrapper closes the browser while it is open; returning
        // false leaves the tap for other handlers.
        gestureDetectorCompat = GestureDetectorCompat(context, object : GestureDetectorListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                if (uiService != null && uiService!!.chaptersIsOpen)
                    hideLayer()

                return false
            }
        })
        // Touches are consumed only while the chapter browser is open
        chaptersWrapper?.setOnTouchListener(object: View.OnTouchListener {
            override fun onTouch(view: View?, event: MotionEvent?): Boolean {
                gestureDetectorCompat?.onTouchEvent(event!!)
                return uiService?.chaptersIsOpen ?: false
            }
        })
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initialize(divaEngine: DivaEngine) {
        this.divaEngine       = divaEngine
        uiService             = divaEngine.uiService
        mediaPlayerService    = divaEngine.mediaPlayerService
        chapterService        = divaEngine.chaptersService
        vocabularyService     = divaEngine.vocabularyService
        analyticService       = divaEngine.analyticService

        this.updateTitle()
        vocabularyService?.dataLoaded()?.subscribe(this, { updateTitle() })

        mAdapter = MyAdapter()
        recycleView?.adapter = mAdapter
        this.updateData()

        // Both chapter events rebuild the whole list, and the subscriptions are held in
        // disposables.
        disposables += divaEngine.chaptersService.allChaptersChange.subscribe(this, { updateData() })
        disposables += divaEngine.chaptersService.currentChapterChange.subscribe(this, { updateData() })
    }

    /**
     * Reports the UI service's open flag; with no UI service it is false.
     */
    fun onScreen(): Boolean {
        return uiService != null && uiService!!.chaptersIsOpen
    }

    /**
     * Does nothing if the browser is already open. Otherwise it scrolls to the current chapter's
     * index: if the current chapter is the third in the list, pos is 2.
     */
    fun showLayer() {
        if (uiService != null && uiService!!.chaptersIsOpen)
            return

        uiService?.chaptersIsOpen = true
        visibility = View.VISIBLE
        val pos = chapterService?.chapters?.indexOf(chapterService?.currentChapter) ?: 0
        recycleView?.scrollToPosition(pos)
        analyticService?.trackChapterBrowserOpened()
    }

    class ViewHolder(var chapterElementView: ChapterElementView) : RecyclerView.ViewHolder(chapterElementView)

    /**
     * Inner class, so it reads the outer chapters snapshot and can call hideLayer and reach
     * uiService.
     */
    inner class MyAdapter : RecyclerView.Adapter<ViewHolder>() {
        override fun getItemCount(): Int {
            return chapters?.count() ?: 0
        }

        /**
         * Binds only positions inside the current snapshot. The click listener captures this exact
         * item, so a later list change does not alter what a tap selects.
         */
        fun refresh(holder: ViewHolder, position: Int) {
            if ((chapters?.count() ?: 0) > position) {
                val item = chapters!![position]
                holder.chapterElementView.setItem(item)
                holder.chapterElementView.wrapper.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        hideLayer()
                        uiService?.chapterSelected = item
                    }
                })
            }
        }

        /**
         * adapterPosition is NO_POSITION while the holder is not bound to a current item, and such
         * holders are skipped.
         */
        private fun refreshBound(holder: ViewHolder) {
            val position = holder.adapterPosition
            if (position != RecyclerView.NO_POSITION)
                refresh(holder, position)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            refresh(holder, position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

            // The layout's root must be a ChapterElementView for this cast to succeed. The element
            // is initialized only when an engine is present.
            val v = LayoutInflater.from(parent.context).inflate(R.layout.diva_chapter_element, parent, false) as ChapterElementView
            if (divaEngine != null)
                v.initialize(divaEngine!!)
            val holder = ViewHolder(v)
            // Each holder subscribes once, kept in disposables until the view is disposed; the
            // refresh reads the holder's current position.
            disposables += chapterService?.allChaptersChange?.subscribe(this, { refreshBound(holder) })
            disposables += chapterService?.currentChapterChange?.subscribe(this, { refreshBound(holder) })
            return holder
        }
    }
}
