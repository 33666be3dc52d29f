/*
 * The list of a live-comment feed: one line per comment (minute, title, text), in the order given.
 */
package com.dravirel.presentation.liveevent.livecomment.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dravirel.legacyuicomponents.widget.livecomment.model.LiveCommentUiModel

class PagedLiveCommentListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    private val commentsAdapter = CommentsAdapter()

    init {
        // LinearLayoutManager lays the rows out vertically by default.
        layoutManager = LinearLayoutManager(context)
        adapter = commentsAdapter
    }

    /**
     * ListAdapter diffs the new list against the current one off the main thread and updates only
     * the rows that changed. Rows keep the order of the list.
     */
    fun submit(comments: List<LiveCommentUiModel>) {
        commentsAdapter.submitList(comments)
    }

    private class CommentsAdapter : ListAdapter<LiveCommentUiModel, CommentHolder>(Diff) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CommentHolder(TextView(parent.context).apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            // The padding is in raw pixels, not density-scaled units.
            setPadding(32, 16, 32, 16)
        })

        override fun onBindViewHolder(holder: CommentHolder, position: Int) {
            val comment = getItem(position)
            // Joins the minute and title that are non-null with a space, then adds ": text" when
            // there is text. For example, minute 12, title Goal and text Header give "12 Goal:
            // Header", and a comment with only text gives ": Header".
            val line = listOfNotNull(comment.minute, comment.title).joinToString(" ") +
                (comment.text?.let { ": $it" } ?: "")
            (holder.itemView as TextView).apply {
                text = line
                // Screen readers read out the same line that is shown.
                contentDescription = line
            }
        }
    }

    private class CommentHolder(view: TextView) : ViewHolder(view)

    private object Diff : DiffUtil.ItemCallback<LiveCommentUiModel>() {
        /**
         * The same id means the same row, so the row moves or stays instead of being recreated.
         */
        override fun areItemsTheSame(oldItem: LiveCommentUiModel, newItem: LiveCommentUiModel) = oldItem.id == newItem.id
        /**
         * Equal models need no rebind. Any other change rebinds the row.
         */
        override fun areContentsTheSame(oldItem: LiveCommentUiModel, newItem: LiveCommentUiModel) = oldItem == newItem
    }
}
