/*
 * Shows one row per preference type and lets the user switch tracking on or off from the
 * allow-tracking row. onCreateView inflates and binds the rows once, caching the view in
 * fragmentView. onResume applies an optin=true argument, then syncs the switch and the status
 * texts with the stored PRIVACY_OPT_OUT flag. Switch changes go through onCheckedChanged into
 * setOptOut, which writes the flag, refreshes the screen and logs an analytics detail.
 */
package app.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import app.analytics.AnalyticsEvent
import app.build.PreferenceStore
import app.navigation.BaseScreenFragment
import app.error.AnalyticsEvents
import com.bt.btsport.R

/**
 * Displays the full list of data collection platforms, and allowing users to remove their consents
 */
class PrivacySettingsFragment : BaseScreenFragment(), CompoundButton.OnCheckedChangeListener {

    override fun getScreenName() = "Privacy"
    override fun getTitle() = resources.getString(R.string.privacy_preferences_title)

    /**
     * Depending on the row's type, it will setup the content copy and the options set on the row
     */
    private fun View.bindPreferenceRow(type: PreferenceType) {
        // These lookups use non-null types, so every row layout must contain all five ids or
        // binding fails at the first missing one.
        val titleView: TextView = findViewById(R.id.privacy_preferences_title)
        val statusView: TextView = findViewById(R.id.privacy_preferences_status)
        val contentView: TextView = findViewById(R.id.privacy_preferences_content)
        val divider: View = findViewById(R.id.privacy_preferences_view)
        val switch: SwitchCompat = findViewById(R.id.privacy_preferences_toggle)

        // Both ids start at 0, but every branch below assigns both, so setText always receives a
        // real string resource.
        var titleText = 0
        var contentText = 0
        when (type) {
            PreferenceType.ADOBE_ANALYTICS     -> {
                titleText = R.string.privacy_preferences_adobe_analytics_title
                contentText = R.string.privacy_preferences_adobe_analytics_content
            }
            PreferenceType.FIREBASE            -> {
                titleText = R.string.privacy_preferences_firebase_title
                contentText = R.string.privacy_preferences_firebase_content
            }
            PreferenceType.CONVIVA             -> {
                titleText = R.string.privacy_preferences_conviva_title
                contentText = R.string.privacy_preferences_conviva_content
            }
            PreferenceType.ALLOW_TRACKING      -> {
                // Only the allow-tracking row gets a visible switch and listener. Its status text
                // is removed from the layout (GONE), while its divider keeps its space
                // (INVISIBLE).
                switch.apply {
                    visibility = View.VISIBLE
                    setOnCheckedChangeListener(this@PrivacySettingsFragment)
                }
                divider.visibility = View.INVISIBLE
                statusView.visibility = View.GONE
                contentText = R.string.privacy_preferences_allow_tracking_content
                titleText = R.string.privacy_preferences_allow_tracking_title
            }
            PreferenceType.GOOGLE_ANALYTICS    -> {
                titleText = R.string.privacy_preferences_google_analytics_title
                contentText = R.string.privacy_preferences_google_analytics_content
            }
            PreferenceType.ADOBE_AUDIENCE_MANAGER -> {
                titleText = R.string.privacy_preferences_adobe_audience_title
                contentText = R.string.privacy_preferences_adobe_audience_content
                // The divider is hidden but still takes up its space in the row.
                divider.visibility = View.INVISIBLE
            }
        }
        titleView.setText(titleText)
        contentView.setText(contentText)
    }

    override fun onResume() {
        // An optin argument of "true" opts the user in once. Clearing the arguments stops the same
        // opt-in and its analytics event from repeating on later resumes.
        if(arguments != null && arguments!!["optin"] == "true"){
            setOptOut(false)
            arguments = null
        }
        // The default of true means a missing key reads as opted out, so tracking shows as
        // inactive until a choice is stored.
        updateTrackingStatus(!PreferenceStore.getInstance().getBoolean("PRIVACY_OPT_OUT", true))
        super.onResume()
    }

