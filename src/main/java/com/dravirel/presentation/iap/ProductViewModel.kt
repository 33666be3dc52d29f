/*
 * The products screen's state: the product on sale with its Google price plans, and whether the
 * user is signed in and already holds it.
 */
package com.dravirel.presentation.iap

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dravirel.commons.ErrorMapper
import com.dravirel.legacyuicomponents.widget.iap.model.PricePlanUiModel
import com.dravirel.legacyuicomponents.widget.iap.model.ProductUiModel
import com.dravirel.sonic.sdk.SonicSDK
import com.dravirel.sonic.sdk.model.PricePlanModel
import com.dravirel.sonic.sdk.model.ProductModel
import com.dravirel.sonic.sdk.usecase.GetProductsForPackageUseCase
import com.dravirel.sonic.sdk.usecase.GetUserSubscriptionsUseCase
import com.veltavo.sonicclient.rx.RetrofitException
import dagger.hilt.android.lifecycle.HiltViewModel
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class ProductViewModel @Inject constructor(
    private val getProductsForPackageUseCase: GetProductsForPackageUseCase,
    private val getUserSubscriptionsUseCase: GetUserSubscriptionsUseCase,
    private val sonicSDK: SonicSDK,
    private val errorMapper: ErrorMapper,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Null when the package offers no product.
     */
    private val _product = MutableLiveData<ProductUiModel?>()
    val product: LiveData<ProductUiModel?> = _product

    /**
     * No value until the first load sets it.
     */
    private val _signedIn = MutableLiveData<Boolean>()
    val signedIn: LiveData<Boolean> = _signedIn

    private val _alreadySubscribed = MutableLiveData(false)
    val alreadySubscribed: LiveData<Boolean> = _alreadySubscribed

    private val _error = MutableLiveData<String?>()
    val error: LiveData<String?> = _error

    /**
     * Loads on creation; the fragment calls load again after a successful sign-in.
     */
    init {
        load()
    }

    /** Reads the product and the user again (after a sign-in or a purchase). */
    fun load() {
        viewModelScope.launch {
            try {
                // The user is refreshed first, so signedIn and the subscription check below use
                // the same current user.
                val user = sonicSDK.authManager.refreshUser()
                _signedIn.value = !user.isAnonymous
                // Only the package's first product is used; the package id may be null, as
                // newIntent allows.
                val product = getProductsForPackageUseCase(savedStateHandle.get<String>(IAPActivity.EXTRA_PACKAGE_ID)).firstOrNull()
                _product.value = product?.let(::map)
                // A guest's subscriptions are not fetched, and the empty list makes
                // alreadySubscribed false.
                val held = if (user.isAnonymous) emptyList() else getUserSubscriptionsUseCase()
                // True only if some subscription has status exactly ACTIVE and this product's id;
                // false when there is no product.
                _alreadySubscribed.value = product != null && held.any { it.status == ACTIVE && it.productId == product.id }
                _error.value = null
            } catch (e: RetrofitException) {
                _error.value = errorMapper.map(e).message
            }
        }
    }

    /**
     * Plans without an in-app store id are left out, so the !! below cannot throw; a missing plan
     * title becomes an empty string.
     */
    private fun map(product: ProductModel) = ProductUiModel(
        productId = product.id,
        title = product.name,
        pricePlans = product.pricePlans.filter { it.inAppStoreId != null }.map { plan ->
            PricePlanUiModel(plan.id, plan.inAppStoreId!!, product.name, plan.title.orEmpty(), plan.period, price(plan), product.description)
        }
    )

    /**
     * Uses the default locale's currency format, switched to the plan's currency when one is
     * given. The price is read in minor units: price 1999 with 2 decimal points gives BigDecimal
     * 19.99, shown with exactly two fraction digits.
     */
    private fun price(plan: PricePlanModel): String = NumberFormat.getCurrencyInstance().run {
        plan.currency?.let { currency = Currency.getInstance(it) }
        minimumFractionDigits = plan.currencyDecimalPoints
        maximumFractionDigits = plan.currencyDecimalPoints
        format(BigDecimal.valueOf(plan.price.toLong(), plan.currencyDecimalPoints))
    }

    companion object {
        private const val ACTIVE = "ACTIVE"
    }
}
