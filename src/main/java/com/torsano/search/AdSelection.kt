package com.torsano.search

import java.io.Serializable

/** The input of a search: the text and the filter of the results; DEFAULT is an empty search. */
data class AdSelection(val term: String, val filter: String? = null) : Serializable {
    companion object {
        val DEFAULT = AdSelection("")
    }
}