    /**
     * This fires only when the user changes the switch; updateTrackingStatus detaches it while
     * setting isChecked in code.
     */
    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        // A checked switch means tracking is allowed, so the value is inverted to give the opt-out
        // flag.
        button?.let {
            setOptOut(!isChecked)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // If fragmentView is already set, it is returned as it is and the rows are not bound a
        // second time.
        return fragmentView ?: inflater.inflate(R.layout.fragment_privacy_preferences, container, false).also {
            this.fragmentView = it
            bindPreferenceRows(it)
        }
    }

    /**
     * Reads fragmentView directly, so it must only run after onCreateView has set it, as it does
     * from onResume and setOptOut.
     */
    private fun updateTrackingStatus(enabled: Boolean) {
        val status: String = resources.getString(if (enabled) R.string.privacy_preferences_active else R.string.privacy_preferences_inactive)
        fragmentView
            .findViewById<View>(R.id.allow_tracking_item)
            .findViewById<SwitchCompat>(R.id.privacy_preferences_toggle)
            .apply {
                // The listener is detached while isChecked is set in code. Otherwise the change
                // would reach onCheckedChanged and write and log the choice again.
                setOnCheckedChangeListener(null)
                isChecked = enabled
                setOnCheckedChangeListener(this@PrivacySettingsFragment)
            }
        // Only the two rows below show the active or inactive status text; the other rows keep
        // whatever their layout gives them.
        fragmentView
            .findViewById<View>(R.id.google_analytics_item)
            .findViewById<TextView>(R.id.privacy_preferences_status)
            .apply { text = status }
        fragmentView
            .findViewById<View>(R.id.adobe_audience_manager_item)
            .findViewById<TextView>(R.id.privacy_preferences_status)
            .apply { text = status }
    }

    /**
     * This order is only the order in which rows are bound; their position on screen comes from
     * the layout.
     */
    enum class PreferenceType{
        ADOBE_ANALYTICS,
        FIREBASE,
        CONVIVA,
        ALLOW_TRACKING,
        GOOGLE_ANALYTICS,
        ADOBE_AUDIENCE_MANAGER
    }
    private fun bindPreferenceRows(view: View) {
        // Each enum value is paired with its row's view id. A new PreferenceType needs a branch
        // here and in bindPreferenceRow to get a bound row.
        PreferenceType.values().forEach {type->
            when(type){
                PreferenceType.ADOBE_ANALYTICS->
                    view.findViewById<View>(R.id.adobe_analytics_item).bindPreferenceRow(PreferenceType.ADOBE_ANALYTICS)
                PreferenceType.CONVIVA->
                    view.findViewById<View>(R.id.conviva_item).bindPreferenceRow(PreferenceType.CONVIVA)
                PreferenceType.FIREBASE->
                    view.findViewById<View>(R.id.firebase_item).bindPreferenceRow(PreferenceType.FIREBASE)
                PreferenceType.ALLOW_TRACKING->
                    view.findViewById<View>(R.id.allow_tracking_item).bindPreferenceRow(PreferenceType.ALLOW_TRACKING)
                PreferenceType.GOOGLE_ANALYTICS->
                    view.findViewById<View>(R.id.google_analytics_item).bindPreferenceRow(PreferenceType.GOOGLE_ANALYTICS)
                PreferenceType.ADOBE_AUDIENCE_MANAGER->
                    view.findViewById<View>(R.id.adobe_audience_manager_item).bindPreferenceRow(PreferenceType.ADOBE_AUDIENCE_MANAGER)
            }
        }
    }

    private fun trackOptInChoice(isOptIn: Boolean) {
        if (isOptIn) {
            AnalyticsEvents.trackExtraDetail(AnalyticsEvent.PRIVACY, "Opt in (settings)")
        } else {
            AnalyticsEvents.trackExtraDetail(AnalyticsEvent.PRIVACY, "Opt out (settings)")
        }
    }

    /**
     * The flag is written first, then the switch and status texts are refreshed, then the event is
     * logged with the inverse as the opt-in value. For example, setOptOut(true) stores true, shows
     * inactive and logs "Opt out (settings)".
     */
    private fun setOptOut(isOptOut: Boolean) {
        PreferenceStore.getInstance().setBoolean("PRIVACY_OPT_OUT", isOptOut)
        updateTrackingStatus(!isOptOut)
        trackOptInChoice(!isOptOut)
    }

    companion object
}
