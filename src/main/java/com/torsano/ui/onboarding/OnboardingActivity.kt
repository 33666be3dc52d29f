/*
 * The player's instructions, shown over the story pager the first time a story opens: how to go
 * forward, back, pause and move between stories, in the theme's instruction colours. "Got it"
 * stores that they were seen (StorytellerUserPref.PREFS_KEY_ONBOARDING) and closes them.
 */
package com.torsano.ui.onboarding

import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.torsano.Storyteller
import com.torsano.di.AppComponent
import com.torsano.di.ServiceLocator
import com.torsano.domain.entities.StorytellerListViewStyle

/**
 * Open, so the tablet class at the end shows the same screen.
 */
open class OnboardingActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Colours come from the active variant of the global theme under the AUTO style, which
        // follows the device's night mode.
        val instructions = Storyteller.globalUiThemeOrDefault().activeTheme(this, StorytellerListViewStyle.AUTO).instructions
        val prefs = (ServiceLocator.component() as AppComponent).settingsProvider.get().prefs()
        val root = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            // Padding is in raw pixels, not dp.
            setPadding(48, 96, 48, 48)
            setBackgroundColor(instructions.backgroundColor)
        }
        // Each pair adds a heading view and then a subheading view, so the screen reads as four
        // heading and subheading pairs from top to bottom.
        listOf(
            "Tap to go forward" to "Move to the next page",
            "Tap to go back" to "Go back to the last page",
            "Hold to pause" to "Pause the story",
            "Swipe to move" to "Move between stories",
        ).forEach { (heading, subheading) ->
            root.addView(TextView(this).apply {
                text = heading
                textSize = 18f
                setTextColor(instructions.headingColor)
            })
            root.addView(TextView(this).apply {
                text = subheading
                textSize = 14f
                setTextColor(instructions.subheadingColor)
                // Bottom padding on each subheading separates its pair from the next heading.
                setPadding(0, 0, 0, 32)
            })
        }
        root.addView(Button(this).apply {
            text = "Got it"
            setTextColor(instructions.button.textColor)
            setBackgroundColor(instructions.button.backgroundColor)
            setOnClickListener {
                // The flag is written with apply, which returns before the write is stored, and
                // then the screen closes. The key is used exactly as this string.
                prefs.edit().putBoolean("StorytellerUserPref.PREFS_KEY_ONBOARDING", true).apply()
                finish()
            }
        })
        setContentView(root)
    }
}

/**
 * The same screen as a separate activity class for tablets.
 */
class OnboardingActivityTablet : OnboardingActivity()
