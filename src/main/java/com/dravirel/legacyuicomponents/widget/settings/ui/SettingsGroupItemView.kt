/*
 * A settings group row (icon, label, next arrow) on SettingsGroupItemViewBinding.
 */
package com.dravirel.legacyuicomponents.widget.settings.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.BindingAdapter
import com.dravirel.legacyuicomponents.databinding.SettingsGroupItemViewBinding
import com.dravirel.legacyuicomponents.widget.settings.model.SettingsGroupItem
import com.dravirel.legacyuicomponents.widget.userprofile.UserProfileUiModel

/**
 * The view inflates SettingsGroupItemViewBinding attached to itself. bind fills both the binding's
 * model variable and the views directly. The "bindData" adapter below unwraps a
 * UserProfileUiModel.GroupItem into its SettingsGroupItem.
 */
class SettingsGroupItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = SettingsGroupItemViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(item: SettingsGroupItem?) {
        binding.model = item
        binding.labelTextview.text = item?.label
        val icon = item?.icon
        // The image is only replaced when there is an icon. With a null icon or a null item the
        // old image stays set, but the view is hidden.
        if (icon != null) binding.labelIconImageView.setImageResource(icon)
        binding.labelIconImageView.visibility = if (icon != null) View.VISIBLE else View.GONE
        // A null item hides the arrow, even though SettingsGroupItem defaults hasNext to true.
        binding.nextIconImageView.visibility = if (item?.hasNext == true) View.VISIBLE else View.GONE
    }
}

@BindingAdapter("bindData")
fun bindData(view: SettingsGroupItemView, model: UserProfileUiModel.GroupItem?) {
    view.bind(model?.item)
}
