/*
 * Supplies user and device identifiers and the ad-tracking choice to page JavaScript. The
 * advertising id and opt-out flag are read from AdServicesManager on first request and cached
 * together. The vendor identifier is looked up fresh on each call.
 */
package tv.melsadex.sdk.engine.bridges

import android.content.Context
import android.webkit.JavascriptInterface

import tv.melsadex.sdk.utils.DeviceAndContext
import tv.melsadex.sdk.utils.adServices.AdServicesManager

internal class UserBridge(private val context: Context) : UserBridgeInterface {
  companion object {
    private const val DEFAULT_VALUE = ""
    private const val TAG = "UserBridge"
  }

  private var id: String? = null
  private var optOut: Boolean? = null

  private fun initUserInfo() {
    id = AdServicesManager.advertisingId
    optOut = AdServicesManager.optOut
  }

  @JavascriptInterface
  override fun limitAdTrackingStatus(): String {
    // If AdServicesManager still reports null, the cache stays empty and the lookup repeats on the
    // next call. Meanwhile a null opt-out counts as authorized.
    if (optOut == null) {
      initUserInfo()
    }

    return if (optOut == true) "denied" else "authorized"
  }

  @JavascriptInterface
  override fun userIdentifier(): String {
    if (id == null) {
      initUserInfo()
    }

    return id ?: DEFAULT_VALUE
  }

  @JavascriptInterface
  override fun vendorIdentifier(): String = DeviceAndContext.getVendorId(context)
}
