/*
 * Shows a full-screen privacy prompt until a choice is stored, then records the user's answer. The
 * companion's showPrompt adds the fragment only on a non-legacy device with no PRIVACY_OPT_OUT key
 * stored. The yes button, the no button and a tappable details phrase all go through recordChoice.
 * It stores the flag, logs an analytics detail and removes the prompt through acceptPrompt.
 */
package app.settings

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.analytics.AnalyticsEvent
import app.build.PreferenceStore
import app.navigation2.NavigationManager
import app.repository.AppRepository
import app.error.AnalyticsEvents
import com.bt.btsport.R
import com.bt.tve.otg.cast.ChromecastManager
import com.bt.tve.otg.dynamiclink.DeeplinkGenerator
import com.bt.tve.otg.util.DeviceFlags
import dynamiclink.DynamicLinkParser

class PrivacyPromptFragment : Fragment() {

    private fun onYesClicked(view:View?){
        recordChoice(true, "onboarding")
    }

    private fun onNoClicked(view:View?){
        recordChoice(false, "onboarding")
    }

    /**
     * Both buttons are looked up with safe calls, so a layout without one of them leaves that
     * button unbound instead of failing.
     */
    private fun bindButtons(view: View) {
        view.apply {
            bindDescription(this)
            findViewById<TextView>(R.id.privacy_prompt_yes_btn)?.apply {
                setOnClickListener { onYesClicked(it) }
            }
            findViewById<TextView>(R.id.privacy_prompt_no_btn)?.apply {
                setOnClickListener { onNoClicked(it)}
            }
        }
    }

    private fun bindDescription(view: View) {
        val text = SpannableStringBuilder().apply {
            append(resources.getString(R.string.privacy_prompt_description))

            // The span starts where the clickable phrase begins, assuming the description text
            // ends with it. For a 60-character description and a 12-character phrase, the span
            // runs from 48 to 59.
            setSpan(object : ClickableSpan() {
                override fun onClick(view: View) {
                    // Opening the details link also counts as an opt-out, logged with the action
                    // name onboarding-details, and it closes the prompt.
                    DeeplinkGenerator().buildPrivacyLink()?.let { DynamicLinkParser().processLink(it) }
                    recordChoice(false, "onboarding-details")
                }
            }, length - resources.getString(R.string.privacy_prompt_description_clickable).length, length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        view.findViewById<TextView>(R.id.privacy_prompt_description)?.apply {
            setText(text)
            // LinkMovementMethod is what lets the ClickableSpan receive taps, and the transparent
            // highlight removes the pressed background.
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor =  Color.TRANSPARENT
            setLinkTextColor(Color.WHITE)
        }
    }

    private fun recordChoice(isOptIn: Boolean, actionName: String) {
        // The stored value is the inverse of the choice: yes writes false and no writes true.
        // Writing the key at all is what stops showIfNeeded from showing the prompt again.
        PreferenceStore.getInstance().setBoolean("PRIVACY_OPT_OUT", !isOptIn)
        if (isOptIn) {
            AnalyticsEvents.trackExtraDetail(AnalyticsEvent.PRIVACY, "Opt in ($actionName)")
        } else {
            AnalyticsEvents.trackExtraDetail(AnalyticsEvent.PRIVACY, "Opt out ($actionName)")
        }

         acceptPrompt()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindButtons(view)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.privacy_prompt_layout, container, false)
    }

    companion object {
        fun getTag() = PrivacyPromptFragment::class.java.name

        @JvmStatic
        fun showPrompt() {
            PrivacyPromptFragment.showIfNeeded()
        }

        private fun showIfNeeded() {
            // Once any choice has written PRIVACY_OPT_OUT, whether opt-in or opt-out, hasKey is
            // true and the prompt is never added again.
            if (!DeviceFlags.isLegacyDevice() && !PreferenceStore.getInstance().hasKey("PRIVACY_OPT_OUT")) {
                AppRepository.markPrivacyShown()
                ChromecastManager.setIntroOverlayBlocked(false,"PrivacyPrompt")
                NavigationManager.addFragment(PrivacyPromptFragment(), R.id.main_fullscreen_container, false, getTag())
            }
        }

        /**
         * Runs after every recorded choice. It removes the fragment by the same tag used when
         * adding it and sets the intro overlay flag back to true, the opposite of what
         * showIfNeeded set.
         */
        fun acceptPrompt() {
            // remove privacy prompt overlay
            NavigationManager.removeFragment(getTag())
            ChromecastManager.setIntroOverlayBlocked(true,"PrivacyPrompt")
        }

    }

}
