/*
 * A Resource whose three streams are SingleLiveDataEvents, so each result reaches observers once.
 */
package com.d3.olympiclibrary.framework.ui.base

class SingleResource<Output>(
        override val success: SingleLiveDataEvent<Output> = SingleLiveDataEvent(),
        override val failure: SingleLiveDataEvent<Throwable> = SingleLiveDataEvent(),
        override val loading: SingleLiveDataEvent<HdxLoader> = SingleLiveDataEvent()
) : Resource<Output>()
