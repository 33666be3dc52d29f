/*
 * A feed item that carries a load State, Idle by default. Equality and hash use only that state
 * and ignore every inherited DiscoveryFeedItem field, so changing state alters the hash.
 */
package app.search.ui

import app.content.DiscoveryFeedItem
import com.bt.tve.otg.util.State

class SearchResultItem(
    var state: State<Any> = State.Idle
) : DiscoveryFeedItem() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchResultItem) return false

        if (state != other.state) return false

        return true
    }

    override fun hashCode(): Int {
        return state.hashCode()
    }

    override fun toString(): String {
        return "SearchResultItem(state=$state)"
    }
}
