/*
 * Gathers device, OS, app and runtime facts from Android system services for the reporter. Values
 * that do not change, such as model, screen size and total RAM and disk, are lazy and computed
 * once on first read. Battery, free space, free RAM, orientation and foreground state are getters
 * that query again on every read. App package details come from AppPackageProvider.
 */
package tv.melsadex.sdk.utils.reporter.core.data

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.graphics.Point
import android.os.BatteryManager
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.util.DisplayMetrics
import android.view.Display
import android.view.Surface
import android.view.WindowManager
import java.io.File
import java.util.regex.Pattern
import tv.melsadex.sdk.utils.reporter.core.data.crash.ScreenSize

class DataManager(context: Context) {

    /**
     * Registering a null receiver only returns the current sticky battery intent, so batteryLevel
     * later reads this construction-time snapshot rather than live values.
     */
    private val batteryIntent = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
    private val appPackageProvider = AppPackageProvider(context)
    private val activityManager: ActivityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    private val display: Display = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay

    /**
     * Removes every "/" from the release string; the pattern is quoted so the slash matches
     * literally.
     */
    val osVersion by lazy { Build.VERSION.RELEASE.replace(Regex(FORWARD_SLASH_REGEX), "") }
    val modelName by lazy { Build.MODEL }
    val deviceBrand by lazy { Build.MANUFACTURER }
    val sdkVersionName by lazy { "5.1.4" }
    val appVersionName by lazy { appPackageProvider.appVersionName }
    val applicationName by lazy { appPackageProvider.applicationName }
    val packageName by lazy { appPackageProvider.packageName }
    val screenSize by lazy {
        val metrics = Point()
        val realMetrics = DisplayMetrics()
        display.getRealSize(metrics)
        display.getMetrics(realMetrics)
        ScreenSize(metrics.y, metrics.x, realMetrics.densityDpi)
    }
    /**
     * Not lazy: it is read once while the constructor runs.
     */
    val locale = context.resources.configuration.locales.toString()
    val totalRamSize by lazy {
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)
        memoryInfo.totalMem
    }
    val totalDiskSize by lazy {
        StatFs(Environment.getDataDirectory().path).run {
            // Long arithmetic keeps large sizes from overflowing; for example, 4096-byte blocks
            // times 1,000,000 blocks gives 4,096,000,000 bytes.
            blockSizeLong * blockCountLong
        }
    }

    // Rooted if a superuser app or su binary is present
    val isRooted: Boolean by lazy {
        val f = File("/system/app/Superuser.apk")

        val f1 = File("/system/xbin/su")
        f.exists() || f1.exists()
    }

    val availableDiskSpace: Long
        get() = StatFs(Environment.getDataDirectory().path).run {
            blockSizeLong * availableBlocksLong
        }

    val availableRamSize: Long
        get() {
            val memoryInfo = ActivityManager.MemoryInfo()
            activityManager.getMemoryInfo(memoryInfo)
            return memoryInfo.availMem
        }

    val batteryLevel: Int
        get() = with(batteryIntent!!) {
            // The level is scaled to a percentage; for example, level 45 with scale 50 gives 45 *
            // 100 / 50.0 = 90.
            val batteryLevel = getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
            val batteryScale = getIntExtra(BatteryManager.EXTRA_SCALE, -1)
            ((batteryLevel * 100 / batteryScale.toFloat()).toInt())
        }

    val displayOrientation: Int
        get() = when (display.rotation) {
            Surface.ROTATION_0, Surface.ROTATION_180 -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            Surface.ROTATION_90, Surface.ROTATION_270 -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            else -> ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }

    val isAppInBackground: Boolean
        get() {
            val appProcessInfo = ActivityManager.RunningAppProcessInfo()
            ActivityManager.getMyMemoryState(appProcessInfo)
            // Any importance other than foreground, including visible or service states, counts as
            // background.
            return appProcessInfo.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
        }

    companion object {
        private val FORWARD_SLASH_REGEX = Pattern.quote("/")
    }
}
