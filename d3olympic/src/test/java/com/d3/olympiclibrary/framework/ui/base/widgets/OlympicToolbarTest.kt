/*
 * Checks that OlympicToolbar applies its colour attributes and its restored state to its child
 * views. Each test builds the toolbar in code, adds a TextView and an ImageView with the ids
 * R.id.tool_bar_title and R.id.left_drawable, and then calls onFinishInflate by reflection.
 * Colours go from an attribute set to the title's text and the icon's colour filter. Menu mode and
 * title are saved from one toolbar and restored into a second one.
 */
package com.d3.olympiclibrary.framework.ui.base.widgets

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Parcelable
import android.util.SparseArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.d3.olympiclibrary.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OlympicToolbarTest {

    @Test
    fun theLayoutsColorsReachTheTitleAndTheIcons() {
        val context = RuntimeEnvironment.getApplication()
        // The colours are given as ARGB hex strings on the library's own textColor and imagesColor
        // attributes.
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.textColor, "#FF00AA00")
            .addAttribute(R.attr.imagesColor, "#FFAA0000")
            .build()
        val toolbar = OlympicToolbar(context, attrs)
        val title = TextView(context).apply { id = R.id.tool_bar_title }
        val back = ImageView(context).apply { id = R.id.left_drawable }
        toolbar.addView(title)
        toolbar.addView(back)
        // what LayoutInflater calls once it has added the toolbar's children
        View::class.java.getDeclaredMethod("onFinishInflate").apply { isAccessible = true }.invoke(toolbar)

        // 0xFF00AA00 is a Long literal; toInt() gives the signed Int form that currentTextColor
        // returns.
        assertEquals(0xFF00AA00.toInt(), title.currentTextColor)
        // Compared with equals, so the filter must use SRC_IN with exactly this colour.
        assertEquals(PorterDuffColorFilter(0xFFAA0000.toInt(), PorterDuff.Mode.SRC_IN), back.colorFilter)
    }

    @Test
    fun aRestoredMenuModeAndTitleReachTheInflatedViews() {
        // Every toolbar gets id 1, because hierarchy state is saved and restored by view id.
        fun inflated() = OlympicToolbar(RuntimeEnvironment.getApplication()).apply {
            id = 1
            addView(TextView(context).apply { id = R.id.tool_bar_title })
            addView(ImageView(context).apply { id = R.id.left_drawable })
            View::class.java.getDeclaredMethod("onFinishInflate").apply { isAccessible = true }.invoke(this)
        }
        val saved = SparseArray<Parcelable>()
        // The first toolbar's state is saved after showMenu and setTitle, and the toolbar itself
        // is then dropped.
        inflated().apply { showMenu(); setTitle("Medals") }.saveHierarchyState(saved)

        // The state is restored after onFinishInflate, so the mode and title must reach views that
        // are already bound.
        val restored = inflated().apply { restoreHierarchyState(saved) }

        assertEquals("Medals", restored.getTitle())
        val icon = restored.findViewById<ImageView>(R.id.left_drawable).drawable
        // The shadow records which resource the drawable came from; the menu icon shows that menu
        // mode was restored.
        assertEquals(R.drawable.ic_menu_24px, shadowOf(icon).createdFromResId)
    }
}
