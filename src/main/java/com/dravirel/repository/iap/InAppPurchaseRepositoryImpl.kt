/*
 * In-app purchases through Google Play Billing: connects to the billing service, asks it for the
 * product's details and launches its purchase flow; the purchase counts once the store reports it
 * PURCHASED (a PENDING one has not been paid).
 */
package com.dravirel.repository.iap

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.dravirel.business.model.iap.SubscriptionInfoModel
import com.dravirel.business.repository.InAppPurchaseRepository
import com.dravirel.business.repository.PurchaseNotCompletedException
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.resume
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * purchase works in a fixed order: it makes sure the client is connected, queries the
 * subscription's details by sku, launches the billing flow, then suspends until onPurchasesUpdated
 * delivers the store's answer. The pending deferred links the launch to that listener callback; it
 * is set before launching and cleared when the answer arrives or the launch fails. Every failing
 * step, including a store error or an unpaid purchase, ends in PurchaseNotCompletedException, and
 * a success becomes a SubscriptionInfoModel. Being a singleton, the instance keeps one billing
 * client for all purchases.
 */
@Singleton
class InAppPurchaseRepositoryImpl @Inject constructor(
    @ApplicationContext context: Context
) : InAppPurchaseRepository, PurchasesUpdatedListener {

    /**
     * Built once with this object as its purchases listener. Pending purchases are enabled, so the
     * store can report purchases whose payment has not completed, and purchase has to check the
     * state itself.
     */
    private val billingClient = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build()

    /** The purchase flow waiting for the store's answer. */
    private var pending: CompletableDeferred<Pair<BillingResult, List<Purchase>?>>? = null

    /**
     * Only subscription products are queried. Only the first returned product whose id equals sku
     * is bought.
     */
    override suspend fun purchase(activity: Activity, sku: String): SubscriptionInfoModel {
        connect()
        // Turns the async details query into a suspension. Any response code other than OK resumes
        // with null, so a store error, an unknown sku and an empty answer all lead to the same
        // exception.
        val details = suspendCancellableCoroutine { continuation ->
            val product = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(sku).setProductType(BillingClient.ProductType.SUBS).build()
            billingClient.queryProductDetailsAsync(
                QueryProductDetailsParams.newBuilder().setProductList(listOf(product)).build()
            ) { result, list -> continuation.resume(list.takeIf { result.responseCode == BillingClient.BillingResponseCode.OK }) }
        }?.firstOrNull { it.productId == sku } ?: throw PurchaseNotCompletedException("The store does not sell $sku")

        // pending must be set before launchBillingFlow, so that the listener callback for this
        // flow finds a deferred to complete.
        val answer = CompletableDeferred<Pair<BillingResult, List<Purchase>?>>().also { pending = it }
        // The offer token of the product's first subscription offer is the one that is bought.
        val params = BillingFlowParams.newBuilder().setProductDetailsParamsList(
            listOf(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details)
                .setOfferToken(details.subscriptionOfferDetails?.firstOrNull()?.offerToken.orEmpty()).build())
        ).build()
        val launch = billingClient.launchBillingFlow(activity, params)
        // When the launch fails, pending is cleared before throwing, so a later onPurchasesUpdated
        // cannot complete this abandoned deferred.
        if (launch.responseCode != BillingClient.BillingResponseCode.OK) {
            pending = null
            throw PurchaseNotCompletedException(launch.debugMessage)
        }
        // Suspends until onPurchasesUpdated completes the deferred with the store's result and its
        // purchase list.
        val (result, purchases) = answer.await()
        // A purchase counts only if its products contain this sku; any other purchases in the
        // callback are ignored.
        val purchase = purchases?.firstOrNull { sku in it.products }
        if (result.responseCode != BillingClient.BillingResponseCode.OK || purchase == null) {
            throw PurchaseNotCompletedException(result.debugMessage)
        }
        // Any state other than PURCHASED ends here, even when the result code was OK.
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
            throw PurchaseNotCompletedException("The payment for $sku has not gone through")
        }
        // orderId is nullable and goes through orEmpty; the token, original JSON and signature are
        // passed on as the store gave them.
        return SubscriptionInfoModel(sku, purchase.purchaseToken, purchase.orderId.orEmpty(), purchase.originalJson, purchase.signature)
    }

    /**
     * Play Billing 6.0.1 (the library in use) has no query of the store account's country (the
     * billing config came with a later version), so the store can't tell it here.
     */
    override suspend fun getBillingCountry(): String? = null

    /**
     * Completes whichever purchase is waiting and empties the slot. A callback that arrives with
     * no purchase waiting is dropped.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        pending?.complete(billingResult to purchases)
        pending = null
    }

    /**
     * Returns at once when the client is already ready; otherwise it starts a connection and
     * suspends until setup finishes.
     */
    private suspend fun connect() {
        if (billingClient.isReady) return
        val result = suspendCancellableCoroutine { continuation ->
            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    // isActive keeps a cancelled continuation from being resumed.
                    if (continuation.isActive) continuation.resume(billingResult)
                }

                // A disconnect is not handled here; the client then reports isReady false, so the
                // next purchase reconnects through connect.
                override fun onBillingServiceDisconnected() = Unit
            })
        }
        // Any setup code other than OK aborts the purchase before products are queried.
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            throw PurchaseNotCompletedException(result.debugMessage)
        }
    }
}
