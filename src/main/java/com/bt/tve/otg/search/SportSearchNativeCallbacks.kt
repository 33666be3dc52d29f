/*
 * Forwards search results from static entry points to the app's SearchListener. Constructing
 * SportSearchNativeCallbacks stores the object in the companion's instance, and the three
 * JvmStatic functions pass their two strings to that object's listener. @Keep keeps these names
 * from being removed or renamed by code shrinking.
 */
package com.bt.tve.otg.search

import androidx.annotation.Keep
import com.bt.tv.common.reporting.Log

@Keep
class SportSearchNativeCallbacks(val listener: SearchListener ) {

    /**
     * Search listener interface for which the app provides implementation for specific search callbacks
     */
    interface SearchListener {

        fun onSearchResults( searchResultsJsonCpp: String, success: String)
        fun onSearchResultsMore( searchResultsJsonCpp: String, success: String)
        fun onSearchSuggestionResults( searchResultsJsonCpp: String, success: String)
    }


    /**
     * Each construction overwrites instance, so only the newest object's listener receives
     * results.
     */
    init { instance = this
        Log.d(TAG, "registerCallback: registering Sport Search listener for : ${SearchListener::class.java.simpleName}")
    }

    @Keep
    companion object {
        private val TAG: String = SportSearchNativeCallbacks::class.java.simpleName

        // The most recently created callbacks object receives the native results
        var instance: SportSearchNativeCallbacks? = null

        /**
         * If no instance exists yet, only a debug line is logged. Otherwise query is passed as
         * searchResultsJsonCpp and data as success, unchanged.
         */
        @Keep
        @JvmStatic

         public fun btsSearchResults(query: String, data: String) {

            if (instance?.listener != null)
                 instance?.listener?.onSearchResults(query, data)
             else Log.d(TAG, "btsSearchResults:  listener is null")

        }

        /**
         * Same routing as btsSearchResults, but to onSearchResultsMore.
         */
        @JvmStatic
        fun btsSearchResultsMore(query: String, data: String) {
            if (instance?.listener != null)
                instance?.listener?.onSearchResultsMore(query, data)
                else Log.d(TAG, "onSearchResultsMore:  listener is null")

        }

        /**
         * Same routing as btsSearchResults, but to onSearchSuggestionResults.
         */
        @JvmStatic
        fun btsSearchSuggestionsResults(query: String, data: String) {
            if (instance?.listener != null)
                instance?.listener?.onSearchSuggestionResults(query, data)
            else Log.d(TAG, "onSearchSuggestionResults:  listener is null")
        }

    }
}
