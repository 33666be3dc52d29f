/*
 * Extension on OkHttpClient.Builder that returns the same builder unchanged for chaining.
 */
package com.welredor.android

import okhttp3.OkHttpClient

internal fun OkHttpClient.Builder.addLoggingInterceptor(): OkHttpClient.Builder {
    return this
}
