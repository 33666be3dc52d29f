/*
 * The coroutine dispatchers the app's use cases and repositories switch to, held in one injectable
 * object so that each layer names the kind of work rather than a dispatcher.
 */
package com.dravirel.business.di

import kotlinx.coroutines.CoroutineDispatcher

data class CoroutineDispatcherHolder(
    val main: CoroutineDispatcher,
    val io: CoroutineDispatcher,
    val default: CoroutineDispatcher
)
