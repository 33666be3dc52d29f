/*
 * The base of the story pagers: reads what to play from the intent (scope, story, playback
 * mode), gets the SDK's services (set by the subclass before onCreate), shows the view tree its
 * pager sits in, and opens the pager at the chosen story once the stories are there.
 */
package com.torsano.presentation

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.torsano.di.ActivityComponentImpl
import com.torsano.di.SdkComponentImpl
import com.torsano.di.sdkComponent
import com.torsano.domain.entities.PlaybackMode
import com.torsano.log.LoggingService
import com.torsano.model.PlayerScope
import com.torsano.preferences.PreferenceService
import com.torsano.scope.DatasourceManager
import com.torsano.ui.common2.LoadingManager
import com.torsano.clip.StoryPagerViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

abstract class BaseStoryActivity(@LayoutRes val layoutRes: Int) : AppCompatActivity() {
    lateinit var datasourceManager: DatasourceManager
    lateinit var loggingService: LoggingService
    lateinit var prefsService: PreferenceService
    lateinit var loadingManager: LoadingManager

    abstract val pager: ViewPager2

    val activityComponent: Any by lazy { ActivityComponentImpl(sdkComponent() as SdkComponentImpl) }

    val isTransparent: Boolean get() = intent.getBooleanExtra("ARG_TRANSPARENT", false)
    val startStoryId: String? get() = intent.getStringExtra("ARG_STORY_ID")
    val playerScope: PlayerScope get() = intent.getSerializableExtra("ARG_SCOPE_ID") as PlayerScope
    val playbackMode: PlaybackMode
        get() = intent.getStringExtra("ARG_PLAYBACK_MODE")?.let { PlaybackMode.valueOf(it) } ?: PlaybackMode.LIST

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(pager.rootView)
        val component = sdkComponent() as SdkComponentImpl
        pager.adapter = StoryListPagerAdapter(component.statusStoreProvider.get())
        val viewModel = (this as com.torsano.common.ViewModelSupplier).provideViewModel(StoryPagerViewModel::class.java)
        lifecycleScope.launch {
            val stories = viewModel.stories.first { it.isNotEmpty() }
            (pager.adapter as StoryListPagerAdapter).submitStories(stories)
            val index = stories.indexOfFirst { it.id == startStoryId }.coerceAtLeast(0)
            pager.setCurrentItem(index, false)
            viewModel.onStorySelected(index)
        }
    }
}
