/*
 * One country version in a single-choice list: its name, checked when it is the selected one.
 */
package com.dravirel.legacyuicomponents.widget.userprofile.language

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.databinding.BindingAdapter

class LanguageSingleChoiceItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.radioButtonStyle
) : AppCompatRadioButton(context, attrs, defStyleAttr)

@BindingAdapter("bindData")
fun bindData(view: LanguageSingleChoiceItemView, item: LanguageUiModel.LanguageItem?) {
    view.text = item?.name
    view.isChecked = item?.isSelected == true
}
