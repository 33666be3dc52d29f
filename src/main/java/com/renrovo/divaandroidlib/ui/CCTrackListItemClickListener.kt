/*
 * Click handler for one row of the closed-caption list: a click fires the adapter's itemSelected
 * event with that row's ccTrack.
 */
package com.renrovo.divaandroidlib.ui

import android.view.View

private class CCTrackListItemClickListener(
        private val adapter: SettingsView.CCTrackListViewAdapter,
        private val item: SettingsView.CCTrackListViewAdapter.CCTrackListViewAdapterItem) : View.OnClickListener {

    override fun onClick(v: View?) {
        adapter.itemSelected.trigger(item.ccTrack)
    }

}
