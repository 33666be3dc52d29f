/*
 * The screen of a watch content opened from a card: a playlist (its id and title in the intent)
 * shows its videos.
 */
package com.dravirel.presentation.watch

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dravirel.presentation.R
import com.dravirel.presentation.watch.playlist.PlaylistFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class WatchContentActivity : Hilt_WatchContentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Setup stops here when the activity is already finishing once super.onCreate returns.
        if (isFinishing) return
        setContentView(R.layout.activity_watch_content)
        // The title is null when the intent has no title extra.
        title = intent.getStringExtra(EXTRA_TITLE)
        val playlistId = intent.getStringExtra(EXTRA_PLAYLIST_ID)
        // The fragment is added only on first creation, because after recreation the fragment
        // manager restores the earlier one and adding it again would stack a second copy. Without
        // a playlist id, the container stays empty.
        if (savedInstanceState == null && playlistId != null) {
            // commit() is scheduled rather than immediate, so the fragment attaches after onCreate
            // returns.
            supportFragmentManager.beginTransaction()
                .replace(R.id.watch_content_container, PlaylistFragment.newInstance(playlistId))
                .commit()
        }
    }

    companion object {
        const val EXTRA_PLAYLIST_ID = "playlist_id"
        const val EXTRA_TITLE = "title"

        /**
         * The intent carries both extras that onCreate reads.
         */
        fun newPlaylistIntent(context: Context, playlistId: String, title: String): Intent =
            Intent(context, WatchContentActivity::class.java)
                .putExtra(EXTRA_PLAYLIST_ID, playlistId)
                .putExtra(EXTRA_TITLE, title)
    }
}
