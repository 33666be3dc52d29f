/*
 * Collects app, device, network and identity details into fields cached for the whole process.
 * Every public getter except getBatteryLevel first runs populateCache, which fills most fields
 * only while they are still null. So the first call with a non-null context fixes those values.
 * Device type is recomputed on every call, and connection type is re-detected too. A null context
 * skips all of this, and the getters then return what is already cached, or an empty string if
 * nothing is.
 */
package tv.melsadex.sdk.utils

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.os.BatteryManager
import android.os.Build
import android.telephony.TelephonyManager
import android.util.DisplayMetrics
import android.webkit.WebSettings
import java.util.UUID
import tv.melsadex.sdk.android.R

internal object DeviceAndContext {
  private var userAgent: String? = null
  private var displayMetrics: DisplayMetrics? = null
  private var packageName: String? = null
  private var appName: String? = null
  private var appVersionName: String? = null
  private var appVersionCode: String? = null
  private var locale: String? = null
  private var deviceModel: String? = null
  private var deviceType: String? = null
  private var sdkVersion: String? = null
  private var country: String? = null
  private var carrierName: String? = null
  private var connectionType: String? = null
  /**
   * A random UUID kept in private shared preferences, so it stays the same across launches until
   * the app's data is cleared.
   */
  private var vendorId: String? = null

  @SuppressLint("MissingPermission")
  @Suppress("DEPRECATION")
  private fun detectConnectionType(context: Context): String {
    val connectivityManager =
      context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeNetwork = connectivityManager.activeNetworkInfo
    return if (activeNetwork != null && activeNetwork.isConnected) {
      when (activeNetwork.type) {
        ConnectivityManager.TYPE_WIFI -> "wifi"
        ConnectivityManager.TYPE_MOBILE -> {
          when (activeNetwork.subtype) {
            TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_IDEN -> "2g"
            TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSPA, TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_EHRPD, TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_HSPAP -> "3g"
            TelephonyManager.NETWORK_TYPE_LTE -> "4g"
            else -> "unknown"
          }
        }
        else -> "unknown"
      }
    } else {
      "none"
    }
  }

  @JvmStatic
  fun getUserAgent(context: Context?): String? {
    // Marked JvmStatic so Java callers can call it on the class directly.
    DeviceAndContext.populateCache(context)
    return userAgent
  }

  private fun populateCache(context: Context?) {
    if (context == null)
      return
    val applicationContext = context.applicationContext
    if (packageName == null) {
      packageName = applicationContext.packageName
    }
    if (appName == null) {
      appName =
        applicationContext.applicationInfo.loadLabel(context.packageManager).toString()
    }
    if (displayMetrics == null) {
      displayMetrics = applicationContext.resources.displayMetrics
    }
    if (appVersionName == null) {
      // A thrown lookup stores "?", which is non-null, so it is never retried. A null versionName
      // leaves the field null, so the lookup runs again on the next call.
      val appVersion: String? = try {
        val pInfo = applicationContext.packageManager
          .getPackageInfo(applicationContext.packageName, 0)
        pInfo.versionName
      } catch (e: Exception) {
        "?"
      }
      appVersionName = appVersion
    }
    if (appVersionCode == null) {
      val versionCode = try {
        // longVersionCode exists only from Android P onward, so earlier releases fall back to the
        // int versionCode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
          applicationContext.packageManager
            .getPackageInfo(applicationContext.packageName, 0).longVersionCode.toString()
        } else {
          applicationContext.packageManager
            .getPackageInfo(applicationContext.packageName, 0).versionCode.toString()
        }
      } catch (e: Exception) {
        "?"
      }
      appVersionCode = versionCode
    }
    if (locale == null) {
      // Uses the first locale in the configuration list, so en_US gives "en_US" here and "US" for
      // country below.
      locale =
        applicationContext.resources.configuration.locales[0].toString()
    }
    if (deviceModel == null) {
      deviceModel = "${Build.MANUFACTURER} ${Build.MODEL}"
    }
    // Not cached: it is read again from the melsadex_isTablet resource boolean on every call.
    deviceType = if (applicationContext.resources.getBoolean(R.bool.melsadex_isTablet))
      "tablet"
    else
      "smartphone"

    if (sdkVersion == null) {
      sdkVersion = "${Build.VERSION.SDK_INT}"
    }
    if (country == null) {
      country =
        applicationContext.resources.configuration.locales[0].country
    }
    if (carrierName == null) {
      val telephonyManager =
        applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
      // Only null triggers a retry, so an empty operator name is cached as it is.
      carrierName = telephonyManager.networkOperatorName
    }
    // Refreshed unless a previous detection left an empty value
    if (connectionType?.isNotEmpty() != false) {
      connectionType = detectConnectionType(applicationContext)
    }
    if (userAgent == null) {
      // Uses WebView's default user agent and falls back to the JVM http.agent property if that
      // call throws. Either result is passed through Utils.stripControlChars before caching.
      val ua = try {
        WebSettings.getDefaultUserAgent(context)
      } catch (e: Exception) {
        System.getProperty("http.agent")
      }
      userAgent = Utils.stripControlChars(ua)
    }
    if (vendorId == null) {
      // Reads the stored id and treats a missing entry the same as an empty one. In that case it
      // generates a UUID, saves it asynchronously with apply and uses it at once.
      vendorId = context.getSharedPreferences("UNIQUE_VENDOR_ID_FILE", Context.MODE_PRIVATE).run {
          getString("UNIQUE_VENDOR_ID_KEY", "")
            .orEmpty()
            .ifEmpty {
              UUID.randomUUID().toString().also {newId ->
                edit().putString("UNIQUE_VENDOR_ID_KEY", newId) .apply()
              }
            }
        }
    }
  }

  fun getAppVersionCode(context: Context?): String {
    populateCache(context)
    // An uncached value, for example when only null contexts have been seen, is returned as an
    // empty string. The other String getters below follow the same rule.
    return appVersionCode ?: ""
  }

  fun getPackageName(context: Context?): String {
    populateCache(context)
    return packageName ?: ""
  }

  fun getAppName(context: Context?): String {
    populateCache(context)
    return appName ?: ""
  }

  fun getAppVersionName(context: Context?): String {
    populateCache(context)
    return appVersionName ?: ""
  }

  /**
   * Reads the current charge percentage, such as "85", fresh on each call without touching the
   * cache. It returns empty if the service is unavailable.
   */
  fun getBatteryLevel(context: Context): String {
    val batteryStatus: BatteryManager? =
      context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager?
    return batteryStatus?.run {
        getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY).toString()
      } ?: ""
  }

  fun getCarrierName(context: Context?): String {
    populateCache(context)
    return carrierName ?: ""
  }

  fun getCountry2(context: Context?): String {
    populateCache(context)
    return country ?: ""
  }

  fun getDeviceModel(context: Context?): String {
    populateCache(context)
    return deviceModel ?: ""
  }

  fun getDeviceType(context: Context?): String {
    populateCache(context)
    return deviceType ?: ""
  }

  /**
   * Unlike the other getters, this returns null rather than a default when nothing is cached.
   */
  fun getDisplayMetrics2(context: Context?): DisplayMetrics? {
    populateCache(context)
    return displayMetrics
  }

  fun getLocale(context: Context?): String {
    populateCache(context)
    return locale ?: ""
  }

  fun getConnectionType(context: Context?): String {
    populateCache(context)
    return connectionType ?: ""
  }

  fun getSdkVersion(context: Context?): String {
    populateCache(context)
    return sdkVersion ?: ""
  }

  fun getVendorId(context: Context?): String {
    populateCache(context)
    return vendorId ?: ""
  }
}
