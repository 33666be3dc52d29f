/*
 * A CheckBox that treats its hint and text as keys and shows their Vocabulary.getTranslation
 * result, except in the layout editor, where the raw strings are shown. The attrs constructor
 * reads android:hint through the VocabularyTextView styleable and translates it via init. The
 * vararg setText fills %@ placeholders in the translated string.
 */
package com.d3.olympiclibrary.framework.ui.base.widgets

import android.content.Context
import android.text.Layout
import android.util.AttributeSet
import android.widget.CheckBox

import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.data.vocabulary.Vocabulary

class VocabularyCheckBox : CheckBox {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet)
            : super(context, attrs) {

        val attrTypesValues = context.obtainStyledAttributes(
                attrs, R.styleable.VocabularyTextView)

        val attrSource = attrTypesValues
            .getString(R.styleable.VocabularyTextView_android_hint)

        // A missing hint attribute is passed as an empty string.
        init(attrSource ?: "")

        attrTypesValues.recycle()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)

    fun init(hint: String) {
        if (!isInEditMode) {
            this.hint = Vocabulary.getTranslation(hint)
        } else {
            this.hint = hint
        }
    }

    override fun setText(text: CharSequence, type: BufferType) {
        breakStrategy = Layout.BREAK_STRATEGY_SIMPLE
        if (!isInEditMode) {
            super.setText(Vocabulary.getTranslation(text.toString()), type)
        } else {
            super.setText(text, type)
        }
    }

    fun setText(text: CharSequence, type: BufferType, vararg values: String) {
        if (!isInEditMode) {
            breakStrategy = Layout.BREAK_STRATEGY_SIMPLE
            var translation = Vocabulary.getTranslation(text.toString())
            for (item in values) {
                // Each value replaces the first remaining %@. For example, a translation "Hi %@
                // and %@" with values A and B becomes "Hi A and B". Extra values are ignored, and
                // unused placeholders stay in the text.
                translation = translation.replaceFirst("%@", item, false)
            }
            super.setText(translation, type)
        } else {
            super.setText(text, type)
        }
    }
}
