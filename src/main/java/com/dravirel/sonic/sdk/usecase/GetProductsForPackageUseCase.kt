/*
 * The products of a package (all packages when none is named) that the Google Play store sells,
 * each with its Google price plans.
 */
package com.dravirel.sonic.sdk.usecase

import com.dravirel.business.di.CoroutineDispatcherHolder
import com.dravirel.sonic.sdk.SonicApiCallTransformer
import com.dravirel.sonic.sdk.mappers.ProductMapper
import com.dravirel.sonic.sdk.model.ProductModel
import com.veltavo.sonicclient.SonicClient
import javax.inject.Inject
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext

class GetProductsForPackageUseCase @Inject constructor(
    private val sonicClient: SonicClient,
    private val productMapper: ProductMapper,
    private val apiCallTransformerFactory: SonicApiCallTransformer.Factory,
    private val dispatcherHolder: CoroutineDispatcherHolder
) {
    suspend operator fun invoke(packageId: String?): List<ProductModel> = withContext(dispatcherHolder.io) {
        sonicClient.getProducts(packageId, PROVIDER_GOOGLE, true)
            .compose(apiCallTransformerFactory.newInstance())
            .await()
            .map(productMapper::map)
            .filter { it.pricePlans.isNotEmpty() }
    }

    companion object {
        const val PROVIDER_GOOGLE = "Google"
    }
}
