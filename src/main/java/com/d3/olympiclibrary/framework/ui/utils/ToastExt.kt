/*
 * Configures a Toast receiver with an inflated custom layout, a white-tinted icon and text, placed
 * near the bottom of the screen, and returns the same Toast for chaining.
 */
package com.d3.olympiclibrary.framework.ui.utils

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.d3.olympiclibrary.R

/**

 * Creates a custom notification Toast with a bell picture and specified text.
 *
 * @param context The context in which the Toast will be shown.
 * @param imageResource The resource ID of the image to be displayed in the toast.
 * @param text The text to be displayed in the toast.
 * @return A [Toast] object representing the created custom toast.
 */
internal fun Toast.makeCustomNotificationToast(context: Context, imageResource: Int, text: String): Toast {
    duration = Toast.LENGTH_SHORT
    // The layout is inflated with no parent and becomes the Toast's own view, and the lines below
    // look up its children by id.
    view = LayoutInflater.from(context).inflate(R.layout.custom_toast, null)
    view!!.findViewById<ImageView>(R.id.bell_picture).setImageResource(imageResource)
    view!!.findViewById<ImageView>(R.id.bell_picture).setColorFilter(ContextCompat.getColor(context, R.color.white))
    view!!.findViewById<TextView>(R.id.custom_toast_text).setText(text)
    // The 160dp bottom offset is converted with the system display density, so it is 480px on a
    // density-3 screen.
    setGravity(Gravity.BOTTOM, 0, 160.dpToPx())
    return this
}
