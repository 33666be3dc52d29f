/*
 * A radio button whose label and hint pass through Vocabulary.getTranslation before display,
 * except in the layout editor, where the raw string is kept. Overriding the two-argument setText
 * catches every assignment that goes through it, XML text included. The vararg overload translates
 * first and then fills placeholders.
 */
package com.d3.olympiclibrary.framework.ui.base.widgets

import android.content.Context
import android.text.Layout
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.data.vocabulary.Vocabulary

/**
 * AppCompatRadioButton whose text and hint are translated through Vocabulary
 * (outside of the layout editor).
 */

class VocabularyRadioButton : AppCompatRadioButton {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.VocabularyTextView)
        // The hint attribute is read only when the view comes with XML attributes; the other
        // constructors set no hint here.
        init(array.getString(R.styleable.VocabularyTextView_android_hint) ?: "")
        array.recycle()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun init(hint:String){
        if(!isInEditMode){
            setHint(Vocabulary.getTranslation(hint))
        }else{
            setHint(hint)
        }
    }

    override fun setText(text: CharSequence, type: TextView.BufferType) {
        // Simple line breaking is applied before every text change through this setter.
        breakStrategy = Layout.BREAK_STRATEGY_SIMPLE
        if(!isInEditMode){
            super.setText(Vocabulary.getTranslation(text.toString()),type)
        }else{
            super.setText(text,type)
        }
    }

    /**
     * Example: if the translation is "Round %@ of %@" and the values are "2" and "5", the text
     * becomes "Round 2 of 5". Extra values are ignored, and unfilled placeholders stay as they
     * are.
     */
    fun setText(text: CharSequence, type: TextView.BufferType,vararg values: String){
        if(!isInEditMode){
            setBreakStrategy(Layout.BREAK_STRATEGY_SIMPLE)
            var newString = Vocabulary.getTranslation(text.toString())
            // each value fills the next "%@" placeholder
            for (s in values) {
                newString = newString.replaceFirst("%@", s)
            }
            super.setText(newString,type)
        }else{
            super.setText(text,type)
        }
    }
}
