package app.search.ui

import com.google.gson.annotations.SerializedName

/** Search suggestions delivered by the native search callback. */
internal class SuggestionResult {
    @SerializedName("entries")
    internal var entries: MutableList<String> = mutableListOf()
}
