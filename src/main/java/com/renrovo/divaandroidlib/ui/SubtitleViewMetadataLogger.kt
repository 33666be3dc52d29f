package com.renrovo.divaandroidlib.ui

import com.renrovo.divaandroidlib.logging.Logger
import r9.a_2
import r9.f_2

internal object SubtitleViewMetadataLogger : f_2 {
    /**
     * Metadata is only logged at debug level; nothing is shown.
     */
    override fun onMetadata(metadata: a_2) {
        Logger.debug(metadata)
    }
}
