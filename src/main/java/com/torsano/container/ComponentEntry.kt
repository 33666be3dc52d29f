package com.torsano.container

/** A container that DatasourceManager keeps for one scope (see di.DaggerStorytellerComponent). */
interface ComponentEntry
