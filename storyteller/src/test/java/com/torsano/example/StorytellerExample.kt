package com.torsano.example

import com.torsano.Storyteller
import com.torsano.ui.onboarding.OnboardingActivity
import com.torsano.ui.pager.StoryPagerActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The Storyteller example (README): an app screen initialises the SDK against the stand-in of its
 * back end, opens a story in the SDK's pager and prints what each screen shows; the pager is
 * saved as storyteller/target/storyteller-pager.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StorytellerExample {
    @Test
    fun run() {
        val backend = StorytellerSteps.startBackend()
        try {
            val host = StorytellerSteps.hostActivity()
            val error = StorytellerSteps.initialize("example-api-key", "example-user")
            println("Storyteller ${Storyteller.version} initialised: ${Storyteller.isInitialized} ${error ?: ""}")

            Storyteller.openStory(host, "st-derby")
            val pager = StorytellerSteps.nextActivity(host, StoryPagerActivity::class.java)
            StorytellerSteps.idleUntil { pager.pager.adapter?.itemCount ?: 0 > 0 }
            println("Story pager shows: ${StorytellerSteps.texts(pager.binding.root)}")
            println("Onboarding over the pager: ${StorytellerSteps.texts(StorytellerSteps.nextActivity(pager, OnboardingActivity::class.java).window.decorView)}")
            println("Saved " + StorytellerSteps.savePng(pager.binding.root, "storyteller-pager.png").absolutePath)
        } finally {
            backend.stop()
        }
    }
}
