package com.torsano.ui.common2

import com.torsano.common.InteractionRepoFlows
import com.torsano.common.StoryPagerActivityFlows
import com.torsano.common.StoryRepoFlows

/** A list's data events. */
class ClipsStateStore : StoryRepoFlows()

/** A list's interaction events. */
class ClipsPagerState : InteractionRepoFlows()

/** A list's player events. */
class ClipsViewHolder : StoryPagerActivityFlows()
