package com.bt.tve.otg.util

/**
 * A query to be run again, e.g. after a failed search is retried. Declared outside State yet
 * subclasses it, so this file must stay in State's package and module.
 */
data class Query(val query: String) : State<Nothing>()
