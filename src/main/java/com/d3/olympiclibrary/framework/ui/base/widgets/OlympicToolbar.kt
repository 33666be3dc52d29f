/*
 * A RelativeLayout toolbar with a title, a left slot that shows one of three modes (back, menu or
 * close), an optional right icon and an optional right text. Every setter first records a flag or
 * resource id in a field and then updates child views only if they have been bound.
 * onFinishInflate binds the children by id and replays the stored fields onto them, so calls made
 * before inflation still take effect. Clicks on the three containers are routed to a
 * ToolBarListener according to the same fields. The fields are saved to and restored from a Bundle
 * that wraps the superclass state.
 */
package com.d3.olympiclibrary.framework.ui.base.widgets

import android.content.Context
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.StyleRes

import com.d3.olympiclibrary.R

class OlympicToolbar : RelativeLayout, View.OnClickListener {

    /**
     * Shared by the constructor path and setStyle, so both read the same two color attributes.
     */
    private val toolbarCustomAttrs: IntArray = R.styleable.OlympicToolbarCustomAttr
    private var title: String? = null
    /**
     * The show methods keep at most one of hasBack, hasMenu and closeOnLeft true, and onClick and
     * onFinishInflate both give them precedence in that order.
     */
    private var hasBack: Boolean = true
    private var hasMenu: Boolean = false
    private var closeOnLeft: Boolean = false
    /**
     * Zero means no right icon; a nonzero drawable id both shows the icon and enables right-icon
     * clicks.
     */
    private var rightIconRes: Int = 0
    /**
     * Zero means no right text; a nonzero string id both shows the text and enables right-text
     * clicks.
     */
    private var rightTextRes: Int = 0

    private var imagesColor: Int = 0

    private var textColor: Int = 0

    /**
     * Stays null until onFinishInflate, which is why every view access goes through a safe call.
     */
    private var views: ToolbarViews? = null

    private var listener: ToolBarListener? = null

