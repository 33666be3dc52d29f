/*
 * Holds a mutable feature flag that DiscoParamsHeaderProvider reads when building its header.
 */
package com.veltavo.sonicclient.headers

class SonicFeatureConfig {
    /* Config flag that decides if clients can parse collections asynchronously.
       When set, the Disco-Params header announces the asynchronous rails feature.
       */
    var asyncCollections: Boolean = false
}
