/*
 * Parses the whole settings XML text into a SettingsModel. It builds a DOM from origin, finds the
 * root settings element ignoring case, and removes every child switched off by its enabled
 * attribute. Each remaining section is handed to its own section parser, and the results are
 * passed by position to the SettingsModel constructor. An absent or removed section reaches its
 * parser as a null node. Any exception on this path is rethrown as ParseException, so callers see
 * one error type.
 */
package com.renrovo.divaandroidlib.parsers

import com.renrovo.divaandroidlib.models.SettingsModel
import com.renrovo.divaandroidlib.models.settings.SettingsECommerceParser
import com.renrovo.divaandroidlib.models.settings.SettingsMelmetixParser
import com.renrovo.divaandroidlib.parsers.settings.SettingsAdvertisementParser
import com.renrovo.divaandroidlib.parsers.settings.SettingsAlertsParser
import com.renrovo.divaandroidlib.parsers.settings.SettingsAssetParser
import com.renrovo.divaandroidlib.parsers.settings.SettingsBehaviourParser
import com.renrovo.divaandroidlib.parsers.settings.SettingsChaptersParser
import com.renrovo.divaandroidlib.parsers.settings.SettingsCustomActionsParser
import com.renrovo.divaandroidlib.parsers.settings.SettingsCustomColorParser
import com.renrovo.divaandroidlib.parsers.settings.SettingsCustomOverlayParser
import com.renrovo.divaandroidlib.parsers.settings.SettingsCustomPbPParser
import com.renrovo.divaandroidlib.parsers.settings.SettingsDataOverlayParser
import com.renrovo.divaandroidlib.parsers.settings.SettingsEntitlementCheckParser
import com.renrovo.divaandroidlib.parsers.settings.SettingsHighlightsModeParser
import com.renrovo.divaandroidlib.parsers.settings.SettingsMediaTrackingParser
import com.renrovo.divaandroidlib.parsers.settings.SettingsMulticamParser
import com.renrovo.divaandroidlib.parsers.settings.SettingsPathResolverOverrideParser
import com.renrovo.divaandroidlib.parsers.settings.SettingsPushEngineParser
import com.renrovo.divaandroidlib.parsers.settings.SettingsRecommendationParser
import com.renrovo.divaandroidlib.parsers.settings.SettingsSocialSharingParser
import com.renrovo.divaandroidlib.parsers.settings.SettingsStreamParser
import com.renrovo.divaandroidlib.parsers.settings.SettingsTrackingParser
import com.renrovo.divaandroidlib.parsers.settings.SettingsTranslationParser
import com.renrovo.divaandroidlib.parsers.settings.SettingsVideoCastParser
import com.renrovo.divaandroidlib.parsers.settings.SettingsVideoDataParser
import com.renrovo.divaandroidlib.parsers.settings.SettingsVideoListParser
import com.renrovo.divaandroidlib.parsers.settings.SettingsVideoParser
import com.renrovo.divaandroidlib.parsers.settings.SettingsWizardParser
import com.renrovo.divaandroidlib.services.StringResolverService

