/*
 * A search-style text field that shows a lens icon at the start or end. While the field is enabled
 * and has text, the lens becomes a delete icon, and tapping that icon clears the text. The
 * two-argument constructor reads moveLensToEnd from XML before calling init, so the first icon and
 * every later swap use the slot that flag picks. onTextChanged, setEditable and onTouchEvent all
 * decide from the same two inputs, enabled state and empty text, so the icon shown and the tap
 * target stay in step.
 */
package com.d3.olympiclibrary.framework.ui.base.widgets

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import androidx.annotation.RequiresApi
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.data.vocabulary.Vocabulary
import com.d3.olympiclibrary.framework.ui.utils.Log
import com.d3.olympiclibrary.framework.ui.utils.dpToPx
import com.d3.olympiclibrary.framework.ui.utils.onTextChange

class VocabularyEditText : AppCompatEditText {

    /**
     * Defaults to a no-op, so the change forwarding that init registers can run before any
     * listener has been set.
     */
    var mTextChangeListener: ((String) -> Unit) = { }
    /**
     * True puts the icon in the end (right) compound slot, index 2; false puts it in the start
     * (left) slot, index 0. onTouchEvent reads back the same index.
     */
    var moveLensToEnd: Boolean = false

    constructor(context: Context) : super(context) {
        init("")
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {

        val array = context.obtainStyledAttributes(attrs, R.styleable.VocabularyTextView)
        // Read before init, because init places the first lens icon according to this flag.
        moveLensToEnd = array.getBoolean(R.styleable.VocabularyTextView_moveLensToEnd, false)
        init(array.getString(R.styleable.VocabularyTextView_android_hint) ?: "")
        array.recycle()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.VocabularyTextView, defStyleAttr, 0)
        moveLensToEnd = array.getBoolean(R.styleable.VocabularyTextView_moveLensToEnd, false)
        init(array.getString(R.styleable.VocabularyTextView_android_hint) ?: "")
        array.recycle()
    }

    fun setTextChangeListener(textChangeListener: (String) -> Unit) {
        mTextChangeListener = textChangeListener
    }

    /**
     * Bounds are set to a 16dp square because setCompoundDrawables draws each drawable with its
     * own bounds. If the resource can't be loaded, the lens resource is used instead, and the !!
     * throws if that is missing too.
     */
    fun loadResizedDrawable(resId: Int): Drawable {
        val drawable = ContextCompat.getDrawable(context, resId)
        val newDrawable: Drawable
        if (drawable != null) {
            val size = 16.dpToPx()
            drawable.setBounds(0, 0, size, size)
            newDrawable = drawable
        } else {
            newDrawable = ContextCompat.getDrawable(context, R.drawable.lens)!!
        }
        return newDrawable
    }

    val currentTextInSearch: String
        get() = text.toString()

    fun init(hint: String) {
        if (moveLensToEnd) {
            setCompoundDrawables(null, null, loadResizedDrawable(R.drawable.lens), null)
        } else {
            setCompoundDrawables(loadResizedDrawable(R.drawable.lens), null, null, null)
        }

        // Gap in pixels between the icon and the text.
        compoundDrawablePadding = 14.dpToPx()
        // Outside the layout editor the hint is treated as a Vocabulary key; the editor shows it
        // unchanged.
        if (!isInEditMode) {
            setHint(Vocabulary.getTranslation(hint))
        } else {
            setHint(hint)
        }
        this.setHintTextColor(ContextCompat.getColor(context, R.color.grey_text))
        this.onTextChange {
            mTextChangeListener.invoke(it)
        }
    }

    /**
     * Icon rule: an enabled field with non-empty text shows the delete icon; empty text or a
     * disabled field shows the lens. For example, typing "a" into an enabled field swaps lens for
     * delete, and erasing it swaps back.
     */
    override fun onTextChanged(text: CharSequence, start: Int, lengthBefore: Int, lengthAfter: Int) {
        if (isEnabled) {
            if (text.toString().isNotEmpty()) {
                if (moveLensToEnd) {
                    setCompoundDrawables(null, null, loadResizedDrawable(R.drawable.delete_input_text), null)
                } else {
                    setCompoundDrawables(loadResizedDrawable(R.drawable.delete_input_text), null, null, null)
                }

            } else {
                if (moveLensToEnd) {
                    setCompoundDrawables(null, null, loadResizedDrawable(R.drawable.lens), null)
                } else {
                    setCompoundDrawables(loadResizedDrawable(R.drawable.lens), null, null, null)
                }
            }
        } else {
            if (moveLensToEnd) {
                setCompoundDrawables(null, null, loadResizedDrawable(R.drawable.lens), null)
            } else {
                setCompoundDrawables(loadResizedDrawable(R.drawable.lens), null, null, null)
            }
        }
    }

    /**
     * A tap inside the icon's strip clears non-empty text and consumes the event; every other
     * touch goes to the default handling.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        try {
            if (moveLensToEnd) {
                // End-side hit test: with width 300, paddingRight 10 and an icon intrinsic width
                // of 24, taps at x greater than 266 count.
                if (event != null && event.x>width - paddingRight - compoundDrawables[2].intrinsicWidth) {
                    if (isEnabled && text.toString().isNotEmpty()) {
                        // Clearing the text runs onTextChanged again, which restores the lens
                        // icon.
                        setText("")

                        return true
                    }
                }
            } else {
                if (event != null && event.x < paddingLeft + compoundDrawables[0].intrinsicWidth) {
                    if (isEnabled && text.toString().isNotEmpty()) {
                        setText("")
                        return true
                    }
                }
            }
        } catch (ex: Exception) {
            // Any exception while reading the drawable or testing the touch is logged, and the
            // touch then falls through to super.
            Log.e("Custom input", "onTouch error X")
        }


        return super.onTouchEvent(event)
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun setEditable(editable: Boolean) {
        // Focusability and enabled state change together. The icon is then picked by the same rule
        // as onTextChanged, so it matches the new state at once.
        isFocusable = editable
        isFocusableInTouchMode = editable
        isEnabled = editable
        if (editable) {
            if (text.toString().isNotEmpty()) {
                if (moveLensToEnd) {
                    setCompoundDrawables(null, null, loadResizedDrawable(R.drawable.delete_input_text), null)
                } else {
                    setCompoundDrawables(loadResizedDrawable(R.drawable.delete_input_text), null, null, null)
                }

            } else {
                if (moveLensToEnd) {
                    setCompoundDrawables(null, null, loadResizedDrawable(R.drawable.lens), null)
                } else {
                    setCompoundDrawables(loadResizedDrawable(R.drawable.lens), null, null, null)
                }
            }
        } else {

            if (moveLensToEnd) {
                setCompoundDrawables(null, null, loadResizedDrawable(R.drawable.lens), null)
            } else {
                setCompoundDrawables(loadResizedDrawable(R.drawable.lens), null, null, null)
            }
        }
    }


    fun showKeyboard(activity: Activity) {
        // Focus is requested first because the input method shows the keyboard only for the view
        // that holds focus.
        requestFocus()
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    }
}
