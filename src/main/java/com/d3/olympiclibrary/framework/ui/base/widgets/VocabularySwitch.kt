/*
 * A switch whose label, hint and on/off captions are translated through Vocabulary outside the
 * layout editor. Each text setter applies simple line breaking, translates the string it is given
 * and passes the result on to SwitchCompat. Callers and XML therefore supply Vocabulary keys
 * rather than display text.
 */
package com.d3.olympiclibrary.framework.ui.base.widgets

import android.content.Context
import android.text.Layout
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.data.vocabulary.Vocabulary

class VocabularySwitch : SwitchCompat {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.VocabularyTextView)
        // A missing hint attribute becomes an empty string, so init always gets a non-null key.
        init(array.getString(R.styleable.VocabularyTextView_android_hint) ?: "")
        array.recycle()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    fun init(hint:String){
        if(!isInEditMode){
            setHint(Vocabulary.getTranslation(hint))
        }else{
            setHint(hint)
        }
    }

    override fun setText(text: CharSequence, type: TextView.BufferType) {
        breakStrategy = Layout.BREAK_STRATEGY_SIMPLE
        if(!isInEditMode){
            super.setText(Vocabulary.getTranslation(text.toString()),type)
        }else{
            super.setText(text,type)
        }
    }

    override fun setTextOff(textOff: CharSequence?) {
        breakStrategy = Layout.BREAK_STRATEGY_SIMPLE
        if(!isInEditMode){
            // A null caption stays null rather than being turned into a string and looked up.
            super.setTextOff(if (textOff == null) null else Vocabulary.getTranslation(textOff.toString()))
        }else{
            super.setTextOff(textOff)
        }
    }

    override fun setTextOn(textOn: CharSequence?) {
        breakStrategy = Layout.BREAK_STRATEGY_SIMPLE
        if(!isInEditMode){
            // Same null handling as setTextOff, applied to the caption shown when the switch is
            // on.
            super.setTextOn(if (textOn == null) null else Vocabulary.getTranslation(textOn.toString()))
        }else{
            super.setTextOn(textOn)
        }
    }

    /**
     * Placeholders are filled in order after translation, so a string with one "%@" and two values
     * leaves the second value unused. In the layout editor no translation or filling happens at
     * all.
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
