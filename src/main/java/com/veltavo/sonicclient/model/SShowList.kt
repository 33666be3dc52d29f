/*
 * Holds one page of shows, its page number and a tag; shows may be null.
 */
package com.veltavo.sonicclient.model

class SShowList(
        var shows: List<SShow>?,
        var page: Int,
        var tag: String?
)
