/*
 * The screen that shows a D3 Olympic SDK page (OlympicsHubPageD3PageFragment) under the toolbar:
 * the page its extras name, or, opened from an Olympic notification, the page that the
 * notification's deep link names (Delta3OlympicPushNotificationDeeplink). A row tapped on a page
 * opens its page on top (back returns); the SDK's events are tracked.
 */
package com.dravirel.olympics.presentation.renrovo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import com.d3.olympiclibrary.domain.entity.SectionType
import com.d3.olympiclibrary.domain.entity.VideoType
import com.d3.olympiclibrary.framework.ui.base.BaseFragment
import com.d3.olympiclibrary.framework.ui.base.list.baserow.Row
import com.d3.olympiclibrary.framework.ui.notification.Delta3OlympicPushNotificationDeeplink
import com.dravirel.olympics.R
import com.dravirel.olympics.databinding.ActivityOlympicsRenrovoBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class OlympicsRenrovoActivity : Hilt_OlympicsRenrovoActivity(), BaseFragment.OlympicListener {

    @Inject
    lateinit var analyticDelegate: OlympicsRenrovoAnalyticDelegateImpl<Unit>

    private lateinit var binding: ActivityOlympicsRenrovoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isFinishing) return
        binding = ActivityOlympicsRenrovoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.title = getString(R.string.blacksdk_title_olympics)
        if (savedInstanceState == null &&
            !Delta3OlympicPushNotificationDeeplink().checkIntentForDeeplink(this, intent, this)
        ) {
            intent.extras?.let(::showPage)
        }
    }

    private fun showPage(arguments: Bundle) {
        if (!opens(arguments)) return
        val transaction = supportFragmentManager.beginTransaction()
            .replace(R.id.olympics_d3_navigation, OlympicsHubPageD3PageFragment.newInstance(arguments))
        if (supportFragmentManager.findFragmentById(R.id.olympics_d3_navigation) != null) {
            transaction.addToBackStack(null)
        }
        transaction.commit()
    }

    override fun requestVideoPlayer(
        id: String, params: HashMap<String, String>, callback: (View) -> Unit,
        videoPlayerType: VideoType, lifecycle: Lifecycle
    ) = Unit

    override fun requestAdvBanner(first: HashMap<String, String>, callback: (View) -> Unit) = Unit

    override fun clickOnRow(currRow: Row, index: Int, bundle: Bundle) = showPage(bundle)

    override fun event(event: Map<String, String>) = analyticDelegate.trackEvent(event)

    companion object {
        /** The D3 sections the SDK has no screen for: the host's own article, video and sport pages. */
        private val NOT_IN_SDK = setOf(
            SectionType.ARTICLE_DETAIL, SectionType.SPORT_OVERVIEW, SectionType.VIDEO_PLAYER, SectionType.RESULTS_BY_SPORT
        )

        /** Whether [arguments] name a D3 screen. */
        fun opens(arguments: Bundle): Boolean {
            val sectionType = arguments.getSerializable(OlympicsHubPageD3PageFragment.EXTRA_SECTION_TYPE) as? SectionType
            return sectionType != null && sectionType !in NOT_IN_SDK
        }

        fun newIntent(context: Context, arguments: Bundle): Intent =
            Intent(context, OlympicsRenrovoActivity::class.java).putExtras(arguments)
    }
}
