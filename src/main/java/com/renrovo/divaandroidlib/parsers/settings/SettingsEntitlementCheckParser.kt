/*
 * Builds a SettingsEntitlementCheckModel from a node's parameter elements. Each parameter name is
 * matched without regard to case, and its value is written into the model field it maps to;
 * unknown names are ignored. The heartbeat interval is parsed as a time span in milliseconds, then
 * defaulted and clamped before it is stored. A null node gives null.
 */
package com.renrovo.divaandroidlib.parsers.settings

import com.renrovo.divaandroidlib.models.settings.SettingsEntitlementCheckModel
import com.renrovo.divaandroidlib.parsers.Parser
import com.renrovo.divaandroidlib.parsers.ParserUtils
import com.renrovo.divaandroidlib.utils.TimeSpan2
import org.w3c.dom.Node

internal class SettingsEntitlementCheckParser (_entitlementCheckNode: Node?): Parser<SettingsEntitlementCheckModel> {
    private val entitlementCheckNode: Node? = _entitlementCheckNode
    /**
     * Kept across parse calls. Fields that no parameter sets keep whatever the model's constructor
     * gave them.
     */
    private val defaultSettingsEntitlementCheckModel = SettingsEntitlementCheckModel()


    override fun parse(): SettingsEntitlementCheckModel? {
        if (entitlementCheckNode == null)
            return null

        val paramsNode = ParserUtils.findIgnoreCaseAll(entitlementCheckNode, "parameter")
        for (paramNode in paramsNode) {
            // When a name appears twice, the later parameter overwrites the earlier value.
            val param = SettingsParameterParser(paramNode).parse()
            when {
                "processingUrlCallPath".equals(param.name, ignoreCase = true) -> defaultSettingsEntitlementCheckModel.processingUrlCallPath = param.value
                "other".equals(param.name, ignoreCase = true) -> defaultSettingsEntitlementCheckModel.other = param.value
                "secretTxt".equals(param.name, ignoreCase = true) -> defaultSettingsEntitlementCheckModel.secretTxt = param.value
                "heartbeatInterval".equals(param.name, ignoreCase = true) -> {
                    // Any exception from TimeSpan2.parseMillis is swallowed and treated like a
                    // missing value.
                    var timeStart: Long? = try {
                        TimeSpan2.parseMillis(param.value, false, 1)
                    } catch (ex: Exception){
                        null
                    }
                    // A null or unparsable interval falls back to 300000 ms.
                    if (timeStart == null)
                        timeStart = 5 * 60 * 1000L // default "5 minutes"

                    // NOTE: valid values are 0 or >= 5s; smaller values are raised to the minimum
                    if (timeStart != 0L && timeStart < 5 * 1000)
                        // Example: 2000 ms becomes 5000 ms, while 0 stays 0 and 10000 stays 10000.
                        timeStart = 5 * 1000L // default minimum "5 seconds"
                    // The clamped value is stored even when a later heartbeatInterval parameter
                    // will replace it.
                    defaultSettingsEntitlementCheckModel.heatBeatInterval = timeStart
                }
                "heartBeatCallPath".equals(param.name, ignoreCase = true) -> defaultSettingsEntitlementCheckModel.heartBeatCallPath = param.value
                "failOnNetworkError".equals(param.name, ignoreCase = true) -> defaultSettingsEntitlementCheckModel.failOnNetworkError = !param.value.equals("false", ignoreCase = true)
            }
        }
        return defaultSettingsEntitlementCheckModel
    }

}
