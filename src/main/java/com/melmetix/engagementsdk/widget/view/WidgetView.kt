/*
 * Subscribes to the widget stream of its session only while it is attached to a window, and
 * rebuilds its content on each widget the stream pushes. A null widget clears the view and hides
 * it. setSession and the attach and detach callbacks share the session field and key their
 * subscription by this view, so there is at most one subscription at a time.
 */
package com.melmetix.engagementsdk.widget.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.JsonObject
import com.melmetix.engagementsdk.MelmeTixContentSession

/**
 * Shows the widget a content session currently hands out: its question and its options. The view
 * is empty and gone while there is none.
 */
class WidgetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var session: MelmeTixContentSession? = null

    init {
        visibility = View.GONE
    }

    fun setSession(session: MelmeTixContentSession) {
        // Setting the same session again does nothing, so the stream is not subscribed twice.
        if (this.session === session) return
        this.session?.widgetStream?.unsubscribe(this)
        this.session = session
        // When the view is detached, the subscription waits for onAttachedToWindow.
        if (isAttachedToWindow) session.widgetStream.subscribe(this) { widget -> show(widget) }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        session?.widgetStream?.subscribe(this) { widget -> show(widget) }
    }

    override fun onDetachedFromWindow() {
        session?.widgetStream?.unsubscribe(this)
        super.onDetachedFromWindow()
    }

    private fun show(widget: JsonObject?) {
        // Content is rebuilt from nothing, so views from the previous widget never remain.
        removeAllViews()
        if (widget == null) {
            visibility = View.GONE
            return
        }
        val content = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        // A missing question, or an option without a description, adds no row. A widget with
        // neither is shown as an empty visible frame.
        widget.get("question")?.asString?.let { content.addView(text(it, 16f)) }
        widget.getAsJsonArray("options")?.forEach { option ->
            option.asJsonObject.get("description")?.asString?.let { content.addView(text(it, 14f)) }
        }
        addView(content)
        visibility = View.VISIBLE
    }

    private fun text(value: String, size: Float) = TextView(context).apply {
        text = value
        textSize = size
        setTextColor(Color.WHITE)
    }
}
