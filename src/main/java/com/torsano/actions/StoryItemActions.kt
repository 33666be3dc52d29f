package com.torsano.actions

/** The key of one tile's prefetches (see LoadingManager). */
interface StoryItemActions
