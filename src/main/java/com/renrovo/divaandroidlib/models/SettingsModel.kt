/*
 * Gathers the settings sections into one object that is built once with every section and
 * afterwards only read. Each section is a separate model type from the settings package, held in a
 * read-only property. Nothing here parses, merges or checks the sections, so whoever constructs
 * this object decides which ones are present. Most sections are nullable, and a null means that
 * section was not supplied. customColor, video, settingsAlertsModel and settingsECommerceModel
 * must always be given. Readers therefore need a null check for every section except those four.
 */
package com.renrovo.divaandroidlib.models

import com.renrovo.divaandroidlib.models.settings.SettingsAdvertisementModel
import com.renrovo.divaandroidlib.models.settings.SettingsAlertsModel
import com.renrovo.divaandroidlib.models.settings.SettingsAssetModel
import com.renrovo.divaandroidlib.models.settings.SettingsBehaviourModel
import com.renrovo.divaandroidlib.models.settings.SettingsChaptersModel
import com.renrovo.divaandroidlib.models.settings.SettingsCustomActionsModel
import com.renrovo.divaandroidlib.models.settings.SettingsCustomColorModel
import com.renrovo.divaandroidlib.models.settings.SettingsCustomOverlayModel
import com.renrovo.divaandroidlib.models.settings.SettingsCustomPbPModel
import com.renrovo.divaandroidlib.models.settings.SettingsDataOverlayModel
import com.renrovo.divaandroidlib.models.settings.SettingsECommerceModel
import com.renrovo.divaandroidlib.models.settings.SettingsEntitlementCheckModel
import com.renrovo.divaandroidlib.models.settings.SettingsHighlightsModeModel
import com.renrovo.divaandroidlib.models.settings.SettingsMelmetixModel
import com.renrovo.divaandroidlib.models.settings.SettingsMediaTrackingModel
import com.renrovo.divaandroidlib.models.settings.SettingsMulticamModel
import com.renrovo.divaandroidlib.models.settings.SettingsPathResolverOverrideModel
import com.renrovo.divaandroidlib.models.settings.SettingsPushEngineModel
import com.renrovo.divaandroidlib.models.settings.SettingsRecommendationModel
import com.renrovo.divaandroidlib.models.settings.SettingsSocialSharingModel
import com.renrovo.divaandroidlib.models.settings.SettingsStreamModel
import com.renrovo.divaandroidlib.models.settings.SettingsTrackingModel
import com.renrovo.divaandroidlib.models.settings.SettingsTranslationModel
import com.renrovo.divaandroidlib.models.settings.SettingsVideoCastModel
import com.renrovo.divaandroidlib.models.settings.SettingsVideoDataModel
import com.renrovo.divaandroidlib.models.settings.SettingsVideoListModel
import com.renrovo.divaandroidlib.models.settings.SettingsVideoModel
import com.renrovo.divaandroidlib.models.settings.SettingsWizardModel

/**
 * This is a plain class, not a data class, so two instances are equal only when they are the same
 * object, and there is no copy function. Changing one section means calling the constructor again
 * with all 28 arguments. No parameter has a default, so adding a section changes every call site.
 * Each parameter has its own type, so a misplaced positional argument fails to compile rather than
 * landing in the wrong section.
 */
class SettingsModel(
    val videoData: SettingsVideoDataModel?,
    val behaviour: SettingsBehaviourModel?,
    val translations: SettingsTranslationModel?,
    val customColor: SettingsCustomColorModel,
    val advertisement: SettingsAdvertisementModel?,
    val entitlementCheck: SettingsEntitlementCheckModel?,
    val stream: SettingsStreamModel?,
    val video: SettingsVideoModel,
    val settingsTrackingModel: SettingsTrackingModel?,
    val settingsMediaTrackingModel: SettingsMediaTrackingModel?,
    val settingsCustomOverlayModel: SettingsCustomOverlayModel?,
    val settingsCustomPbPModel: SettingsCustomPbPModel?,
    val settingsPushEngineModel: SettingsPushEngineModel?,
    val settingsMulticamModel: SettingsMulticamModel?,
    val settingsAssetModel : SettingsAssetModel?,
    val settingsDataOverlayModel : SettingsDataOverlayModel?,
    val settingsVideoListModel : SettingsVideoListModel?,
    val settingsPathResolverOverrideModel : SettingsPathResolverOverrideModel?,
    val settingsSocialSharingOverrideModel : SettingsSocialSharingModel?,
    val settingsVideoCastModel : SettingsVideoCastModel?,
    val settingsCustomActionsModel : SettingsCustomActionsModel?,
    val settingsChaptersModel : SettingsChaptersModel?,
    val settingsWizardModel : SettingsWizardModel?,
    val settingsAlertsModel : SettingsAlertsModel,
    val settingsHighlightsModeModel : SettingsHighlightsModeModel?,
    val settingsMelmetixModel : SettingsMelmetixModel?,
    val settingsRecommendationModel: SettingsRecommendationModel?,
    val settingsECommerceModel: SettingsECommerceModel
    )
