/*
 * Builds the alerts settings model from the "parameter" children of an optional node. Four values
 * are read: alertsPath, pollingInterval, delayTime and displayTime. Each interval is parsed to
 * milliseconds and the first two are clamped. Any value that is missing, empty or rejected falls
 * back to the matching field of a no-argument SettingsAlertsModel. A null node returns those
 * defaults unchanged.
 */
package com.renrovo.divaandroidlib.parsers.settings

import com.renrovo.divaandroidlib.models.settings.SettingsAlertsModel
import com.renrovo.divaandroidlib.parsers.Parser
import com.renrovo.divaandroidlib.parsers.ParserUtils
import com.renrovo.divaandroidlib.utils.TimeSpan2
import org.w3c.dom.Node

internal class SettingsAlertsParser (private val node : Node?) : Parser<SettingsAlertsModel> {

    override fun parse(): SettingsAlertsModel {
        // Used both as the result for a null node and as the source of fallback values in the
        // final constructor call.
        val settingsAlertsModel = SettingsAlertsModel()

        node ?: return settingsAlertsModel

        val paramNodes = ParserUtils.findIgnoreCaseAll(node, "parameter")

        // Positive intervals below 5000 ms are raised to 5000 ms; negative ones fall back to the default
        var pollingInterval = TimeSpan2.parseMillis(ParserUtils.notEmpty(ParserUtils.getParamValue("pollingInterval", paramNodes)), false, 1)
        if (pollingInterval != null) {
            // Exactly 0 is not raised here and passes through as 0. displayTime, by contrast,
            // raises 0 to 3000.
            if (pollingInterval > 0 && pollingInterval < 5000) {
                pollingInterval = 5000
            }

            if (pollingInterval < 0) {
                pollingInterval = null
            }
        }

        // Display times below 3000 ms are raised to 3000 ms; negative ones fall back to the default
        var displayTime = TimeSpan2.parseMillis(ParserUtils.notEmpty(ParserUtils.getParamValue("displayTime", paramNodes)), false, 1)
        if (displayTime != null) {
            if (displayTime >= 0 && displayTime < 3000) {
                displayTime = 3000
            }

            if (displayTime < 0) {
                displayTime = null
            }
        }

        val alertsPath = ParserUtils.notEmpty(ParserUtils.getParamValue("alertsPath", paramNodes))
        // Unlike the other two intervals, delayTime is not clamped, so any parsed value, including
        // a negative one, reaches the model.
        val delayTime = TimeSpan2.parseMillis(ParserUtils.notEmpty(ParserUtils.getParamValue("delayTime", paramNodes)), false, 1)

        return SettingsAlertsModel(
                alertsPath ?: settingsAlertsModel.alertsPath,
                pollingInterval ?: settingsAlertsModel.pollingInterval,
                delayTime ?: settingsAlertsModel.delayTime,
                displayTime ?: settingsAlertsModel.displayTime)
    }
}
