/*
 * Two search-screen helpers: a grid column count derived from screen width and minimum card width,
 * and a Flow that emits a SearchView's query text on every edit and on submit, and detaches its
 * listener once collection stops.
 */
package app.search.ui

import android.content.Context
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import com.bt.btsport.R
import com.bt.tve.otg.TVEApplication
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow

/**
 * Default number of columns depending on screen type and orientation
 */
internal fun Fragment.getColumnCount(context: Context?): Int {
    // A null context skips measuring and uses a fixed count: 2 on phones, 3 otherwise.
    return if (context != null) {

        val minCardSize: Int = resources.getDimensionPixelSize(R.dimen.carousel_small_w)

        val padding: Int = resources.getDimensionPixelSize(R.dimen.spacing_m)

        // Integer division rounds down, e.g. width 1080, padding 32, card 300 gives 1048 / 300 = 3
        // columns.
        val columns = (TVEApplication.getInstance().screenWidth - padding) / minCardSize

        // One or zero columns is raised to 2.
        if (columns > 1) columns else 2

    } else {
        if (TVEApplication.getInstance().isPhone) 2 else 3
    }
}

internal fun SearchView.queryTextFlow(): Flow<String?> = callbackFlow {
    setOnQueryTextListener(object : SearchView.OnQueryTextListener {
        override fun onQueryTextChange(newText: String): Boolean {
            trySend(newText)
            return true
        }

        override fun onQueryTextSubmit(query: String?): Boolean {
            trySend(query)
            return true
        }
    })
    // Keeps the flow open until the collector cancels; the listener is cleared on close.
    awaitClose { setOnQueryTextListener(null) }
}
