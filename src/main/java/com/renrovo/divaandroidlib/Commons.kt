/*
 * Static helpers grouped by subject, callable from Java through @JvmStatic. They cover unit
 * conversion against the display metrics, device checks, null-aware string tests, map merging and
 * lookup, and a UTC calendar. They also cover colour parsing and tinting, sizing a list view to
 * its rows, and a two-pass box blur over bitmaps. None of the objects holds state.
 */
package com.renrovo.divaandroidlib

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.widget.ListView
import java.util.Calendar
import java.util.TimeZone

object Commons {

    object Math {
        /**
         * This rounds to the nearest pixel, while dpToPx2 truncates: at density 2.625, 3dp is
         * 7.875px, which gives 8 here and 7 from dpToPx2.
         */
        @JvmStatic
        fun dpToPx(context: Context, dp: Int): Int =
            kotlin.math.round(dp * context.resources.displayMetrics.density).toInt()

        @JvmStatic
        fun dpToPx2(context: Context, dp: Int): Int =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()

        @JvmStatic
        fun spToPx(context: Context, sp: Float): Float =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.resources.displayMetrics)

        @JvmStatic
        fun pxToSp(context: Context, px: Float): Float =
            px / context.resources.displayMetrics.scaledDensity
    }

    object Android {
        /**
         * A phone is a device whose smallest screen side is under 600dp.
         */
        @JvmStatic
        fun isSmartPhone(context: Context?): Boolean {
            // Without a context the device is treated as a phone.
            val c = context ?: return true
            return c.resources.configuration.smallestScreenWidthDp < 600
        }

        @JvmStatic
        fun isTv(context: Context?): Boolean {
            // Returns false when the context is null or the service is not a UiModeManager.
            val manager = context?.getSystemService(Context.UI_MODE_SERVICE) as? UiModeManager ?: return false
            return manager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
        }

        @JvmStatic
        fun deviceName(): String {
            val manufacturer = Build.MANUFACTURER ?: ""
            val model = Build.MODEL ?: ""
            // The model is kept alone when it already starts with the manufacturer, ignoring case.
            // With manufacturer X, model "x 10" gives "x 10" and model "Y 2" gives "X Y 2"; trim
            // drops the space when one part is empty.
            return if (model.startsWith(manufacturer, ignoreCase = true)) model else "$manufacturer $model".trim()
        }
    }

    object Strings {
        @JvmStatic
        fun isNullOrEmpty(s: String?): Boolean = s == null || s.isEmpty()

        @JvmStatic
        fun isNullOrWhiteSpace(s: String?): Boolean = s == null || s.isBlank()
    }

    object Maps {
        /**
         * A new map with the entries of all maps; a later map's key wins over an earlier one.
         */
        @JvmStatic
        fun <K, V> merge(vararg maps: Map<K, V>): HashMap<K, V> {
            val result = HashMap<K, V>()
            // Maps are applied in argument order, so {a=1} followed by {a=2} gives a=2; passing no
            // maps gives an empty map.
            maps.forEach { result.putAll(it) }
            return result
        }

        @JvmStatic
        fun <K, V> create(key: K, value: V): HashMap<K, V> = hashMapOf(key to value)

        @JvmStatic
        fun getStringCaseInsensitive(key: String?, map: Map<String, String>?): String? {
            if (key == null || map == null) return null
            // An exact key wins. Otherwise the result is the first key that is equal ignoring
            // case, in the map's iteration order, so keys differing only in case depend on that
            // order.
            return map[key] ?: map.entries.firstOrNull { it.key.equals(key, ignoreCase = true) }?.value
        }
    }

    object Dates {
        /**
         * A UTC calendar at the given milliseconds, so durations read back as hours/minutes/seconds.
         */
        @JvmStatic
        fun getCalendar(time: Long): Calendar {
            val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
            calendar.timeInMillis = time
            return calendar
        }
    }

    object Colors {
        /**
         * "#RRGGBB", "#AARRGGBB" or the same without '#'; null when it is no colour.
         */
        @JvmStatic
        fun parseColor(color: String?): Int? {
            val c = color?.trim() ?: return null
            if (c.isEmpty()) return null
            return try {
                // A '#' is added when missing, so a name such as "red" becomes "#red", fails to
                // parse and yields null; wrong lengths and non-hex digits also yield null.
                android.graphics.Color.parseColor(if (c.startsWith("#")) c else "#$c")
            } catch (e: IllegalArgumentException) {
                null
            }
        }

        @JvmStatic
        fun setDrawableColor(drawable: Drawable?, color: Int) {
            // mutate() keeps the tint from reaching other drawables that share the same resource
            // state; SRC_IN keeps the drawable's alpha and replaces its colour.
            drawable?.mutate()?.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        }
    }

    object Lists {
        /**
         * Sizes the list view to the sum of its rows, for lists placed inside a scrolling parent.
         */
        @JvmStatic
        fun setListViewHeightBasedOnChildren(context: Context, listView: ListView) {
            val adapter = listView.adapter ?: return
            val widthSpec = View.MeasureSpec.makeMeasureSpec(listView.width, View.MeasureSpec.UNSPECIFIED)
            var height = 0
            for (i in 0 until adapter.count) {
                val item = adapter.getView(i, null, listView)
                item.measure(widthSpec, View.MeasureSpec.UNSPECIFIED)
                height += item.measuredHeight
            }
            val params = listView.layoutParams
            // Dividers sit only between rows: three 40px rows with a 2px divider give 124, and an
            // empty adapter gives 0.
            params.height = height + listView.dividerHeight * (adapter.count - 1).coerceAtLeast(0)
            listView.layoutParams = params
            listView.requestLayout()
        }
    }

    object Bitmaps {
        /**
         * A box-blurred copy of the bitmap, radius in pixels.
         */
        @JvmStatic
        fun blur(context: Context, bitmap: Bitmap, radius: Float): Bitmap {
            // Radii under 1 become 1; for example, 0.5 truncates to 0 and is raised to 1.
            val r = radius.toInt().coerceAtLeast(1)
            val w = bitmap.width
            val h = bitmap.height
            val src = IntArray(w * h)
            bitmap.getPixels(src, 0, w, 0, 0, w, h)
            val tmp = IntArray(w * h)
            // The horizontal pass goes from src into tmp and the vertical pass from tmp back into
            // src, which is copied into a new ARGB_8888 bitmap. The input bitmap is only read.
            boxBlur(src, tmp, w, h, r, true)
            boxBlur(tmp, src, w, h, r, false)
            val out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            out.setPixels(src, 0, w, 0, 0, w, h)
            return out
        }

        private fun boxBlur(input: IntArray, output: IntArray, w: Int, h: Int, r: Int, horizontal: Boolean) {
            // For the horizontal pass a line is a row of w pixels; for the vertical pass it is a
            // column of h pixels, indexed with stride w.
            val lines = if (horizontal) h else w
            val len = if (horizontal) w else h
            for (line in 0 until lines) {
                for (i in 0 until len) {
                    var a = 0; var red = 0; var g = 0; var b = 0; var n = 0
                    // The window is clipped at the edges, and n counts the pixels actually summed:
                    // with r = 1 the first pixel averages 2 pixels and an inner pixel averages 3.
                    for (k in (i - r).coerceAtLeast(0)..(i + r).coerceAtMost(len - 1)) {
                        val p = input[if (horizontal) line * w + k else k * w + line]
                        // ushr keeps alpha unsigned; each channel, alpha included, is summed and
                        // averaged separately.
                        a += p ushr 24; red += (p shr 16) and 0xff; g += (p shr 8) and 0xff; b += p and 0xff; n++
                    }
                    output[if (horizontal) line * w + i else i * w + line] =
                        ((a / n) shl 24) or ((red / n) shl 16) or ((g / n) shl 8) or (b / n)
                }
            }
        }
    }
}
