/*
 * Wraps the Android system services and package queries used to read device state. The getters
 * return a service or metrics object, or throw UnsupportedOperationException when it is
 * unavailable; the connectivity and Wi-Fi getters first require their permission through
 * AppUtil.isPermissionGranted. The package checks build on each other:
 * isPackageInstalledAndSignatureValid relies on getPackageInfoSignatures, which picks the signing
 * API by SDK level and returns an empty array on failure. isNetworkConnected and openUri swallow
 * failures, the first by assuming a connection and the second by reporting false.
 */
package com.kochava.core.util.internal;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Methods related to device security permissions, data collection, and device state.
 */
@AnyThread
public final class DeviceUtil
{
    /**
     * Returns the device connectivity manager. Will fail if the permission is not enabled.
     *
     * @param context {@link Context}
     * @return {@link ConnectivityManager}
     * @throws UnsupportedOperationException Exception thrown when the ConnectivityManager cannot be
     * accessed.
     */
    @NonNull
    public static ConnectivityManager getConnectivityManager(@NonNull final Context context) throws UnsupportedOperationException
    {
        // This permission is automatically granted because it is safe.
        if (!AppUtil.isPermissionGranted(context, Manifest.permission.ACCESS_NETWORK_STATE)) {
            // A missing grant is reported with the same exception type as a missing service, so
            // callers need only one catch.
            throw new UnsupportedOperationException("Missing permission ACCESS_NETWORK_STATE");
        }

        final ConnectivityManager manager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null from getSystemService becomes an exception, so this method never returns null.
        if (manager == null) {
            throw new UnsupportedOperationException("Unable to get ConnectivityManager");
        }

        return manager;
    }

    /**
     * Returns the device telephony manager.
     *
     * @param context {@link Context}
     * @return {@link TelephonyManager}
     * @throws UnsupportedOperationException Exception thrown when the TelephonyManager cannot be
     * accessed.
     */
    @NonNull
    public static TelephonyManager getTelephonyManager(@NonNull final Context context) throws UnsupportedOperationException
    {
        final TelephonyManager manager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        // Same null-to-exception rule as getConnectivityManager, but no permission is checked
        // here.
        if (manager == null) {
            throw new UnsupportedOperationException("Cannot retrieve TelephonyManager");
        }

        return manager;
    }

    /**
     * Obtains the {@link WindowManager}
     *
     * @param context The context to use.
     * @return The {@link WindowManager}
     * @throws UnsupportedOperationException Exception thrown when the WindowManager cannot be
     * accessed.
     */
    @NonNull
    public static WindowManager getWindowManager(@NonNull final Context context) throws UnsupportedOperationException
    {
        final WindowManager manager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        // Same null-to-exception rule; no permission is checked.
        if (manager == null) {
            throw new UnsupportedOperationException("Cannot retrieve WindowManager");
        }

        return manager;
    }

    /**
     * Obtains the {@link WifiManager}
     *
     * @param context The context to use.
     * @return The {@link WifiManager}
     * @throws UnsupportedOperationException Exception thrown when the WifiManager cannot be
     * accessed.
     */
    @Deprecated
    @NonNull
    public static WifiManager getWifiManager(@NonNull final Context context) throws UnsupportedOperationException
    {
        if (!AppUtil.isPermissionGranted(context, Manifest.permission.ACCESS_WIFI_STATE)) {
            throw new UnsupportedOperationException("Missing permission ACCESS_WIFI_STATE");
        }

        // Unlike the other getters, this one fetches the Wi-Fi service from the application
        // context rather than the context passed in.
        final WifiManager manager =
                (WifiManager)context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (manager == null) {
            throw new UnsupportedOperationException("Unable to get WifiManager");
        }

        return manager;
    }

    /**
     * Obtains the {@link DisplayMetrics}
     *
     * @param context The context to use.
     * @return The {@link DisplayMetrics}
     * @throws UnsupportedOperationException Exception thrown when the DisplayMetrics cannot be
     * accessed.
     */
    @NonNull
    public static DisplayMetrics getDisplayMetrics(@NonNull final Context context) throws UnsupportedOperationException
    {
        final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Null metrics are turned into the exception so the @NonNull return holds.
        if (metrics == null) {
            throw new UnsupportedOperationException("Cannot retrieve DisplayMetrics");
        }

        return metrics;
    }

