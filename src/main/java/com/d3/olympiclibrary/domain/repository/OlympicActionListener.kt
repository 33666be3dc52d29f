/*
 * Generic callback that delivers either a failure throwable or a typed success response.
 */
package com.d3.olympiclibrary.domain.repository

import androidx.annotation.Keep

@Keep
interface OlympicActionListener<T> {
    fun onFailure(throwable: Throwable)
    fun onSuccess(response: T)
}
