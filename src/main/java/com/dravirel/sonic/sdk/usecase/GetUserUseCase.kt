/*
 * Reads the user of the current token from the back end.
 */
package com.dravirel.sonic.sdk.usecase

import com.dravirel.sonic.sdk.SonicApiCallTransformer
import com.dravirel.sonic.sdk.mappers.UserMapper
import com.dravirel.sonic.sdk.model.UserModel
import com.veltavo.sonicclient.SonicClient
import io.reactivex.Flowable
import javax.inject.Inject

/**
 * AuthManager builds this by hand with its own UserMapper and transformer factory.
 */
class GetUserUseCase @Inject constructor(
    private val sonicClient: SonicClient,
    private val userMapper: UserMapper,
    private val apiCallTransformerFactory: SonicApiCallTransformer.Factory
) {
    /**
     * The Flowable is cold: nothing is requested until it is subscribed to, and AuthManager takes
     * only its first user with awaitFirst.
     */
    fun execute(): Flowable<UserModel> =
        sonicClient.getMeFlowable()
            .compose(apiCallTransformerFactory.newInstance())
            .map(userMapper::map)
}