internal class SettingsParser(
    internal var stringResolverService: StringResolverService,
    private val origin: String
) : Parser<SettingsModel> {
    /**
     * Declares the checked exception for Java callers, since Kotlin does not enforce it.
     */
    @Throws(ParseException::class)
    override fun parse(): SettingsModel {
        try {
            // A Document's only element child is the root, so the root itself must be named
            // settings ignoring case. Otherwise the !! throws, which ends as ParseException.
            val settingsNode = ParserUtils.findIgnoreCase(ParserUtils.getDocument(origin), "settings")!!

            //filter by "enabled" attribute
            val settingsChild = settingsNode.childNodes
            // removing a child shifts the following ones, so walk from the end
            for (i in settingsChild.length - 1 downTo 0) {
                // Whitespace text nodes are visited too; they have no attributes, get the "true"
                // default and are kept.
                val currentItem = settingsChild.item(i)
                // A section without an enabled attribute counts as enabled.
                val enabledAttribute = ParserUtils.getAttributeOrElse(currentItem, "enabled", "true")!!
                // Only "true" ignoring case keeps a section, so enabled="FALSE", "no" or "0" all
                // remove it.
                if (!ParserUtils.toBool(enabledAttribute))
                    // A removed section is no longer found below, so its parser receives null, as
                    // for a missing section.
                    settingsNode.removeChild(currentItem)
            }

            // Arguments must stay in the SettingsModel constructor's order. Each lookup takes only
            // the first direct child with a matching name, so duplicate sections after the first
            // are ignored. Sections are parsed in this order, and the first failure aborts the
            // whole result.
            return SettingsModel(
                SettingsVideoDataParser(
                    ParserUtils.findIgnoreCase(settingsNode, "videodata")
                ).parse(),
                SettingsBehaviourParser(ParserUtils.findIgnoreCase(settingsNode, "behaviour")).parse(),
                SettingsTranslationParser(ParserUtils.findIgnoreCase(settingsNode, "translations")).parse(),
                SettingsCustomColorParser(ParserUtils.findIgnoreCase(settingsNode, "customcolours")).parse(),
                SettingsAdvertisementParser(ParserUtils.findIgnoreCase(settingsNode, "advertisement")).parse(),
                SettingsEntitlementCheckParser(ParserUtils.findIgnoreCase(settingsNode, "entitlementCheck")).parse(),
                SettingsStreamParser(
                    stringResolverService,
                    ParserUtils.findIgnoreCase(settingsNode, "stream")
                ).parse(),
                SettingsVideoParser(ParserUtils.findIgnoreCase(settingsNode, "video")).parse(),
                SettingsTrackingParser(ParserUtils.findIgnoreCase(settingsNode, "tracking")).parse(),
                SettingsMediaTrackingParser(ParserUtils.findIgnoreCase(settingsNode, "mediaTracking")).parse(),
                SettingsCustomOverlayParser(ParserUtils.findIgnoreCase(settingsNode, "customOverlays")).parse(),
                SettingsCustomPbPParser(ParserUtils.findIgnoreCase(settingsNode, "customPbP")).parse(),
                SettingsPushEngineParser(ParserUtils.findIgnoreCase(settingsNode, "pushEngine")).parse(),
                SettingsMulticamParser(ParserUtils.findIgnoreCase(settingsNode, "multicam")).parse(),
                SettingsAssetParser(ParserUtils.findIgnoreCase(settingsNode, "assets")).parse(),
                SettingsDataOverlayParser(ParserUtils.findIgnoreCase(settingsNode, "dataoverlays")).parse(),
                SettingsVideoListParser(ParserUtils.findIgnoreCase(settingsNode, "videoLists")).parse(),
                SettingsPathResolverOverrideParser(ParserUtils.findIgnoreCase(settingsNode, "pathResolverOverrides")).parse(),
                SettingsSocialSharingParser(ParserUtils.findIgnoreCase(settingsNode, "socialSharing")).parse(),
                SettingsVideoCastParser(ParserUtils.findIgnoreCase(settingsNode, "videoCast")).parse(),
                SettingsCustomActionsParser(ParserUtils.findIgnoreCase(settingsNode, "customActions")).parse(),
                SettingsChaptersParser(ParserUtils.findIgnoreCase(settingsNode, "chapters")).parse(),
                SettingsWizardParser(ParserUtils.findIgnoreCase(settingsNode, "wizard")).parse(),
                SettingsAlertsParser(ParserUtils.findIgnoreCase(settingsNode, "alerts")).parse(),
                SettingsHighlightsModeParser(ParserUtils.findIgnoreCase(settingsNode, "highlightsMode")).parse(),
                SettingsMelmetixParser(ParserUtils.findIgnoreCase(settingsNode, "melmetix")).parse(),
                SettingsRecommendationParser(ParserUtils.findIgnoreCase(settingsNode, "recommendation")).parse(),
                SettingsECommerceParser(ParserUtils.findIgnoreCase(settingsNode, "ecommerce")).parse()
            )
        } catch (ex: Exception) {
            // The original exception is passed to ParseException, so its cause stays available to
            // callers.
            throw ParseException(ex)
        }
    }
}
