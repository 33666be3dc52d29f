/*
 * Wraps Retrofit's stock RxJava2 call adapter factory so that reactive service results fail with
 * RetrofitException instead of raw throwables. get delegates adapter lookup to the stock factory
 * and wraps the result in RxCallAdapterWrapper. The wrapper lets the stock adapter build the
 * stream, then attaches onErrorResumeNext, which converts each error through asRetrofitException.
 * The constructor is private, so instances are obtained only through create().
 */
package com.veltavo.sonicclient.rx

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.ObservableSource
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

class RxErrorHandlingCallAdapterFactory private constructor() : CallAdapter.Factory() {

    private val original: RxJava2CallAdapterFactory = RxJava2CallAdapterFactory.create()

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // A plain Call return type is declined by returning null, so Retrofit falls back to its
        // own handling for it.
        if (Call::class.java == getRawType(returnType)) return null
        val adapter = original.get(returnType, annotations, retrofit) ?: return null
        return RxCallAdapterWrapper(retrofit, adapter as CallAdapter<Any, Any>)
    }

    class RxCallAdapterWrapper<R>(
            private val retrofit: Retrofit,
            private val wrapped: CallAdapter<R, Any>
    ) : CallAdapter<R, Any> {

        override fun adapt(call: Call<R>): Any {
                var o : Any
                // The stock adapter builds the reactive type, and the checks below pick the
                // matching error operator for it.
                o = wrapped.adapt(call)

                // Types other than these four are returned without any error mapping.
                if (o is Single<*>) {
                o = (o as Single<Any>).onErrorResumeNext(Function<Throwable, SingleSource<Any>> { throwable ->
                    Single.error<Any>(RetrofitException.asRetrofitException(throwable));
                })
                } else if (o is io.reactivex.Observable<*>){

                    o = (o as io.reactivex.Observable<Any>).onErrorResumeNext(Function<Throwable, ObservableSource<Any>> {
                        throwable -> io.reactivex.Observable.error<Any>(RetrofitException.asRetrofitException(throwable))
                    })
                } else if (o is Flowable<*>) {
                    o = (o as Flowable<Any>).onErrorResumeNext(Function<Throwable, Flowable<Any>> { throwable ->
                        Flowable.error<Any>(RetrofitException.asRetrofitException(throwable))
                    })
                } else if (o is Completable) {
                    o = o.onErrorResumeNext( { throwable ->
                        Completable.error(RetrofitException.asRetrofitException(throwable))
                    })

                }
                return o
        }


        /**
         * The response type comes from the wrapped adapter, so body conversion is unchanged.
         */
        override fun responseType(): Type {
            return wrapped.responseType()
        }
    }

    companion object {
        fun create(): CallAdapter.Factory {
            return RxErrorHandlingCallAdapterFactory()
        }
    }
}
