/*
 * Declares one method that supplies a D3OlympicSDKImpl to callers.
 */
package com.d3.olympiclibrary.data.repository

import androidx.annotation.Keep

@Keep
interface OlympicD3SdkProvider {
    fun provideD3OlympicSdk(): D3OlympicSDKImpl
}
