/*
 * The user's signed-in state read through GetUserUseCase (the user's flow from the Sonic back end).
 */
package com.dravirel.presentation.userprofile

import com.dravirel.business.di.CoroutineDispatcherHolder
import com.dravirel.business.usecase.user.GetUserUseCase
import com.dravirel.commons.ErrorMapper
import javax.inject.Inject

class UserStateViewModelDelegateImpl @Inject constructor(
    private val getUserUseCase: GetUserUseCase,
    private val errorMapper: ErrorMapper,
    private val coroutineDispatcherHolder: CoroutineDispatcherHolder
) : UserStateViewModelDelegate
