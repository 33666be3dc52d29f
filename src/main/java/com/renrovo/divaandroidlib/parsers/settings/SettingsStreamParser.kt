/*
 * Reads the parameter children of a stream settings XML node into a stream settings model. It
 * starts from built-in defaults and overwrites only the fields whose parameters appear.
 * SettingsParameterParser turns each parameter node into a name/value pair, and the name is
 * matched case-insensitively against a fixed set of keys; unknown names are skipped. Only the
 * window value passes through the injected StringResolverService, and then it is parsed as a
 * TimeSpan.
 */
package com.renrovo.divaandroidlib.parsers.settings

import com.renrovo.divaandroidlib.Commons
import com.renrovo.divaandroidlib.exceptions.ParsingException
import com.renrovo.divaandroidlib.models.settings.SettingsStreamModel
import com.renrovo.divaandroidlib.parsers.Parser
import com.renrovo.divaandroidlib.parsers.ParserUtils
import com.renrovo.divaandroidlib.services.StringResolverService
import com.renrovo.divaandroidlib.utils.TimeSpan
import org.w3c.dom.Node

class SettingsStreamParser(private val stringResolverService: StringResolverService, private val streamNode: Node?) : Parser<SettingsStreamModel> {

    private val defaultSettingsStreamModel = SettingsStreamModel(
            null,
            45,
            "auth",
            "",
            false,
            true,
            "https://whatismyip.akamai.com/",
            "https://time.akamai.com/?xml&v={Run.Random}")

    override fun parse(): SettingsStreamModel? {
        // A null node yields null rather than the defaults.
        val currStreamNode = streamNode ?: return null

        val parameterNodes = ParserUtils.findIgnoreCaseAll(currStreamNode, "parameter")
        for (node in parameterNodes) {
            val sp = SettingsParameterParser(node).parse()

            // Each match assigns directly, so when a name appears more than once the last
            // parameter wins.
            if ("tokenisation".equals(sp.name, true))
                defaultSettingsStreamModel.tokenisation = sp.value
            else if ("window".equals(sp.name, true)) {
                // The raw value is resolved before parsing; if TimeSpan.parse throws, the earlier
                // window value is kept.
                val currValue = stringResolverService.resolve(sp.value)
                try {
                    val timeSpan = TimeSpan.parse(currValue, false)
                    defaultSettingsStreamModel.window = timeSpan.toSeconds()
                } catch (e: ParsingException) {
                    // ignore an unparsable window value
                }

            } else if ("querystringparameter".equals(sp.name, true)) {
                // Empty values are skipped so they cannot clear the default, whereas sharedSecret
                // below accepts any value, including an empty one.
                if (Commons.Strings.isNullOrEmpty(sp.value)) continue
                defaultSettingsStreamModel.queryStringParameter = sp.value
            } else if ("sharedsecret".equals(sp.name, true)) {
                defaultSettingsStreamModel.sharedSecret = sp.value
            } else if ("useipservice".equals(sp.name, true)) {
                if (Commons.Strings.isNullOrEmpty(sp.value)) continue
                // The value is trimmed of characters up to and including space, then lowercased,
                // so " TRUE " counts as true; any other text such as "yes" leaves the flag
                // unchanged.
                if (sp.value.trim { it <= ' ' }.lowercase() == "true")
                    defaultSettingsStreamModel.isUseIpService = true
                if (sp.value.trim { it <= ' ' }.lowercase() == "false")
                    defaultSettingsStreamModel.isUseIpService = false
            } else if ("usetimeservice".equals(sp.name, true)) {
                if (Commons.Strings.isNullOrEmpty(sp.value)) continue
                if (sp.value.trim { it <= ' ' }.lowercase() == "true")
                    defaultSettingsStreamModel.isUseTimeService = true
                if (sp.value.trim { it <= ' ' }.lowercase() == "false")
                    defaultSettingsStreamModel.isUseTimeService = false
            } else if ("ipserviceurl".equals(sp.name, true)) {
                if (Commons.Strings.isNullOrEmpty(sp.value)) continue
                // URLs are stored trimmed, but an all-whitespace value passes the emptiness check
                // and becomes an empty URL.
                defaultSettingsStreamModel.ipServiceUrl = sp.value.trim { it <= ' ' }
            } else if ("timeserviceurl".equals(sp.name, true)) {
                if (Commons.Strings.isNullOrEmpty(sp.value)) continue
                defaultSettingsStreamModel.timeServiceUrl = sp.value.trim { it <= ' ' }
            }
        }

        return defaultSettingsStreamModel
    }

}
