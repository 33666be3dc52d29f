package tv.melsadex.sdk.utils.adServices

/**
 * Object representing AdServices (Google/Huawei) information
 *
 * @property providerName the name of the google or huawei provider
 * @property advertisingId the Google or Huawei advertisingId
 * @property optout the ad tracking opt out
 */
internal data class AdServicesInfos(
    val providerName: String,
    val advertisingId: String,
    val optout: Boolean
)
