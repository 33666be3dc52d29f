/*
 * Runs the full-screen story pager. It pulls services and the view model from the SDK component,
 * may launch onboarding, and drives a ViewPager2 whose adapter gets its stories from the view
 * model. Flows from the view model bring close requests, loading state, story lists and drag
 * gestures while the activity is started or resumed. A drag shrinks and moves the pager container,
 * and a release either closes through the view model or springs back. Back presses and dismiss
 * gestures also close through the view model, whose close events set the story id that finish()
 * then reports.
 */
package com.torsano.ui.pager

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.torsano.R
import com.torsano.common.ViewModelSupplier
import com.torsano.common.launchWhileResumed
import com.torsano.common.setIndicatorColor
import com.torsano.databinding.StorytellerActivityPagerBinding
import com.torsano.debug.DebugTools
import com.torsano.di.ActivityComponentImpl
import com.torsano.di.SdkComponentImpl
import com.torsano.di.sdkComponent
import com.torsano.domain.entities.ClosedReason
import com.torsano.domain.entities.PlaybackMode
import com.torsano.domain.entities.pages.Page
import com.torsano.gestures.DragGesture
import com.torsano.gestures.GestureEvent
import com.torsano.gestures.ReleaseGesture
import com.torsano.model.ClipsScope
import com.torsano.model.CollectionScope
import com.torsano.model.SingleStoryScope
import com.torsano.model.StoriesScope
import com.torsano.player.StorytellerPlayer
import com.torsano.player.StorytellerPlayerImpl
import com.torsano.presentation.BaseStoryActivity
import com.torsano.presentation.CloseWithTransition
import com.torsano.presentation.SimpleAnimatorListener
import com.torsano.presentation.StoryCloseEvent
import com.torsano.presentation.StoryListPagerAdapter
import com.torsano.presentation.StoryPageChangeCallback
import com.torsano.presentation.StoryPagerAdapter
import com.torsano.clip.StoryPagerViewModel
import com.torsano.presentation.StoryPagerViewModelFactory
import com.torsano.theme.ThemeHolder
import com.torsano.transitions.SharedElementEnterTransition
import com.torsano.transitions.SharedElementTransitionListener
import com.torsano.ui.onboarding.OnboardingActivity
import com.torsano.ui.onboarding.OnboardingActivityTablet
import com.torsano.ui.extensions.detachAdapters
import java.lang.ref.WeakReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

