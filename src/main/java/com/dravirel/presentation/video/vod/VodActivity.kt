/*
 * The screen of a video opened from a card: the video's player (VodFragment) for the video id in
 * the intent (or its database id, as the view-all screen's navigation hands it on).
 */
package com.dravirel.presentation.video.vod

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dravirel.presentation.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class VodActivity : Hilt_VodActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isFinishing) return
        setContentView(R.layout.activity_vod)
        title = intent.getStringExtra(EXTRA_TITLE)
        val videoId = intent.getStringExtra(EXTRA_VIDEO_ID)
            ?: intent.extras?.takeIf { it.containsKey(EXTRA_VIDEO_DATABASE_ID) }?.getInt(EXTRA_VIDEO_DATABASE_ID)?.toString()
        if (savedInstanceState == null && videoId != null) {
            // now, so that the player joins the screen while it is created
            supportFragmentManager.beginTransaction()
                .replace(R.id.vod_container, VodFragment.newInstance(videoId))
                .commitNow()
        }
    }

    companion object {
        const val EXTRA_VIDEO_ID = "video_id"
        const val EXTRA_TITLE = "title"
        const val EXTRA_VIDEO_DATABASE_ID = "video_database_id"

        fun newIntent(context: Context, videoId: String, title: String): Intent =
            Intent(context, VodActivity::class.java)
                .putExtra(EXTRA_VIDEO_ID, videoId)
                .putExtra(EXTRA_TITLE, title)
    }
}
