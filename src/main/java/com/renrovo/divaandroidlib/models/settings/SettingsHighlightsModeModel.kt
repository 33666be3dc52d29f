/*
 * Four string filter arrays, one per highlight length plus live, compared by content rather than
 * by array identity.
 */
package com.renrovo.divaandroidlib.models.settings

class SettingsHighlightsModeModel{
    var shortFilter: Array<String> = arrayOf()
    var mediumFilter: Array<String> = arrayOf()
    var longFilter: Array<String> = arrayOf()
    var liveFilter: Array<String> = arrayOf()

    /**
     * Equal only to another SettingsHighlightsModeModel whose four arrays hold the same strings in
     * the same order; for example ["a","b"] and ["b","a"] differ.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is SettingsHighlightsModeModel || other == null) return false

        val otherModel = other as SettingsHighlightsModeModel

        return ( this.shortFilter.contentEquals(otherModel.shortFilter)
                && this.mediumFilter.contentEquals(otherModel.mediumFilter)
                && this.longFilter.contentEquals(otherModel.longFilter)
                && this.liveFilter.contentEquals(otherModel.liveFilter) )
    }

}
