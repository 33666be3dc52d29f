/*
 * Renders a horizontally scrolling gallery row inside a list. The outer holder sets a background
 * image and an optional header, then hands the row's items to a nested adapter whose holders draw
 * either video or article cards. Each card loads its image with Glide and fills in the duration,
 * subtitle and title. On tap, a card rebuilds a RowVideo or RowArticle from its item's id, type
 * and params and passes it to the click listener with the card's position. The nested list's
 * scroll position is stored on the row object, saved when the inner RecyclerView detaches and
 * restored when it attaches again.
 */
package com.d3.olympiclibrary.framework.ui.athletes.detail.list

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
import com.d3.olympiclibrary.framework.ui.athletes.detail.list.row.RowHorizontalVideoGallery
import com.d3.olympiclibrary.framework.ui.athletes.detail.list.row.RowSingleArticleItem
import com.d3.olympiclibrary.framework.ui.athletes.detail.list.row.RowSingleVideoItem
import com.d3.olympiclibrary.framework.ui.base.list.BaseAdapter
import com.d3.olympiclibrary.framework.ui.base.list.BaseRowClickListener
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.base.list.baseviewholder.BaseViewHolder
import com.d3.olympiclibrary.framework.ui.base.widgets.VocabularyTextView
import com.d3.olympiclibrary.framework.ui.sports.schedule.list.row.RowArticle
import com.d3.olympiclibrary.framework.ui.sports.schedule.list.row.RowVideo
import com.d3.olympiclibrary.framework.ui.utils.click
import com.d3.olympiclibrary.framework.ui.utils.pxToDp

/**
 * The holder forwards listener to the nested adapter on every render, so taps on gallery cards
 * reach whoever created this holder.
 */
open class HorizontaVideoGalleryViewHolder(itemView: View, var listener: BaseRowClickListener?) : BaseViewHolder(itemView) {


    val adapter: HorizontalAdapter

    private var attachListener: View.OnAttachStateChangeListener? = null

    /**
     * The adapter is built once per holder and attached to the inner RecyclerView here, so each
     * later render only swaps its data instead of creating a new adapter.
     */
    init {
        adapter = HorizontalAdapter(itemView.context)
        itemView.findViewById<RecyclerView>(R.id.recyler_gallery).adapter = adapter
    }


