/*
 * Stateless singleton that receives player metadata and writes each item to the debug log; one
 * instance serves every SubtitleView.
 */
package com.renrovo.divaandroidlib.ui

import com.renrovo.divaandroidlib.logging.Logger
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.metadata.MetadataOutput

internal object SubtitleViewMetadataLogger : MetadataOutput {
    override fun onMetadata(metadata: Metadata) {
        Logger.debug(metadata)
    }
}
