/*
 * Click handler for one row of the audio track list: a click fires the adapter's itemSelected
 * event with that row's audio track.
 */
package com.renrovo.divaandroidlib.ui

import android.view.View

private class AudioListItemClickListener(
        private val adapter: SettingsView.AudioListViewAdapter,
        private val item: SettingsView.AudioListViewAdapter.AudioListViewAdapterItem) : View.OnClickListener {

    override fun onClick(v: View?) {
        adapter.itemSelected.trigger(item.audioTrack)
    }

}
