/*
 * A Gson-mapped page of search results: total count, next-page flag, entries, error, transient
 * flag and paging markers. Gson fills the private fields by reflection, so they have no setters.
 * Only getNextPage, entries and errorResponse are visible outside the class. equals, hashCode and
 * toString all cover the same seven fields.
 */
package app.search.ui

import app.error.AppError
import com.google.gson.annotations.SerializedName

internal class SearchResult {

    /**
     * Total number of matching entries
     */
    @SerializedName("totalMatching")
    private var totalMatching: Int = 0

    /**
     * GetNextPage indicator for paging
     */
    @SerializedName("getNextPage")
    internal var getNextPage: Boolean = false

    /**
     * Content Item List
     */
    @SerializedName("entries")
    internal var entries: MutableList<SearchResultItem>? = null

    /**
     * error response
     */
    @SerializedName("errorObject")
    internal var errorResponse: AppError? = null

    /**
     * Transient status
     */
    @SerializedName("isTransient")
    private var isTransient: Boolean = false

    /**
     * Reference to the last item in this page.
     */
    @SerializedName("lastGuidItem")
    private var lastGuidItem: String? = null

    /**
     * Indicator that the first by guid item was missing.
     */
    @SerializedName("firstByGuidItemMissing")
    private var firstByGuidItemMissing: Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchResult) return false

        // Lists are compared element by element. SearchResultItem equality uses only its state, so
        // items with equal states count as equal here.
        if (entries != other.entries) return false
        if (firstByGuidItemMissing != other.firstByGuidItemMissing) return false
        if (getNextPage != other.getNextPage) return false
        if (isTransient != other.isTransient) return false
        if (lastGuidItem != other.lastGuidItem) return false
        if (totalMatching != other.totalMatching) return false
        if (errorResponse != other.errorResponse) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields hash to 0, consistent with equals, which accepts null there.
        var result = entries?.hashCode() ?: 0
        // Each boolean adds 1 or 0. For example, with getNextPage true, totalMatching 5 and all
        // else null or false: 0, 0, 1, 31, 961, 29796, 923676.
        result = 31 * result + (if (firstByGuidItemMissing) 1 else 0)
        result = 31 * result + (if (getNextPage) 1 else 0)
        result = 31 * result + (if (isTransient) 1 else 0)
        result = 31 * result + (lastGuidItem?.hashCode() ?: 0)
        // Int overflow wraps silently, which is harmless for a hash.
        result = 31 * result + totalMatching
        result = 31 * result + (errorResponse?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SearchResult(entries=$entries, firstByGuidItemMissing=$firstByGuidItemMissing, getNextPage=$getNextPage, isTransient=$isTransient, lastGuidItem=$lastGuidItem, totalMatching=$totalMatching, errorResponse=$errorResponse)"
    }
}
