/*
 * The confirmation of a chosen price plan: buys its store product and, once the store reports it
 * paid, registers the purchase with the back end as the user's subscription.
 */
package com.dravirel.presentation.iap

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dravirel.business.repository.InAppPurchaseRepository
import com.dravirel.business.repository.PurchaseNotCompletedException
import com.dravirel.commons.ErrorMapper
import com.dravirel.legacyuicomponents.widget.iap.model.PricePlanUiModel
import com.dravirel.sonic.sdk.usecase.RegisterPurchaseUseCase
import com.veltavo.sonicclient.rx.RetrofitException
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The fragment creates it with viewModels(), so its SavedStateHandle holds the fragment's
 * arguments, including the plan that newInstance stores.
 */
@HiltViewModel
class PurchaseConfirmationViewModel @Inject constructor(
    private val inAppPurchaseRepository: InAppPurchaseRepository,
    private val registerPurchaseUseCase: RegisterPurchaseUseCase,
    private val errorMapper: ErrorMapper,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Read once, at construction. checkNotNull throws IllegalStateException when the arguments
     * hold nothing under ARG_PRICE_PLAN.
     */
    val pricePlan: PricePlanUiModel = checkNotNull(savedStateHandle[PurchaseConfirmationFragment.ARG_PRICE_PLAN])

    /**
     * Starts Idle and only purchase changes it. The fragment reads it to pick the title, hide the
     * controls and enable the button.
     */
    private val _state = MutableLiveData<PurchaseState>(PurchaseState.Idle)
    val state: LiveData<PurchaseState> = _state

    /** Buys the plan in the store's purchase screen over [activity]. */
    fun purchase(activity: Activity) {
        // Ignores taps while a purchase runs or after one is registered, so this screen cannot buy
        // or register the plan twice.
        if (_state.value == PurchaseState.InProgress || _state.value == PurchaseState.Confirmed) return
        // Set before launching, so a second tap that comes before the coroutine starts already
        // meets the guard.
        _state.value = PurchaseState.InProgress
        viewModelScope.launch {
            _state.value = try {
                // Suspends until the store answers. The registration then sends the returned
                // purchase's token with the app's package name and the plan id.
                val purchase = inAppPurchaseRepository.purchase(activity, pricePlan.sku)
                registerPurchaseUseCase(purchase.purchaseToken, activity.packageName, pricePlan.pricePlanId)
                PurchaseState.Confirmed
            } catch (e: PurchaseNotCompletedException) {
                PurchaseState.NotCompleted(e.message)
            } catch (e: RetrofitException) {
                PurchaseState.NotCompleted(errorMapper.map(e).message)
            }
        }
    }
}

/**
 * NotCompleted carries a message. The other three states are single objects, compared with == by
 * the view model and the fragment.
 */
sealed class PurchaseState {
    data object Idle : PurchaseState()
    data object InProgress : PurchaseState()
    data object Confirmed : PurchaseState()
    data class NotCompleted(val message: String?) : PurchaseState()
}
