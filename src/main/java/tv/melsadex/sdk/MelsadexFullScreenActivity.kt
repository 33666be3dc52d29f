/*
 * Shows an in-read ad full screen. The ad's inline view hands it over through InReadAdStore and
 * starts this activity with the stored id; the ad's player moves into the full-screen media view,
 * and when the activity ends the ad is bound back to the inline view it came from.
 */
package tv.melsadex.sdk

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import tv.melsadex.sdk.android.databinding.MelsadexActivityFullscreenBinding
import tv.melsadex.sdk.core.InReadAdForFullscreen
import tv.melsadex.sdk.core.InReadAdStore
import tv.melsadex.sdk.renderer.bind

class MelsadexFullScreenActivity : AppCompatActivity() {

    internal lateinit var binding: MelsadexActivityFullscreenBinding

    private var fullscreenAd: InReadAdForFullscreen? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val adForFullscreen = InReadAdStore.takeById(intent.getIntExtra(EXTRA_REQUEST_ID, -1))
        if (adForFullscreen == null) {
            finish()
            return
        }
        fullscreenAd = adForFullscreen
        binding = MelsadexActivityFullscreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val inReadAd = adForFullscreen.inReadAd
        binding.melsadexMediaViewFullScreen.bind(inReadAd.playerComponent)
        inReadAd.registerContainerView(binding.root)
        binding.melsadexMediaViewFullScreen.viewTreeObserver
            .addOnGlobalLayoutListener(FullScreenLayoutListener(this, inReadAd))
        inReadAd.notifyFullscreenExpanded()
    }

    override fun onDestroy() {
        fullscreenAd?.let { (sourceView, inReadAd) ->
            inReadAd.unregisterContainerView()
            binding.melsadexMediaViewFullScreen.removeAllViews()
            inReadAd.notifyFullscreenCollapsed()
            sourceView.bind(inReadAd)
        }
        fullscreenAd = null
        super.onDestroy()
    }

    companion object {
        private const val EXTRA_REQUEST_ID = "tv.melsadex.sdk.fullscreen.REQUEST_ID"

        fun start(context: Context, requestId: Int) {
            val intent = Intent(context, MelsadexFullScreenActivity::class.java)
                .putExtra(EXTRA_REQUEST_ID, requestId)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
