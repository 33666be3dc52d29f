/*
 * Renders a medal media gallery as one row of an outer list, made of a background image, an
 * optional header and a nested horizontal RecyclerView filled with the row's items. The nested
 * HorizontalAdapter builds a video or article card for each view type and serves as the click
 * listener of every card, while the outer listener reaches it through setData. The inner list's
 * scroll state is saved on the gallery row when it leaves the window and restored when it returns.
 */
package com.d3.olympiclibrary.framework.ui.medals.list

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.domain.entity.ArticleEntity
import com.d3.olympiclibrary.domain.entity.VideoEntity
import com.d3.olympiclibrary.framework.ui.base.list.BaseAdapter
import com.d3.olympiclibrary.framework.ui.base.list.BaseRowClickListener
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.base.list.baseviewholder.BaseViewHolder
import com.d3.olympiclibrary.framework.ui.base.widgets.VocabularyTextView
import com.d3.olympiclibrary.framework.ui.medals.list.row.RowHorizontalMedalVideoGallery
import com.d3.olympiclibrary.framework.ui.medals.list.row.RowMedalSingleArticleItem
import com.d3.olympiclibrary.framework.ui.medals.list.row.RowMedalSingleVideoItem
import com.d3.olympiclibrary.framework.ui.sports.schedule.list.row.RowArticle
import com.d3.olympiclibrary.framework.ui.sports.schedule.list.row.RowVideo
import com.d3.olympiclibrary.framework.ui.utils.click
import com.d3.olympiclibrary.framework.ui.utils.pxToDp

open class HorizontalMedalVideoGalleryViewHolder(itemView: View, var listener: BaseRowClickListener?) : BaseViewHolder(itemView) {

    val adapter: HorizontalAdapter

    private var galleryStateListener: View.OnAttachStateChangeListener? = null


    init {

        adapter = HorizontalAdapter(itemView.context)
        itemView.findViewById<RecyclerView>(R.id.recyler_gallery).adapter = adapter

    }

    override fun render(rw: Row, position: Int,sizeList:Int) {
        super.render(rw, position,sizeList)
        val row = rw as RowHorizontalMedalVideoGallery


        // Data is replaced on every bind because the holder, and with it this adapter, is recycled
        // across gallery rows.
        adapter.setData(row.images, listener)

        itemView.findViewById<ImageView>(R.id.bg).scaleType = ImageView.ScaleType.CENTER_CROP
        itemView.findViewById<ImageView>(R.id.bg).setImageResource( row.bg)

        // Both branches set the header text and visibility, so a recycled holder never keeps the
        // previous row's header; a null textHeader hides the whole header block.
        if(row.textHeader!=null) {
            itemView.findViewById<VocabularyTextView>(R.id.header_gallery).text = row.textHeader
            itemView.findViewById<LinearLayout>(R.id.content_header).visibility = LinearLayout.VISIBLE

        }
        else
        {
            itemView.findViewById<VocabularyTextView>(R.id.header_gallery).text = ""
            itemView.findViewById<LinearLayout>(R.id.content_header).visibility = LinearLayout.GONE
        }

        // A fresh horizontal, non-reversed layout manager is installed on each bind, so the scroll
        // position comes only from the state restored below.
        itemView.findViewById<RecyclerView>(R.id.recyler_gallery).layoutManager =  LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL,false)

