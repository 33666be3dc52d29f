/*
 * A text view that shows Vocabulary translations of the text and hint it receives. At run time
 * Vocabulary.getTranslation is used. In the layout editor, getTranslationForPreview, given the
 * context, produces the shown string instead, so previews display translated text as well.
 */
package com.d3.olympiclibrary.framework.ui.base.widgets

import android.content.Context
import android.text.Layout
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.d3.olympiclibrary.R
import com.d3.olympiclibrary.data.vocabulary.Vocabulary

/**
 * AppCompatTextView whose text and hint are translated through Vocabulary;
 * in the layout editor the preview translation is used.
 */

class VocabularyTextView : AppCompatTextView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.VocabularyTextView)
        init(array.getString(R.styleable.VocabularyTextView_android_hint) ?: "")
        array.recycle()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun init(hint:String){
        if(!isInEditMode){
            setHint(Vocabulary.getTranslation(hint))
        }else{
            //use for displaying text in xml editor for development
            setHint(Vocabulary.getTranslationForPreview(context,hint))
        }
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType) {
        // Each call through this setter, including text inflated from XML, switches to simple line
        // breaking and is translated before it reaches AppCompatTextView.
        breakStrategy = Layout.BREAK_STRATEGY_SIMPLE
        if(text == null){
            super.setText(text,type)
        }else if(!isInEditMode){
            super.setText(Vocabulary.getTranslation(text.toString()),type)
        }else{
            super.setText(Vocabulary.getTranslationForPreview(context,text.toString()),type)
        }
    }

}
