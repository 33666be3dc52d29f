/*
 * The products screen: the product's price plans to choose from; a guest is offered the sign-in
 * first, a user who holds the product is told so.
 */
package com.dravirel.presentation.iap

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import com.dravirel.legacyuicomponents.widget.iap.model.PricePlanUiModel
import com.dravirel.presentation.authentication.AuthenticationActivity
import com.dravirel.presentation.databinding.FragmentProductBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ProductFragment : Hilt_ProductFragment<Unit, FragmentProductBinding>() {

    override val viewModel: ProductViewModel by viewModels()

    override val viewBindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> FragmentProductBinding =
        FragmentProductBinding::inflate

    /**
     * Registered as a field so it exists before the fragment starts, as the Activity Result API
     * needs; only RESULT_OK reloads, so a cancelled sign-in changes nothing.
     */
    private val signIn = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) viewModel.load()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.signInButton.setOnClickListener { openSignIn() }
        // Every plan choice goes through choose, which checks sign-in first.
        binding.pricePlanViewPager.onPricePlanSelected = ::choose
        viewModel.product.observe(viewLifecycleOwner) { binding.pricePlanViewPager.setProduct(it) }
        // signedIn has no value until the first load, so until then the sign-in layout keeps the
        // visibility it was inflated with.
        viewModel.signedIn.observe(viewLifecycleOwner) { signedIn ->
            binding.signInLayout.visibility = if (signedIn) View.GONE else View.VISIBLE
        }
        // A held product swaps the plan pager for the already-subscribed message.
        viewModel.alreadySubscribed.observe(viewLifecycleOwner) { subscribed ->
            binding.alreadySubscribedTextView.visibility = if (subscribed) View.VISIBLE else View.GONE
            binding.pricePlanViewPager.visibility = if (subscribed) View.GONE else View.VISIBLE
        }
        // A successful load sets the error back to null, which shows nothing.
        viewModel.error.observe(viewLifecycleOwner) { message ->
            if (message != null) Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
        }
    }

    private fun choose(pricePlan: PricePlanUiModel) {
        // A null signedIn, before the first load ends, counts as signed out; the cast requires
        // this fragment to be hosted by IAPActivity.
        if (viewModel.signedIn.value == true) {
            (requireActivity() as IAPActivity).showPurchaseConfirmation(pricePlan)
        } else {
            openSignIn()
        }
    }

    private fun openSignIn() {
        // The sign-in result comes back to the signIn callback above.
        signIn.launch(AuthenticationActivity.newIntent(requireContext()))
    }
}
