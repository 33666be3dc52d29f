/*
 * Builds the player settings screen: a streaming-quality spinner plus switches for mobile
 * streaming, in-player alerts and hardware acceleration. Each control is read from and written
 * back to PreferenceStore, with an analytics event per change. The layout is inflated once and
 * kept in contentView, so later onCreateView calls return it without rerunning the setup.
 * Disabling hardware acceleration goes through a confirmation dialog whose cancel path resets the
 * switch, which re-fires the toggle listener to save the enabled state. Two switches are inverted:
 * checked means mobile streaming or acceleration is disabled.
 */
package app.settings

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CompoundButton
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import app.analytics.AnalyticsEvent
import app.build.PreferenceStore
import app.error.AnalyticsEvents
import app.guide.HighlightArrayAdapter
import app.navigation.MenuFragment
import app.playback.PlayerFactory
import app.player.HdSettingProvider
import com.bt.btsport.R
import com.bt.tv.common.reporting.Log
import com.bt.tv.commonplayer.PlayerEngine
import com.bt.tv.commonplayer.PlayerEngine.NetworkMode
import com.bt.tve.otg.PlayerActivity
import com.bt.tve.otg.widgets.Spinner
import java.util.Locale

class PlayerSettingsFragment : MenuFragment() {

    private lateinit var hdQualitySpinner: Spinner
    /**
     * Set just before the programmatic setSelection, so the next onItemSelected only updates the
     * highlight and neither saves the preference nor logs analytics.
     */
    private var suppressHdSpinnerCallback: Boolean = false

    override fun getScreenName(): String {
        return "PlayerSettings"
    }

    override fun getToolbarTitle(): String {
        return getString(R.string.player_settings);
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // If we have previously inflated the layout then reuse it
        if (null != contentView) {
            // Returning the retained view skips all setup below, so listeners and the suppression
            // flag are not reset.
            return contentView
        }

        contentView = inflater.inflate(R.layout.fragment_player_settings, container, false)
        // hdQualitySpinner is lateinit and assigned only here, so the setup calls below must run
        // after this line.
        hdQualitySpinner = contentView.findViewById(R.id.hd_quality_spinner)
        setupMobileStreamingSwitch()
        setupInPlayerAlertsSwitch()
        setupHdQualitySpinner()
        setupHwAccelerationSwitch()
        return contentView
    }