    /**
     * Determines if a package is installed on this device and enabled.
     *
     * @param context     The context to use.
     * @param packageName The package to check.
     * @return {@code true} if the package is installed and enabled.
     */
    public static boolean isPackageInstalled(@NonNull final Context context, @NonNull final String packageName)
    {
        try {
            // Package inspection
            final ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);
            return info.enabled; // Check to ensure it is enabled even if its found.
        } catch (final PackageManager.NameNotFoundException ignore) {
            return false; // Package name cannot be found.
        } catch (final Throwable ignore) {
            // Any other failure is reported as installed, so only a package that is confirmed
            // missing or disabled yields false.
            return true;
        }
    }

    /**
     * Gets a list of signatures associated with the given package.
     *
     * @param context     The context to use.
     * @param packageName The package to inspect.
     * @return The {@link Signature[]} if found, otherwise an empty array.
     */
    @SuppressLint("PackageManagerGetSignatures")
    @NonNull
    public static Signature[] getPackageInfoSignatures(@NonNull final Context context, @NonNull final String packageName)
    {
        try {
            // Three paths by SDK level. Tiramisu and later pass GET_SIGNING_CERTIFICATES through
            // PackageInfoFlags. Releases below P read the legacy signatures field. P through the
            // release before Tiramisu pass the plain int flag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Deprecated is no longer allowed.
                final PackageInfo packageInfo =
                        context.getPackageManager().getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(PackageManager.GET_SIGNING_CERTIFICATES));

                // A null signingInfo skips the return and ends in the empty array below.
                if (packageInfo.signingInfo != null) {
                    return packageInfo.signingInfo.getSigningCertificateHistory();
                }
            }
            else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                // Legacy signing before Android 9
                final PackageInfo packageInfo =
                        context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);

                return packageInfo.signatures;
            }
            else {
                // Signing info Android 9+
                final PackageInfo packageInfo =
                        context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES);

                if (packageInfo.signingInfo != null) {
                    return packageInfo.signingInfo.getSigningCertificateHistory();
                }
            }
        } catch (final Throwable ignore) {
        }

        // An exception, including an unknown package, or a null signingInfo on either newer path
        // gives a fresh empty array.
        return new Signature[0];
    }

    /**
     * Determines if a package is installed on this device, enabled, and has a matching signature.
     *
     * @param context   The context to use.
     * @param packageName The package to check.
     * @param hexSignature The expected hex signature.
     * @return {@code true} if the package is installed and enabled and has a matching signature.
     */
    public static boolean isPackageInstalledAndSignatureValid(@NonNull final Context context, @NonNull final String packageName, @Nullable final String hexSignature)
    {
        try {
            // An unknown package yields an empty array here, so the length check returns false
            // before hexSignature is looked at.
            final Signature[] signatures = getPackageInfoSignatures(context, packageName);

            // Signatures were not found or package was not found, returning false.
            if (signatures.length < 1) {
                return false;
            }

            // Package is installed but disabled.
            if (!isPackageInstalled(context, packageName)) {
                return false;
            }

            // No signature was provided to check.
            if (TextUtil.isNullOrBlank(hexSignature)) {
                // With no expected signature, any enabled package with at least one signature passes.
                return true;
            }

            for (final Signature sig : signatures) {
                // Each signature is turned into its hex character string by toCharsString and
                // compared with String.equals. The match is exact, so letter case must match what
                // toCharsString produces.
                if (hexSignature.equals(sig.toCharsString())) {
                    return true;
                }
            }
            return false;
        } catch (final Throwable ignore) {
        }
        // Reached only if something above throws; a failure counts as no valid signature.
        return false;
    }

    /**
     * Determines if the device has a network connection.
     *
     * @param context The context to use.
     * @return {@code true} if the device is connected to the network.
     */
    public static boolean isNetworkConnected(@NonNull final Context context)
    {
        if (!AppUtil.isPermissionGranted(context, Manifest.permission.ACCESS_NETWORK_STATE)) {
            // Without ACCESS_NETWORK_STATE the state cannot be read, so the device is assumed
            // connected.
            return true;
        }

        try {
            // This may yield a false-yes even without connectivity, but it is better than a false no.
            final ConnectivityManager connectivityManager = getConnectivityManager(context);
            final NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

            // False only when the manager is reachable and reports no active network, or one not
            // in the connected state.
            return (networkInfo != null && networkInfo.isConnected());
        } catch (final Throwable ignore) {
        }

        return true;
    }

    /**
     * Attempts to open a URI. Typically for web browser or scheme usage.
     *
     * @param context The context to use.
     * @param uri     The URI to open.
     * @return {@code true} if the URI opened successfully. Otherwise, {@code false}.
     */
    public static boolean openUri(@NonNull final Context context, @NonNull final Uri uri)
    {
        try {
            final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a non-Activity context such as
            // the application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (final Throwable ignore) {
        }
        // Reached when startActivity throws, for example when no installed activity handles the
        // URI.
        return false;
    }
}
