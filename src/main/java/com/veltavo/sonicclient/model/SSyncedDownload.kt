/*
 * Plain holder of an id and type pair, both nullable and mutable.
 */
package com.veltavo.sonicclient.model

class SSyncedDownload(
        var id: String? = null,
        var type: String? = null)
