/*
 * True when the reported trim level appears in the paired level list.
 */
package com.welredor.android.appstate

internal object TrimLevelContainsCheck : (Pair<Int, List<Int>>) -> Boolean {
    override fun invoke(pair: Pair<Int, List<Int>>): Boolean =
        pair.first in pair.second
}