open class StoryPagerActivity :
    BaseStoryActivity(R.layout.storyteller_activity_pager),
    ViewModelSupplier
{
    companion object {}

    lateinit var binding: StorytellerActivityPagerBinding
    private lateinit var viewModelFactory: StoryPagerViewModelFactory
    // Created lazily with viewModelFactory on first access, so it must not be read before onCreate
    // assigns that factory.
    val viewModel: StoryPagerViewModel by viewModels { viewModelFactory }
    private var resumeJob: Job? = null
    private var startJob: Job? = null
    private var stateJob: Job? = null
    // Set only by handleCloseEvent; it stays null when the activity finishes any other way, and
    // then finish() skips the open report.
    private var currentStoryId: String? = null

    private val pageChangeCallback by lazy { StoryPageChangeCallback(this) }
    private val themeHolder by lazy { ThemeHolder(this) }

    // The last translation applied while dragScale squared was above 0.4. A deeper drag reuses it,
    // so the container stops moving down.
    private var lastDragOffset = 0f
    private lateinit var debugTools: DebugTools
    private lateinit var storytellerPlayer: StorytellerPlayer

    // A release with a drag scale below this dismisses: 0.7 closes, while 0.8 springs back.
    private val dismissThreshold: Float = 0.75f
    // Holds the latest dragScale from a downward drag; 0 means no drag has happened yet, so a
    // release springs back.
    private var dragProgress: Float = 0f

    // Reads the settings repository on every access, and missing settings count as disabled.
    val isClipSearchEnabled: Boolean
        get() {
            val settings = (activityComponent as ActivityComponentImpl).sdkComponent.settingsRepositoryProvider.get().currentSettings()
            return settings?.searchEnabled ?: false
        }

    override val pager: ViewPager2
        get() = binding.storytellerStoryPager

    // The report runs after super.finish() with the id from the close event, and only for a
    // tracked story that has not been reported yet; ad stories also report the current ad.
    override fun finish() {
        super.finish()
        val storyId = currentStoryId
        val tracker = viewModel.storyTracker.value
        val trackedStory = tracker.currentStory?.value
        // Report the open of a story that has not been tracked yet
        if (trackedStory != null && !trackedStory.reported && storyId != null) {
            tracker.reportOpen(trackedStory, storyId)
            if (trackedStory.story.isAd) {
                tracker.reportCurrentAd()
            }
        }
    }

    // Does not finish here: the close request comes back as a close event, and handleCloseEvent
    // calls finish().
    override fun onBackPressed() {
        viewModel.close(true, ClosedReason.NAV_BUTTON_TAPPED)
    }

    override fun onCreate(bundle: Bundle?) {
        binding = StorytellerActivityPagerBinding.inflate(layoutInflater)
        binding.storytellerStoryPagerHeader.transitionName = "storyteller_shared"

        binding.storytellerClipsPagerHeaderGroup.isGone = true
        binding.storytellerClipFragmentSearchBtn.isGone = true
        // These services and the factory are assigned before viewModel is first used below,
        // because the viewModels delegate reads viewModelFactory at that point.
        val component = sdkComponent() as SdkComponentImpl
        datasourceManager = component.datasourceManagerProvider.get()
        loggingService = component.loggingServiceProvider.get()
        prefsService = component.prefsServiceProvider.get()
        loadingManager = component.loadingManagerProvider.get()
        viewModelFactory = component.viewModelFactoryProvider.get()
        debugTools = component.debugToolsProvider.get()
        storytellerPlayer = component.storytellerPlayerProvider.get()

        lifecycle.addObserver(viewModel)
        // If the container activity is transparent, pass on transparency
        viewModel.isTransparent.value = isTransparent

        super.onCreate(bundle)

        // If the user is launching the player for the first time allow them to see the onboarding screen
        if (!prefsService.prefs().getBoolean("StorytellerUserPref.PREFS_KEY_ONBOARDING", false) &&
            playbackMode != PlaybackMode.CLIP &&
            themeHolder.theme().activeTheme(this, themeHolder.themeStyle).instructions.show
        ) {
            // Onboarding opens only when the onboarding pref is unset, the mode is not CLIP and
            // the theme asks to show instructions; the tablet resource flag chooses the tablet
            // activity.
            val storyId = startStoryId
            val onboardingScope = playerScope
            val onboardingClass = if (application.resources.getBoolean(R.bool.storyteller_isTablet)) {
                OnboardingActivityTablet::class.java
            } else {
                OnboardingActivity::class.java
            }
            val onboardingIntent = Intent(this, onboardingClass).putExtra("ARG_STORY_ID", storyId)
            // The when has no else branch, so it must cover every scope type; each branch stores
            // the scope under the same extra key.
            val scopedIntent = when (onboardingScope) {
                is ClipsScope -> onboardingIntent.putExtra("ARG_SCOPE_ID", onboardingScope)
                is CollectionScope -> onboardingIntent.putExtra("ARG_SCOPE_ID", onboardingScope)
                is StoriesScope -> onboardingIntent.putExtra("ARG_SCOPE_ID", onboardingScope)
                is SingleStoryScope -> onboardingIntent.putExtra("ARG_SCOPE_ID", onboardingScope)
            }
            // startActivity does not block, so the rest of this setup still runs while onboarding
            // opens on top.
            startActivity(scopedIntent)
        }

        // The enter transition waits until the shared element listener calls
        // supportStartPostponedEnterTransition.
        supportPostponeEnterTransition()

        // Handle close requests coming from the view model
        resumeJob?.cancel()
        // Cancelling first leaves a single collector. Because it is launched with
        // launchWhenResumed, close events are handled only while the activity is resumed.
        resumeJob = lifecycleScope.launchWhenResumed {
            viewModel.closeEvents.collect { handleCloseEvent(it) }
        }

        startJob?.cancel()
        // The progress bar's visibility follows isLoading while the activity is started.
        startJob = lifecycleScope.launchWhenStarted {
            viewModel.isLoading.collect {
                binding.storytellerStoryPagerProgressBar.isVisible = it
            }
        }
        // Stories are handed over only when the adapter is a StoryListPagerAdapter; any other
        // adapter is left as it is.
        lifecycleScope.launchWhenResumed {
            viewModel.stories.collect { stories ->
                (pager.adapter as? StoryListPagerAdapter)?.submitStories(stories)
            }
        }
        pager.registerOnPageChangeCallback(pageChangeCallback)
        // Keeps one page built on each side of the current page.
        pager.offscreenPageLimit = 1

        // Logging
        loggingService.log("${this::class.java.simpleName}: Lifecycle onCreate, requestedOrientation $requestedOrientation", "Storyteller")

        //Set Progress ring Color to Theme
        binding.storytellerStoryPagerProgressBar.setIndicatorColor(
            themeHolder.theme().activeTheme(this, themeHolder.themeStyle).colors.primary
        )

        debugTools.attach(binding.storytellerStoryPagerContainer, viewModel, pager, lifecycleScope)

        // Take ownership of the player
        val player = storytellerPlayer as StorytellerPlayerImpl
        player.loggingService.log("[fake] Taking ownership $this", "StorytellerPlayerImpl")
        // The WeakReference lets the player point at its owner without keeping this activity
        // alive.
        player.playerOwner = WeakReference(this)

        val gestureSource = viewModel.gestureSource
        // Drag and release events are collected only while the activity is resumed.
        launchWhileResumed {
            gestureSource.events.collect { handleGestureEvent(it) }
        }

        val pageUriResolver = { page: Page -> resolvePageUri(page) }
        val decorView = window.decorView
        // Waits for the first page until the enter transition ends, when the end callback cancels
        // this job.
        val firstPageJob = lifecycleScope.launch {
            viewModel.awaitFirstPage()
        }
        // The transition looks up each page's image through resolvePageUri. One listener callback
        // ends the first-page wait and tells the view model; the other starts the postponed enter
        // transition.
        window.sharedElementEnterTransition = SharedElementEnterTransition(decorView, pageUriResolver)
            .addListener(
                SharedElementTransitionListener(
                    binding,
                    {
                        firstPageJob.cancel()
                        viewModel.onEnterTransitionEnd()
                    },
                    { supportStartPostponedEnterTransition() }
                )
            )
        // No shared element animation runs on exit or return.
        window.sharedElementExitTransition = null

        window.sharedElementReturnTransition = null

        // Returns early when search is on and the scope is not a CollectionScope with a
        // collection; in every other case the search button stays hidden.
        if (isClipSearchEnabled && (playerScope as? CollectionScope)?.collection == null) return
        binding.storytellerClipFragmentSearchBtn.isGone = true
    }

    override fun onDestroy() {
        super.onDestroy()
        pager.unregisterOnPageChangeCallback(pageChangeCallback)
        val adapter = (pager.adapter as? StoryPagerAdapter) as? StoryListPagerAdapter
        // The list adapter gets an empty list before the adapters are detached; a pager without a
        // list adapter skips this step.
        adapter?.submitStories(emptyList())
        pager.detachAdapters()
    }

    override fun onStop() {
        super.onStop()
        loggingService.log("${this::class.java.simpleName}: Lifecycle onStop", "Storyteller")
        viewModel.apply {
            // Launched in the view model's coroutineScope, so onStop does not wait for stop() to
            // finish.
            coroutineScope.launch {
                stop()
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> provideViewModel(type: Class<T>): T {
        // Only StoryPagerViewModel is supplied; any other type gives null cast to T.
        return (if (type == StoryPagerViewModel::class.java) viewModel else null) as T
    }

    private fun handleGestureEvent(event: GestureEvent) {

        when {
            // Only positive distances move the view. Example: a pager 1000 px high and a distance
            // of 200 give dragScale 0.8.
            event is DragGesture -> {
                loggingService.log("${this::class.java.simpleName}: onGestureEvent $event, distance = ${event.distance}", "Storyteller")

                // If the distance is positive update view transformation values
                if (event.distance > 0) {
                    val canvasHeight = pager.height.toFloat()

                    val dragScale =  1 - ((Math.abs(event.distance)  / canvasHeight))
                    // scale is dragScale when that is 0.95 or more, and 0.95 otherwise; for 0.8 it
                    // is 0.95.
                    val scale = if (dragScale < 0.95f) 0.95f else dragScale

                    // With 0.8 the square is 0.64, which is above 0.4, so the offset becomes 0.64
                    // × 200 = 128.
                    if (dragScale * dragScale > 0.4f) {
                        lastDragOffset = (dragScale * dragScale) * event.distance
                    }

                    // At a distance of 400 the square is 0.36, so the translation stays at the
                    // last stored offset.
                    val translation = if (dragScale * dragScale > 0.4f) {
                        (dragScale * dragScale) * event.distance
                    } else {
                        lastDragOffset
                    }

                    binding.storytellerStoryPagerContainer.y = binding.root.y + translation + binding.root.paddingTop
                    // A pivot at the top makes the container shrink toward its top edge.
                    binding.storytellerStoryPagerContainer.pivotY = 0F
                    binding.storytellerStoryPagerContainer.scaleX = scale
                    binding.storytellerStoryPagerContainer.scaleY = scale
                    binding.root.setBackgroundColor(Color.BLACK)
                    // Background opacity follows dragScale: 0.8 gives 204.
                    binding.root.background.alpha = (255 * dragScale).toInt()

                    dragProgress = dragScale
                }
            }
            event is ReleaseGesture -> {
                loggingService.log("${this::class.java.simpleName}: onGestureEvent $event", "Storyteller")

                // Reset so the next drag builds a fresh offset.
                lastDragOffset = 0F

                // A drag that ended at 0.7 closes with the GESTURE reason; at 0.8, or with no
                // drag, the view springs back.
                if (dragProgress > 0f && dragProgress < dismissThreshold) {
                    viewModel.close(true, ClosedReason.GESTURE)
                } else {
                    binding.root.setBackgroundColor(Color.BLACK)
                    binding.root.background.alpha = 255
                    // The view restores full opacity and animates back over 100 ms to the root's
                    // top padding at full scale.
                    binding.storytellerStoryPagerContainer.apply {
                        animate()
                            .y(binding.root.y + binding.root.paddingTop)
                            .scaleX(1F)
                            .scaleY(1F)
                            .setListener(SimpleAnimatorListener {})
                            .setDuration(100)
                    }
                }
            }
        }
    }

    private fun handleCloseEvent(s: StoryCloseEvent) {
        // All other close event types are ignored.
        if (s is CloseWithTransition) {
            viewModel.isClosing.value = true
            viewModel.closeRequested = true
            // Stored before finish() so the open report there can use this id.
            currentStoryId = s.storyId
            val animated = s.animated
            finish()
            if (!animated) {
                // API 33 and below use the deprecated overridePendingTransition, and newer
                // versions use overrideActivityTransition; both pass zero animations.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.TIRAMISU) {
                    @Suppress("DEPRECATION")
                    overridePendingTransition(0, 0)
                } else {
                    overrideActivityTransition(OVERRIDE_TRANSITION_CLOSE, 0, 0, 0)
                }
            }
        }
    }

    // Image pages use their own uri, quiz and poll pages use their background, and any other page
    // uses the play card; an empty result falls back to the play card uri.
    private fun resolvePageUri(page: Page): String {
        val uri = when {
            Page.isImage(page) -> page.url
            Page.isQuiz(page) -> page.engagementData.quizData.background
            Page.isPoll(page) -> page.engagementData.poll.background
            else -> page.playCardUrl
        }
        return if (uri == "") page.playCardUrl else uri
    }
}
