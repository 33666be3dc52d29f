/*
 * The purchase screens: the products on sale (ProductFragment), then the confirmation of the
 * chosen price plan (PurchaseConfirmationFragment). It closes with RESULT_OK once a purchase is
 * registered.
 */
package com.dravirel.presentation.iap

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dravirel.legacyuicomponents.widget.iap.model.PricePlanUiModel
import com.dravirel.presentation.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class IAPActivity : Hilt_IAPActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isFinishing) return
        setContentView(R.layout.activity_iap)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.iap_fragment_container, ProductFragment().apply { arguments = intent.extras })
                .commit()
        }
    }

    /** Shows the confirmation of [pricePlan]; back returns to the products. */
    fun showPurchaseConfirmation(pricePlan: PricePlanUiModel) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.iap_fragment_container, PurchaseConfirmationFragment.newInstance(pricePlan))
            .addToBackStack(null)
            .commit()
    }

    companion object {
        /** The package whose products are offered; without it, every package's. */
        const val EXTRA_PACKAGE_ID = "package_id"

        fun newIntent(context: Context, packageId: String? = null): Intent =
            Intent(context, IAPActivity::class.java).putExtra(EXTRA_PACKAGE_ID, packageId)
    }
}
