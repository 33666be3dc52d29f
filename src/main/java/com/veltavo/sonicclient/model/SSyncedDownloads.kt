/*
 * Extends SBaseObject with a nullable, mutable list of SSyncedDownload entries.
 */
package com.veltavo.sonicclient.model

class SSyncedDownloads : SBaseObject() {
    var data : List<SSyncedDownload>? = null
}
