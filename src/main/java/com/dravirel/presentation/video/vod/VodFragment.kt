/*
 * The player of one video: a PlayerView that the app's PlayerWrapper starts for the video id in
 * the arguments while the fragment is created; the player resolves the stream, shows its
 * controls, and its error view with retry when the video can't be played.
 */
package com.dravirel.presentation.video.vod

import android.os.Bundle
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.os.bundleOf
import com.dravirel.legacyuicomponents.player.PlayerView
import com.dravirel.legacyuicomponents.player.PlayerWrapper
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.Disposable
import javax.inject.Inject

@AndroidEntryPoint
class VodFragment : Hilt_VodFragment<Unit>() {

    @Inject
    lateinit var playerWrapper: PlayerWrapper

    lateinit var playerView: PlayerView
        private set

    private var audioLanguageSubscription: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        playerView = PlayerView(requireActivity())
        audioLanguageSubscription = playerWrapper.play(playerView, requireArguments().getString(ARG_VIDEO_ID).orEmpty(), this)
    }

    @Composable
    override fun ComposeContent() {
        AndroidView(factory = { playerView }, modifier = Modifier.fillMaxSize())
    }

    override fun onDestroy() {
        audioLanguageSubscription?.dispose()
        super.onDestroy()
    }

    companion object {
        private const val ARG_VIDEO_ID = "video_id"

        fun newInstance(videoId: String) = VodFragment().apply { arguments = bundleOf(ARG_VIDEO_ID to videoId) }
    }
}
