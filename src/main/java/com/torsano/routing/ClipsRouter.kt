package com.torsano.routing

import com.torsano.ui.common2.LoadingManager

/** Preloads the videos of the clips next to the one shown. */
class ClipsRouter(private val loadingManager: LoadingManager)