        // Saving on detach and restoring on attach keeps each gallery's horizontal scroll offset
        // in row.state, so scrolling the outer list away and back returns the gallery to where it
        // was.
        galleryStateListener?.let { itemView.findViewById<RecyclerView>(R.id.recyler_gallery).removeOnAttachStateChangeListener(it) }
        val stateListener = object : View.OnAttachStateChangeListener {

            override fun onViewAttachedToWindow(v: View) {
                itemView.findViewById<RecyclerView>(R.id.recyler_gallery).layoutManager?.onRestoreInstanceState(row.state)
            }

            override fun onViewDetachedFromWindow(v: View) {
                row.state = itemView.findViewById<RecyclerView>(R.id.recyler_gallery).layoutManager?.onSaveInstanceState()
            }

        }
        galleryStateListener = stateListener
        itemView.findViewById<RecyclerView>(R.id.recyler_gallery).addOnAttachStateChangeListener(stateListener)



    }





    /**
     * Inner adapter that picks a card layout from the item view type and passes itself as the
     * listener of every card it creates.
     */
    class HorizontalAdapter(val context: Context) : BaseAdapter(context) {

        object ItemViewType {

            const val HORIZONTAL_MEDAL_SINGLE_VIDEO_ITEM = 0

            const val HORIZONTAL_MEDAL_SINGLE_ARTICLE_ITEM = 1


        }




        /**
         * Any view type other than the two constants yields a bare BaseViewHolder on an empty View
         * rather than failing.
         */
        override fun onCreateViewHolderExtended(parent: ViewGroup, viewType: Int): BaseViewHolder = when (viewType) {

            ItemViewType.HORIZONTAL_MEDAL_SINGLE_VIDEO_ITEM -> GalleryViewHolder(layoutInflater.inflate(R.layout.olympic_item_horizontal_video, parent, false),this)
            ItemViewType.HORIZONTAL_MEDAL_SINGLE_ARTICLE_ITEM -> ArticleViewHolder(layoutInflater.inflate(R.layout.olympic_item_horizontal_article, parent, false), this)


            else -> BaseViewHolder(View(context))
        }



    }


    open class GalleryViewHolder(itemView: View, val listener: BaseRowClickListener?) : BaseViewHolder(itemView) {

        override fun render(rw: Row, position: Int,sizeList:Int) {
            super.render(rw, position,sizeList)
            val row = rw as RowMedalSingleVideoItem


            Glide.with(itemView.context)
                    .load(row.medalsVideoEntity.image_url)
                    .into(itemView.findViewById<ImageView>(R.id.image_video))


            itemView.findViewById<VocabularyTextView>(R.id.duration).text = row.medalsVideoEntity.durationLabel

            // A null subtitle is shown as a dash.
            itemView.findViewById<VocabularyTextView>(R.id.sport_name).text = row.medalsVideoEntity.subtitle ?: "-"

            itemView.findViewById<VocabularyTextView>(R.id.title).text = row.medalsVideoEntity.title

            itemView.click {

                // The listener gets a new RowVideo built from the item's id, type and params, not
                // the gallery item row itself.
                listener?.clickOnRow(RowVideo(VideoEntity(row.medalsVideoEntity.id, row.medalsVideoEntity.type, row.medalsVideoEntity.params)), position)
            }


            // Only the last card gets an end margin equal to its start margin; with sizeList 4,
            // position 3 gives 3 + 1 >= 4. Other cards are reset because holders are recycled
            // between positions.
            if (position + 1 >= sizeList) {
                val params = (itemView.findViewById<CardView>(R.id.card).layoutParams as FrameLayout.LayoutParams)
                params.marginEnd = params.marginStart
            }
            else{
                val params = (itemView.findViewById<CardView>(R.id.card).layoutParams as FrameLayout.LayoutParams)
                params.marginEnd = 0.pxToDp()}
        }

    }

    /**
     * Same binding as GalleryViewHolder, applied to a RowMedalSingleArticleItem, with taps
     * reported as a RowArticle built from the item's id, type and params.
     */
    open class ArticleViewHolder(itemView: View, val listener: BaseRowClickListener?) : BaseViewHolder(itemView) {

        override fun render(rw: Row, position: Int,sizeList:Int) {
            super.render(rw, position,sizeList)
            val row = rw as RowMedalSingleArticleItem

            Glide.with(itemView.context)
                    .load(row.medalsArticleEntity.image_url)
                    .into(itemView.findViewById<ImageView>(R.id.image_video))


            itemView.findViewById<VocabularyTextView>(R.id.duration).text = row.medalsArticleEntity.durationLabel

            itemView.findViewById<VocabularyTextView>(R.id.sport_name).text = row.medalsArticleEntity.subtitle ?: "-"

            itemView.findViewById<VocabularyTextView>(R.id.title).text = row.medalsArticleEntity.title

            itemView.click {
                listener?.clickOnRow(RowArticle(ArticleEntity(row.medalsArticleEntity.id, row.medalsArticleEntity.type, row.medalsArticleEntity.params)), position)
            }

            // Same last-card margin rule as in GalleryViewHolder; the else branch undoes a margin
            // left over from an earlier bind at the last position.
            if (position + 1 >= sizeList) {
                val params = (itemView.findViewById<CardView>(R.id.card).layoutParams as FrameLayout.LayoutParams)
                params.marginEnd = params.marginStart
            } else {
                val params = (itemView.findViewById<CardView>(R.id.card).layoutParams as FrameLayout.LayoutParams)
                params.marginEnd = 0.pxToDp()
            }


        }

    }




}
