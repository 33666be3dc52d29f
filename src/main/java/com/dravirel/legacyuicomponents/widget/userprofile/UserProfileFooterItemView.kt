/*
 * The user profile's footer (app version, info) on UserprofileFooterItemViewBinding.
 */
package com.dravirel.legacyuicomponents.widget.userprofile

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.BindingAdapter
import com.dravirel.legacyuicomponents.databinding.UserprofileFooterItemViewBinding

/**
 * The view inflates UserprofileFooterItemViewBinding attached to itself, and bind fills the
 * version and info texts from a FooterItem. The "bindData" adapter passes the model straight
 * through.
 */
class UserProfileFooterItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = UserprofileFooterItemViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(model: UserProfileUiModel.FooterItem?) {
        binding.model = model
        binding.versionTextview.text = model?.version
        binding.infoTextview.text = model?.info
        // Info is hidden when null or empty. The version view always stays visible, with blank
        // text for a null model.
        binding.infoTextview.visibility = if (model?.info.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}

@BindingAdapter("bindData")
fun bindData(view: UserProfileFooterItemView, model: UserProfileUiModel.FooterItem?) {
    view.bind(model)
}