    override fun render(any: Row, position: Int, totalSize: Int) {
        super.render(any, position, totalSize)
        // The cast throws ClassCastException if this holder is bound to any row other than
        // RowHorizontalVideoGallery.
        val row = any as RowHorizontalVideoGallery
        adapter.setData(row.images, listener)
        itemView.findViewById<ImageView>(R.id.bg).scaleType = ImageView.ScaleType.CENTER_CROP
        itemView.findViewById<ImageView>(R.id.bg)
            .setImageResource(row.bg)
        // A recycled holder may still show the previous row's header, so both branches set the
        // text. GONE, unlike INVISIBLE, also removes the header's space when there is none.
        if (row.textHeader != null) {
            itemView.findViewById<VocabularyTextView>(R.id.header_gallery)
                .text = row.textHeader
            itemView.findViewById<LinearLayout>(R.id.content_header).visibility = View.VISIBLE
        } else {
            itemView.findViewById<VocabularyTextView>(R.id.header_gallery)
                .text = ""
            itemView.findViewById<LinearLayout>(R.id.content_header).visibility = View.GONE

        }


        // A new horizontal, non-reversed layout manager is created on every render, so it starts
        // with no scroll position of its own and the position only comes back through row.state.
        itemView.findViewById<RecyclerView>(R.id.recyler_gallery).layoutManager =
            LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        // Saves and restores the horizontal scroll state in the row across attach/detach
        attachListener?.let { itemView.findViewById<RecyclerView>(R.id.recyler_gallery).removeOnAttachStateChangeListener(it) }
        itemView.findViewById<RecyclerView>(R.id.recyler_gallery)
            .addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                // Reads the position from the row being shown, so a holder reused for a different
                // gallery restores that gallery's scroll and not the last one's.
                override fun onViewAttachedToWindow(v: View) {
                    itemView.findViewById<RecyclerView>(R.id.recyler_gallery).layoutManager?.onRestoreInstanceState(
                        row.state
                    )
                }

                // The state is written onto the row, which outlives the holder, so the scroll
                // position survives the view being detached and recycled.
                override fun onViewDetachedFromWindow(v: View) {
                    row.state =
                        itemView.findViewById<RecyclerView>(R.id.recyler_gallery).layoutManager?.onSaveInstanceState()
                }

            }.also { attachListener = it })


    }

    /**
     * Maps card view types to holders and passes itself to each as the click listener, so card
     * taps go through this adapter.
     */
    class HorizontalAdapter(val context: Context) :
        BaseAdapter(context) {

        object ItemViewType {
            val HORIZONTAL_SINGLE_VIDEO_ITEM = 0
            val HORIZONTAL_SINGLE_ARTICLE_ITEM = 1

        }

        override fun onCreateViewHolderExtended(
            parent: ViewGroup,
            viewType: Int
        ): BaseViewHolder {
            // Any unknown view type gets a holder around an empty View, so an unmatched item shows
            // nothing instead of failing.
            return when (viewType) {
                ItemViewType.HORIZONTAL_SINGLE_VIDEO_ITEM -> VideoViewHolder(
                    layoutInflater.inflate(
                        R.layout.olympic_item_horizontal_video,
                        parent, false
                    ), this
                )
                ItemViewType.HORIZONTAL_SINGLE_ARTICLE_ITEM -> ArticleViewHolder(
                    layoutInflater.inflate(
                        R.layout.olympic_item_horizontal_article,
                        parent, false
                    ), this
                )
                else -> BaseViewHolder(View(context))
            }
        }


    }

    /**
     * Binds one video card. The caller's position and totalSize decide whether this card is the
     * last one in the strip.
     */
    open class VideoViewHolder(
        itemView: View,
        val listener: BaseRowClickListener?

    ) : BaseViewHolder(
        itemView
    ) {
        override fun render(any: Row, position: Int, totalSize: Int) {
            super.render(any, position, totalSize)
            // Throws ClassCastException if a non-video row reaches a video view type.
            val row = any as RowSingleVideoItem


            Glide.with(itemView.context)
                .load(row.medalsVideoEntity.image_url)
                .into(itemView.findViewById<ImageView>(R.id.image_video))

            itemView.findViewById<VocabularyTextView>(R.id.duration).text =
                row.medalsVideoEntity.durationLabel

            itemView.findViewById<VocabularyTextView>(R.id.sport_name).text =
                row.medalsVideoEntity.subtitle ?: "-"

            itemView.findViewById<VocabularyTextView>(R.id.title).text =
                row.medalsVideoEntity.title




            // Only id, type and params are copied into the new VideoEntity, so the listener gets a
            // RowVideo built from those three fields and not the card's own row.
            itemView.click {
                listener?.clickOnRow(
                    RowVideo(
                        VideoEntity(
                            row.medalsVideoEntity.id,
                            row.medalsVideoEntity.type,
                            row.medalsVideoEntity.params
                        )
                    ),
                    position
                )

            }
            // Only the last card gets an end margin equal to its start margin, which leaves equal
            // padding at both ends of the strip. For example, with totalSize 5, position 4 gives 5
            // >= 5 and takes this branch, while positions 0 to 3 take the else branch.
            if (position + 1 >= totalSize) {
                val params =
                    itemView.findViewById<CardView>(R.id.card).layoutParams as FrameLayout.LayoutParams
                params.marginEnd = params.marginStart
            } else {
                val params =
                    itemView.findViewById<CardView>(R.id.card).layoutParams as FrameLayout.LayoutParams
                params.marginEnd = 0.pxToDp()
            }

        }

    }

    open class ArticleViewHolder(
        itemView: View,
        val listener: BaseRowClickListener?

    ) : BaseViewHolder(
        itemView
    ) {
        /**
         * Works like VideoViewHolder.render but reads medalsArticleEntity, requires a
         * RowSingleArticleItem, and sends a RowArticle on tap.
         */
        override fun render(any: Row, position: Int, totalSize: Int) {
            super.render(any, position, totalSize)
            val row = any as RowSingleArticleItem


            Glide.with(itemView.context)
                .load(row.medalsArticleEntity.image_url)
                .into(itemView.findViewById<ImageView>(R.id.image_video))

            itemView.findViewById<VocabularyTextView>(R.id.duration).text =
                row.medalsArticleEntity.durationLabel

            itemView.findViewById<VocabularyTextView>(R.id.sport_name).text =
                row.medalsArticleEntity.subtitle ?: "-"

            itemView.findViewById<VocabularyTextView>(R.id.title).text =
                row.medalsArticleEntity.title




            // Like the video card, only id, type and params go into the new ArticleEntity given to
            // the listener.
            itemView.click {
                listener?.clickOnRow(
                    RowArticle(
                        ArticleEntity(
                            row.medalsArticleEntity.id,
                            row.medalsArticleEntity.type,
                            row.medalsArticleEntity.params
                        )
                    ),
                    position
                )

            }
            // As with video cards, only the last card in the strip mirrors its start margin on the
            // end side.
            if (position + 1 >= totalSize) {
                val params =
                    itemView.findViewById<CardView>(R.id.card).layoutParams as FrameLayout.LayoutParams
                params.marginEnd = params.marginStart
            } else {
                val params =
                    itemView.findViewById<CardView>(R.id.card).layoutParams as FrameLayout.LayoutParams
                params.marginEnd = 0.pxToDp()
            }

        }

    }
}
