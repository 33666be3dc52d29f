/*
 * Answers questions about the calling app through its Context: when its package was installed and
 * updated, whether it runs in the foreground, its process name, whether it is an instant app, and
 * whether it holds a permission. Every method is a stateless static call. Most of them swallow any
 * Throwable and return a fixed fallback instead of failing: 0 for the times, true for foreground,
 * the package name for the process name and false for instant-app status. The two permission
 * checks chain, so isRuntimePermissionGranted only asks about the runtime grant after
 * isPermissionGranted has confirmed the PackageManager grant.
 */
package com.kochava.core.util.internal;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;

import com.google.android.gms.common.wrappers.InstantApps;

import java.lang.reflect.Method;
import java.util.List;

/**
 * Wrapper methods for functions which rely on having an app context.
 */
@AnyThread
public final class AppUtil
{
    /**
     * Returns the current UI thread state.
     *
     * @return {@code boolean} Value of {@code true} if call is the UI thread.
     */
    public static boolean isUiThread()
    {
        // True only when the calling thread is the very thread the main Looper runs on, so it can
        // be asked from any thread.
        return Thread.currentThread().equals(Looper.getMainLooper().getThread());
    }

    /**
     * Returns the install time of the app package.
     *
     * @param context {@link Context}
     * @return {@code long}
     */
    @AnyThread
    public static long getInstallTime(@NonNull final Context context)
    {
        // Any failure, including the package not being found, ends in the fallback below, so 0
        // doubles as "unknown".
        try {
            final PackageInfo packageInfo =
                    context.getPackageManager().getPackageInfo(context.getPackageName(), 0);

            // Milliseconds since the epoch when the package was first installed.
            return packageInfo.firstInstallTime;
        } catch (final Throwable ignore) {
        }
        return 0;
    }

    /**
     * Returns the update time of the app package.
     *
     * @param context {@link Context}
     * @return {@code long}
     */
    @AnyThread
    public static long getUpdateTime(@NonNull final Context context)
    {
        try {
            final PackageInfo packageInfo =
                    context.getPackageManager().getPackageInfo(context.getPackageName(), 0);

            // Milliseconds since the epoch of the package's latest install or update; failures
            // give 0 just as in getInstallTime.
            return packageInfo.lastUpdateTime;
        } catch (final Throwable ignore) {
        }
        return 0;
    }

    /**
     * Returns whether the app is in the foreground.
     *
     * @param context {@link Context}
     * @return {@code boolean} Value of {@code true} if the app is in the foreground or if it
     * cannot be determined.
     */
    public static boolean isForeground(@NonNull final Context context)
    {
        try {
            final String packageName = context.getPackageName();
            final ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager != null && packageName != null) {
                // The scan decides three ways. A foreground entry whose pkgList contains this
                // package returns true, and so does any foreground entry with a null pkgList. A
                // non-empty list with no such entry returns false. A null or empty list, a missing
                // service or any exception returns true. Example: one foreground entry listing
                // only "other.pkg" plus a background entry listing this package gives false.
                final List<ActivityManager.RunningAppProcessInfo> list = activityManager.getRunningAppProcesses();
                if (list != null && list.size() != 0) {
                    for (final ActivityManager.RunningAppProcessInfo info : list) {
                        if (info != null && info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                            if (info.pkgList == null) {
                                return true;
                            }

                            for (String pkgName : info.pkgList) {
                                if (packageName.equals(pkgName)) {
                                    return true;
                                }
                            }
                        }
                    }
                    // Reached only after a non-empty list was scanned without a match; this is the
                    // sole path that yields false.
                    return false;
                }
            }
        } catch (final Throwable ignore) {
            // The App is probably in the foreground.
            return true;
        }

        // A missing ActivityManager, a null package name, or a null or empty process list all land
        // here and count as foreground.
        return true;
    }

    /**
     * Returns the name of the current process.
     *
     * @param context {@link Context}
     * @return process name. The package name if not found.
     */
    @NonNull
    public static String getProcessName(@NonNull final Context context)
    {
        try {
            final int processId = android.os.Process.myPid();
            final ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager == null) {
                return context.getPackageName();
            }

            // If this list is null the loop throws, and the catch below falls back to the package
            // name.
            final List<ActivityManager.RunningAppProcessInfo> list = activityManager.getRunningAppProcesses();
            for (final ActivityManager.RunningAppProcessInfo info : list) {
                if (info != null && info.pid == processId) {
                    return info.processName;
                }
            }

            // One more attempt, try running services.
            final List<ActivityManager.RunningServiceInfo> listServices = activityManager.getRunningServices(Integer.MAX_VALUE);
            // Integer.MAX_VALUE is passed as the limit so no running service is cut off before its
            // pid is compared.
            for (final ActivityManager.RunningServiceInfo info : listServices) {
                if (info != null && info.pid == processId) {
                    return info.process;
                }
            }
        } catch (final Throwable ignore) {
        }

        // Used when no process or service entry matches the current pid, or when the lookup
        // throws.
        return context.getPackageName();
    }

    /**
     * Whether or not the application is considered an instant app.
     *
     * @param context {@link Context}
     * @return {@code boolean} Value of {@code true} if the application is an instant app.
     * Otherwise {@code false}.
     */
    @AnyThread
    public static boolean isInstantApp(@NonNull final Context context)
    {
        // Android OS
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android O the platform answers directly; the Play Services path below runs only
            // on older releases.
            return context.getPackageManager().isInstantApp();
        }

        // Google Play Services
        try {
            // The static isInstantApp method is found by reflection and invoked with a null
            // receiver. A missing method, a failed call or a non-Boolean result all fall through
            // to false.
            final Method isInstantApp = InstantApps.class.getMethod("isInstantApp", Context.class);
            final Object result = isInstantApp.invoke(null, context);

            if (result instanceof Boolean) {
                return (boolean)result;
            }
        } catch (final Throwable ignore) {
        }

        return false;
    }

    /**
     * Returns whether the app is granted a specific access permission through the Android
     * installer. Does not support run time permissions granted later in the app runtime.
     *
     * @param context {@link Context}
     * @param permission Permission string to validate.
     * @return {@code boolean} Value of {@code true} if the permission is granted.
     */
    public static boolean isPermissionGranted(@NonNull final Context context, @NonNull final String permission)
    {
        // Any value other than PERMISSION_GRANTED, such as denied, gives false.
        return context.getPackageManager().checkPermission(permission, context.getPackageName())
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns whether the app is granted a specific access permission through the Android
     * installer with runtime checks. Supports run time permissions granted later in the app runtime.
     *
     * @param context {@link Context}
     * @param permission Permission string to validate.
     * @return {@code boolean} Value of {@code true} if the permission is granted.
     */
    public static boolean isRuntimePermissionGranted(@NonNull final Context context, @NonNull final String permission)
    {
        // A permission the package never received returns false here without consulting the
        // runtime state.
        if (!isPermissionGranted(context, permission)) {
            return false;
        }

        // checkSelfPermission reflects grants made at runtime, so both checks must pass: granted
        // to the package and currently granted to this context.
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