    private fun setupHdQualitySpinner() {
        val context = hdQualitySpinner.context

        // Set adapter
        val adapter: ArrayAdapter<NetworkMode> = HighlightArrayAdapter(context, R.layout.spinner_item, NetworkMode.values())
        adapter.setDropDownViewResource(R.layout.spinner_item_dropdown)
        hdQualitySpinner.adapter = adapter

        // Set selection
        val current = HdSettingProvider.getHdSetting()
        suppressHdSpinnerCallback = true
        hdQualitySpinner.setSelection(current.ordinal)

        hdQualitySpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                // Position maps back to the enum by index. The adapter highlight is updated on
                // every callback, including the suppressed first one, so the dropdown always marks
                // the current mode.
                val value = NetworkMode.values()[position].name
                (parent.adapter as HighlightArrayAdapter<*>).setSelectedPosition(position)
                if (suppressHdSpinnerCallback) {
                    suppressHdSpinnerCallback = false
                } else {
                    PreferenceStore.getInstance().setHdSetting(value)
                    // Analytics receive the same enum name, lowercased under the default locale.
                    AnalyticsEvents.trackExtraDetail(AnalyticsEvent.SETTING_UP_TO_HD, value.lowercase(Locale.getDefault()))
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    private fun setupHwAccelerationSwitch() {
        val settings = PlayerEngine.PlayerSettings()
        // A fresh PlayerSettings is passed through PlayerFactory.applyServerOverrides only to read
        // the override flags checked below; it is not kept.
        PlayerFactory.applyServerOverrides(settings, null)

        // If HW is override-disabled or software codec override has been requested then hide the
        // defaultSwitch
        if (settings.mDisableHWAcceleration || !TextUtils.isEmpty(settings.mForcedCodec)) {
            // Hiding the switch leaves the stored hwAccelerationDisabled value unchanged, and no
            // listener is attached.
            contentView.findViewById<View>(R.id.hw_acceleration).visibility = View.GONE
            return
        }
        val switchView = contentView.findViewById<SwitchCompat>(R.id.hw_acceleration)
        // Checked means acceleration is disabled; the stored flag defaults to false, so the switch
        // starts unchecked.
        switchView.isChecked = PreferenceStore.getInstance().getBoolean("hwAccelerationDisabled", false)
        switchView.setOnCheckedChangeListener { buttonView, isChecked -> onHwAccelerationToggled(switchView, buttonView, isChecked) }
    }

    private fun setupInPlayerAlertsSwitch() {
        val switchView = contentView.findViewById<SwitchCompat>(R.id.in_player_alerts)
        if (null != switchView) {
            // In-player alerts default to enabled when nothing is stored.
            switchView.isChecked = PreferenceStore.getInstance().getBoolean("IN_PLAYER_ALERTS_ENABLED", true)
            switchView.setOnCheckedChangeListener { buttonView, isChecked -> onInPlayerAlertsToggled(buttonView, isChecked) }
        }
    }

    private fun setupMobileStreamingSwitch() {
        // If there is no mobile data available then hide the setting, and don't touch the switch
        if (SettingsFragment2.hasMobileData()) {
            val switchView = contentView.findViewById<SwitchCompat>(R.id.mobile_streaming)
            // Checked means mobile streaming is disabled, the inverse of the
            // mobileStreamingEnabled key written by onMobileStreamingToggled.
            switchView.isChecked = PreferenceStore.getInstance().isMobileStreamingDisabled
            switchView.setOnCheckedChangeListener { buttonView, isChecked -> onMobileStreamingToggled(buttonView, isChecked) }

        } else {
            contentView.findViewById<View>(R.id.mobile_streaming_row).visibility = View.GONE
        }

    }

    private fun onHwAccelerationToggled(button: SwitchCompat, compoundButton: CompoundButton, checked: Boolean) {
        // Turning the switch on only asks for confirmation; nothing is saved until the dialog's
        // continue button is pressed.
        if (checked) {
            // Prompt the user is they want to disable HW acceleration
            showHwAccelerationWarning(button)
        } else {
            setHwAccelerationDisabled(false)
        }
    }

    private fun showHwAccelerationWarning(button: SwitchCompat) {
        val activity = activity
        // Without an activity no dialog can be built, so the switch stays checked and the
        // preference is left unchanged.
        if (activity == null) {
            Log.d(TAG, "Not showing prompt as no current activity")
            return
        }

        val helpBuilder = AlertDialog.Builder(activity)

        helpBuilder.setTitle(R.string.use_with_caution)
        helpBuilder.setMessage(R.string.disable_hw_acceleration_warning)

        // Set up the buttons
        helpBuilder.setPositiveButton(R.string.label_continue) { dialog, which -> onHwAccelerationWarningConfirmed(dialog, which) }

        // Cancelling unchecks the switch, which runs the toggle listener again with false and
        // saves acceleration as enabled. Dismissing the dialog with back or an outside tap does
        // the same.
        helpBuilder.setNegativeButton(R.string.cancel) { dialog, which -> onHwAccelerationWarningCancelled(button, dialog, which) }
        helpBuilder.setOnCancelListener { dialog -> onHwAccelerationWarningCancelled(button, dialog, DialogInterface.BUTTON_NEGATIVE) }

        helpBuilder.show()
    }

    private fun onHwAccelerationWarningConfirmed(dialog: DialogInterface, which: Int) {
        // The switch is already checked, so only the preference and analytics need updating.
        setHwAccelerationDisabled(true)
    }

    private fun setHwAccelerationDisabled(disabled: Boolean) {
        // Both the confirm path and unchecking reach this method, so every saved change is tracked
        // as disabled or enabled.
        AnalyticsEvents.trackExtraDetail(AnalyticsEvent.SETTING_HW_ACCELERATION, if (disabled) "disabled" else "enabled")
        PreferenceStore.getInstance().setBoolean("hwAccelerationDisabled", disabled)
    }

    companion object {

        private val TAG = PlayerSettingsFragment::class.java.simpleName

        private fun onInPlayerAlertsToggled(buttonView: CompoundButton, isChecked: Boolean) {
            AnalyticsEvents.trackExtraDetail(AnalyticsEvent.SETTING_IN_PLAYER_ALERTS, if (isChecked) "on" else "off")
            PreferenceStore.getInstance().setBoolean("IN_PLAYER_ALERTS_ENABLED", isChecked)
        }

        private fun onMobileStreamingToggled(buttonView: CompoundButton, isChecked: Boolean) {
            AnalyticsEvents.trackExtraDetail(AnalyticsEvent.SETTING_MOBILE_DATA, if (isChecked) "on" else "off")
            // The store is inverted: a checked switch writes false.
            PreferenceStore.getInstance().setBoolean("mobileStreamingEnabled", !isChecked)
            // Only the unchecked case calls PlayerActivity.refreshPlayerMode; checking the switch
            // just saves the preference.
            if (!isChecked) {
                // Mobile streaming being enabled
                PlayerActivity.refreshPlayerMode()
            }
        }

        private fun onHwAccelerationWarningCancelled(toggle: SwitchCompat, dialog: DialogInterface, which: Int) {
            // Non selected
            toggle.isChecked = false
        }
    }
}
