package com.torsano.interaction

/** Collects the user's interactions (activity items) of the current session. */
interface InteractionService
