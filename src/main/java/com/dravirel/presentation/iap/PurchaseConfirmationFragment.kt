/*
 * The confirmation of a chosen price plan: the plan's card, the cooling-off waiver that must be
 * ticked, and the button that buys it. A registered purchase shows the confirmation and closes the
 * screens with RESULT_OK; a purchase the store did not complete says so and can be tried again.
 */
package com.dravirel.presentation.iap

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.dravirel.legacyuicomponents.widget.iap.model.PricePlanUiModel
import com.dravirel.presentation.R
import com.dravirel.presentation.databinding.FragmentPurchaseConfirmationBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PurchaseConfirmationFragment :
    Hilt_PurchaseConfirmationFragment<Unit, FragmentPurchaseConfirmationBinding>() {

    override val viewModel: PurchaseConfirmationViewModel by viewModels()

    override val viewBindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> FragmentPurchaseConfirmationBinding =
        FragmentPurchaseConfirmationBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.coolingOffCheckBox.setOnCheckedChangeListener { _, _ -> updateButton() }
        binding.confirmPurchaseButton.setOnClickListener { viewModel.purchase(requireActivity()) }
        viewModel.state.observe(viewLifecycleOwner) { state ->
            binding.title.setText(
                when (state) {
                    PurchaseState.Confirmed -> R.string.iap_purchase_confirmed
                    is PurchaseState.NotCompleted -> R.string.iap_purchase_not_completed
                    else -> R.string.iap_confirm_purchase_title
                }
            )
            val confirmed = state == PurchaseState.Confirmed
            binding.coolingOffCheckBox.visibility = if (confirmed) View.GONE else View.VISIBLE
            binding.confirmPurchaseButton.visibility = if (confirmed) View.GONE else View.VISIBLE
            if (confirmed) requireActivity().setResult(Activity.RESULT_OK)
            updateButton()
        }
    }

    private fun updateButton() {
        binding.confirmPurchaseButton.isEnabled =
            binding.coolingOffCheckBox.isChecked && viewModel.state.value != PurchaseState.InProgress
    }

    companion object {
        const val ARG_PRICE_PLAN = "price_plan"

        fun newInstance(pricePlan: PricePlanUiModel) = PurchaseConfirmationFragment().apply {
            arguments = bundleOf(ARG_PRICE_PLAN to pricePlan)
        }
    }
}