    constructor(context: Context) : super(context) {
        initAttributes(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {

        initAttributes(context, attrs)
    }

    /**
     * With layout attributes, only the two colors are read, with no default style. Without them,
     * for code-only construction, the light style is applied instead. Either way the children are
     * not bound yet, so only the color fields change.
     */
    private fun initAttributes(context: Context, attrs: AttributeSet?) {

        if (attrs != null) {

            val attributeArray = context.theme.obtainStyledAttributes(
                    attrs,
                    toolbarCustomAttrs,
                    0, 0)

            attributeArray.apply {
                try {
                    // A missing attribute yields color 0, which is fully transparent.
                    imagesColor = getColor(R.styleable.OlympicToolbarCustomAttr_imagesColor, 0)
                    textColor = getColor(R.styleable.OlympicToolbarCustomAttr_textColor, 0)
                } finally {
                    // Recycling in finally releases the TypedArray even if reading a color throws.
                    recycle()
                }
            }

        } else {
            setStyle(R.style.OlympicToolbarThemeLight)
        }
    }

    /**
     * Returns an empty string, never null, before inflation or when no title is set.
     */
    fun getTitle() = views?.title?.text?.toString() ?: ""
    fun getTitleView(): View? = views?.title

    fun hideBack() {
        hasBack = false

        // The left slot collapses only if no other mode still uses it; for example, hideBack while
        // hasMenu is true leaves the menu icon showing.
        if (!hasMenu && !closeOnLeft) {
            views?.leftIcon?.visibility = View.GONE
            views?.leftIcon?.isEnabled = false
            views?.leftContainer?.visibility = View.GONE
        }
    }

    fun hideIconRight() {
        // Resetting to zero also makes onClick ignore the right container.
        rightIconRes = 0
        views?.rightContainer?.visibility = View.GONE
    }

    fun hideMenu() {
        hasMenu = false

        if (!hasBack && !closeOnLeft) {
            views?.leftIcon?.visibility = View.GONE
            views?.leftIcon?.isEnabled = true
            views?.leftContainer?.visibility = View.GONE
        }
    }

    fun hideRightText() {
        rightTextRes = 0
        views?.rightTextContainer?.visibility = View.GONE
    }

    /**
     * If all three left flags are false, a left click calls nothing. Right clicks fire only while
     * their resource field is nonzero.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.left_drawable_container -> {

                when {
                    hasBack -> listener?.onClickOnBack()

                    hasMenu -> listener?.onClickOnMenu()

                    closeOnLeft -> listener?.onClickOnCloseLeft()
                }
            }
            R.id.right_container_tool_bar -> {
                if (rightIconRes != 0) {
                    listener?.onClickOnRightIcon()
                }
            }
            R.id.right_container_text_tool_bar -> {
                if (rightTextRes != 0) {
                    listener?.onClickOnRightText()
                }
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // inicializa vista
        if (views == null) {

            // The null check means children are looked up and listeners attached only once.
            views = ToolbarViews().apply {

                title = findViewById(R.id.tool_bar_title)

                leftContainer = findViewById(R.id.left_drawable_container)
                leftIcon = findViewById(R.id.left_drawable)

                rightContainer = findViewById(R.id.right_container_tool_bar)
                rightButton = findViewById(R.id.right_button)

                rightTextContainer = findViewById(R.id.right_container_text_tool_bar)
                rightText = findViewById(R.id.right_text_toolbar)

                rightTextContainer?.setOnClickListener(this@OlympicToolbar)
                leftContainer?.setOnClickListener(this@OlympicToolbar)
                rightContainer?.setOnClickListener(this@OlympicToolbar)

            }
        }

        // The colors read from the layout attributes (or from setStyle before binding).
        views?.title?.setTextColor(textColor)
        views?.leftIcon?.setColorFilter(imagesColor, PorterDuff.Mode.SRC_IN)
        views?.rightButton?.setColorFilter(imagesColor, PorterDuff.Mode.SRC_IN)

        // The stored flags are replayed in order, and each show method clears the other two flags.
        // For example, with hasBack and hasMenu both true, showBack clears hasMenu, the menu
        // branch then only calls hideMenu, and back is what shows.
        if (!hasBack) {
            hideBack()
        } else {
            showBack()
        }

        if (!hasMenu) {
            hideMenu()
        } else {
            showMenu()
        }

        if (!closeOnLeft) {

            closeOnLeft = false

            // Covers the case where no left mode is set at all.
            if (!hasBack && !hasMenu) {
                views?.leftIcon?.visibility = View.INVISIBLE
                views?.leftIcon?.isEnabled = false
                views?.leftContainer?.visibility = View.GONE
            }

        } else {
            showCloseOnLeft()
        }

        if (rightIconRes != 0) {
            showIconRight(rightIconRes)
        } else {
            hideIconRight()
        }

        if (rightTextRes != 0) {
            showRightText(rightTextRes)
        } else {
            hideRightText()
        }

        // Holds a title set before inflation or one restored from saved state.
        if (title != null) {
            setTitle(title!!)
        }
    }

    /**
     * Reads back the Bundle written by onSaveInstanceState and unwraps the superclass state from
     * it. A missing key reads as false, 0 or null, and any other Parcelable is passed through
     * unchanged. The children are bound at inflation, before this runs, so the restored fields are
     * shown on them here.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        val newState = if (state is Bundle) {

            hasBack = state.getBoolean("HAS_BACK")
            hasMenu = state.getBoolean("HAS_MENU")
            rightIconRes = state.getInt("RIGHT_ICON")
            closeOnLeft = state.getBoolean("HAS_CLOSE_LEFT")
            rightTextRes = state.getInt("RIGHT_TEXT")
            title = state.getString("TITLE")

            when {
                hasBack -> showBack()
                hasMenu -> showMenu()
                closeOnLeft -> showCloseOnLeft()
                else -> hideBack()
            }
            if (rightIconRes != 0) showIconRight(rightIconRes) else hideIconRight()
            if (rightTextRes != 0) showRightText(rightTextRes) else hideRightText()
            title?.let { setTitle(it) }

            state.getParcelable("SAVE_INSTANCE_STATE")
        } else {
            state
        }
        super.onRestoreInstanceState(newState)
    }

    /**
     * The keys must match the ones read in onRestoreInstanceState.
     */
    override fun onSaveInstanceState(): Parcelable? {

        val state = Bundle().apply {
            putParcelable("SAVE_INSTANCE_STATE", super.onSaveInstanceState())
            putBoolean("HAS_BACK", hasBack)
            putBoolean("HAS_MENU", hasMenu)
            putInt("RIGHT_TEXT", rightTextRes)
            putInt("RIGHT_ICON", rightIconRes)
            putBoolean("HAS_CLOSE_LEFT", closeOnLeft)
            putString("TITLE", title)
        }

        return state
    }

    /**
     * Assigna o listener para o Toolbar
     */
    fun setListener(listener: ToolBarListener) {
        this.listener = listener
    }

    /**
     * Assigna um estilo para o Olympic Toolbar
     */
    fun setStyle(@StyleRes styleResId: Int) {

        // Reads the colors from a style resource rather than from layout attributes. The tints
        // reach the views now if they are already bound; otherwise onFinishInflate applies them.
        val attributes = context.theme.obtainStyledAttributes(
                styleResId,
                toolbarCustomAttrs)

        attributes.apply {
            try {
                imagesColor = getColor(R.styleable.OlympicToolbarCustomAttr_imagesColor, 0)
                textColor = getColor(R.styleable.OlympicToolbarCustomAttr_textColor, 0)
            } finally {
                recycle()
            }
        }

        views?.title?.setTextColor(textColor)
        // SRC_IN keeps the icon's shape (its alpha) and paints it entirely in imagesColor.
        views?.leftIcon?.setColorFilter(imagesColor, PorterDuff.Mode.SRC_IN)
        views?.rightButton?.setColorFilter(imagesColor, PorterDuff.Mode.SRC_IN)
    }

    /**
     * Assigna o titula para o Toolbar
     */
    fun setTitle(title: String?) {
        this.title = title
        views?.title?.text = title
    }

    /**
     * Mostra o botao seta para voltar
     */
    fun showBack() {

        // Selecting back clears the other two left modes, so onClick will call onClickOnBack.
        hasBack = true
        hasMenu = false
        closeOnLeft = false

        views?.leftIcon?.visibility = View.VISIBLE
        views?.leftIcon?.isEnabled = true
        views?.leftIcon?.setImageResource(R.drawable.arrow_right)
        views?.leftContainer?.visibility = View.VISIBLE
    }

    /**
     * Mostra o botao fechar na esquerda
     */
    fun showCloseOnLeft() {

        // Selecting close clears back and menu; this matters because onClick checks hasBack and
        // hasMenu before closeOnLeft.
        hasBack = false
        hasMenu = false
        closeOnLeft = true

        views?.leftIcon?.visibility = View.VISIBLE
        views?.leftIcon?.isEnabled = true
        views?.leftIcon?.setImageResource(R.drawable.close)
        views?.leftContainer?.visibility = View.VISIBLE
    }

    fun showIconRight(iconRes: Int) {

        // Stored even before inflation so that onFinishInflate can show it later.
        this.rightIconRes = iconRes

        views?.rightContainer?.visibility = View.VISIBLE
        views?.rightButton?.setImageResource(iconRes)
    }

    fun showMenu() {

        // Selecting menu clears back and close, making onClickOnMenu the left callback.
        hasMenu = true
        hasBack = false
        closeOnLeft = false

        views?.leftIcon?.visibility = View.VISIBLE
        views?.leftIcon?.isEnabled = true
        views?.leftIcon?.setImageResource(R.drawable.ic_menu_24px)

        views?.leftContainer?.visibility = View.VISIBLE
    }

    fun showRightText(resText: Int) {
        // Stored unconditionally, so onFinishInflate can replay it if the text view is not bound
        // yet.
        this.rightTextRes = resText

        if (views?.rightText != null) {

            views?.rightTextContainer?.visibility = View.VISIBLE
            views?.rightText?.setText(resText)
        }
    }

    /*
        ==============================
        Single Line Manage
        ==============================
     */

    fun setTitle(title: String, twoLines: Boolean) {
        this.title = title
        views?.title?.text = title
        // Passing false leaves the current single-line setting as it is; it does not switch it
        // back on.
        if (twoLines == true) {
            views?.title?.isSingleLine = false
        }
    }

    /**
     * Holds the children bound in onFinishInflate; a field stays null if its id is absent from the
     * layout.
     */
    private inner class ToolbarViews {
        var title: TextView? = null
        var leftContainer: View? = null
        var leftIcon: ImageView? = null
        var rightContainer: View? = null
        var rightButton: ImageView? = null
        var rightTextContainer: View? = null
        var rightText: TextView? = null
    }

    /**
     * The empty default bodies let implementers override only the callbacks they need.
     */
    interface ToolBarListener {
        fun onClickOnRightIcon() {}
        fun onClickOnBack() {}
        fun onClickOnMenu() {}
        fun onClickOnCloseLeft() {}
        fun onClickOnRightText() {}
    }

    companion object
}
