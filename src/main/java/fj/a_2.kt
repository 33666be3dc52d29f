package fj

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

object a_2: Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // Throws ClassCastException if the chain is not a RealInterceptorChain, so this
        // interceptor must sit inside OkHttp's own chain.
        chain as RealInterceptorChain
        // Open the exchange for this call and continue the chain with it
        return chain
            .copy(exchange = chain.call.initExchange(chain))
            .proceed(chain.request)
    }
}
