package app.build;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;
import android.view.View;

import com.bt.tv.common.reporting.Log;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The class to contain common code for Android.
 */
public class AndroidUtils
{
    private static final String TAG = "b";

    /**
     * Formats a bundle for logs; null gives "Bundle[null]", an empty bundle gives "Bundle[]", and
     * nested bundles recurse.
     */
    public static String bundleToString(Bundle bundle)
    {
        StringBuilder sb = new StringBuilder();
        sb.append("Bundle[");

        if (bundle == null)
        {
            sb.append("null");
        }
        else
        {
            boolean firstItem = true;

            for (String key : bundle.keySet())
            {
                if (!firstItem)
                {
                    sb.append(", ");
                }

                sb.append(key);
                sb.append('=');
                Object obj = bundle.get(key);

                // Arrays would otherwise print as type and hash, so each primitive and object
                // array type is expanded.
                if (obj instanceof int[])
                {
                    sb.append(Arrays.toString((int[]) obj));
                }
                else if (obj instanceof byte[])
                {
                    sb.append(Arrays.toString((byte[]) obj));
                }
                else if (obj instanceof boolean[])
                {
                    sb.append(Arrays.toString((boolean[]) obj));
                }
                else if (obj instanceof short[])
                {
                    sb.append(Arrays.toString((short[]) obj));
                }
                else if (obj instanceof long[])
                {
                    sb.append(Arrays.toString((long[]) obj));
                }
                else if (obj instanceof float[])
                {
                    sb.append(Arrays.toString((float[]) obj));
                }
                else if (obj instanceof double[])
                {
                    sb.append(Arrays.toString((double[]) obj));
                }
                else if (obj instanceof String[])
                {
                    sb.append(Arrays.toString((String[]) obj));
                }
                else if (obj instanceof CharSequence[])
                {
                    sb.append(Arrays.toString((CharSequence[]) obj));
                }
                else if (obj instanceof Parcelable[])
                {
                    sb.append(Arrays.toString((Parcelable[]) obj));
                }
                else if (obj instanceof Bundle)
                {
                    sb.append(bundleToString((Bundle) obj));
                }
                else
                {
                    sb.append(obj);
                }

                firstItem = false;
            }
        }

        sb.append("]");
        return sb.toString();
    }


    /**
     * Before API 24 the single-argument form is used, which behaves like FROM_HTML_MODE_LEGACY.
     */
    public static CharSequence fromHtmlText(String source)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            return Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY);
        }

        //noinspection deprecation
        return Html.fromHtml(source);
    }

    /**
     * Log out the contents of an Intent including the contents of all its extras.
     * @param message Message to log alongside intent contents for context
     * @param intent The intent for which the contents are to be logged
     */
    @SuppressWarnings("unused")
    public static void logIntent(String message, Intent intent)
    {
        logIntentDetailed(message, intent, false);
    }

    /**
     * @see #logIntent(String, Intent)
     * @param forceLog If this is enabled the log will be made to the Android system log regardless of whether logging is enabled
     */
    public static void logIntentDetailed(String message, Intent intent, boolean forceLog)
    {
        // When forceLog is set, the string is built and written straight to the system log even
        // with app logging off.
        if (Log.enabled() || forceLog)
        {
            String intentString = formatIntent(message, intent);

            if (forceLog)
            {
                android.util.Log.d(TAG, intentString);
            }
            else
            {
                Log.d(TAG, intentString);
            }
        }
        else
        {
            Log.d(TAG, "Logging disabled - not outputting intent contents");
        }
    }

    /**
     * @param ctx the App context (or any application-context)
     * @return Returns any metaData from the manifest that exists for the app, or a new Bundle if the app can't be found
     */
    public static Bundle getAppMetaData(Context ctx)
    {
        try
        {
            ApplicationInfo applicationInfo;

            // API 33 adds the flags-object overload; the int-flag overload is used below that.
            if (isSdkAtLeast(Build.VERSION_CODES.TIRAMISU))
            {
                applicationInfo = ctx.getPackageManager().getApplicationInfo(
                    ctx.getPackageName(),
                    PackageManager.ApplicationInfoFlags.of(
                        PackageManager.GET_META_DATA));
            }
            else
            {
                applicationInfo = ctx.getPackageManager()
                    .getApplicationInfo(ctx.getPackageName(),
                        PackageManager.GET_META_DATA);
            }

            return applicationInfo.metaData;
        }
        catch (PackageManager.NameNotFoundException ex)
        {
            Log.e(TAG, "Failed to find app", ex);
        }

        return new Bundle();
    }

    /**
     * Get package info of the app Context, return null on failure.
     * @param ctx App Context
     * @return Package info of the app
     */
    public static PackageInfo getPackageInfo2(Context ctx)
    {
        PackageInfo packageInfo = null;

        if (ctx != null)
        {
            try
            {
                packageInfo = ctx.getPackageManager()
                    .getPackageInfo(ctx.getPackageName(), 0);
            }
            catch (PackageManager.NameNotFoundException ex)
            {
                Log.e(TAG, "Failed to find app", ex);
            }
        }

        return packageInfo;
    }

    public static <T extends Parcelable> T getParcelableCompat(Bundle bundle, String key, Class<T> clazz)
    {
        if (bundle == null)
        {
            return null;
        }

        // Before API 33 the untyped getter is used, so the class is not checked and a wrong stored
        // type fails only when the caller uses the result.
        if (isSdkAtLeast(Build.VERSION_CODES.TIRAMISU))
        {
            return bundle.getParcelable(key, clazz);
        }
        else
        {
            //noinspection deprecation
            return bundle.getParcelable(key);
        }
    }

    public static <T extends Serializable> T getSerializableCompat(Bundle bundle, String key, Class<T> clazz)
    {
        if (bundle == null)
        {
            return null;
        }

        // The unchecked cast below API 33 means a mismatched type fails at the caller, not here.
        if (isSdkAtLeast(Build.VERSION_CODES.TIRAMISU))
        {
            return bundle.getSerializable(key, clazz);
        }
        else
        {
            //noinspection unchecked
            return (T) bundle.getSerializable(key);
        }
    }

    @SuppressWarnings("unused")
    public static String getResourceEntryName(Context context, int viewId)
    {
        try
        {
            String result = context.getResources()
                .getResourceName(viewId);

            // Strip the package and type prefix
            int index = result.lastIndexOf("/");

            if (index > -1)
            {
                result = result.substring(index + 1);
            }

            return result;
        }
        catch (Resources.NotFoundException exception)
        {
            // Views without an id, such as View.NO_ID, land here and return a readable placeholder
            // instead of throwing.
            return "no-name (" + viewId + ")";
        }
    }

    @SuppressWarnings("unused")
    public static String getViewResourceName(View view)
    {
        if (view != null)
        {
            return getResourceEntryName(view.getContext(), view.getId());
        }
        else
        {
            return "null-view";
        }
    }

    /**
     * Log out the contents of an Intent.
     *
     * @param message Message to log alongside intent contents for context
     * @param intent  The intent to encapsulate
     * @return A formatted string with the class, a message and intent
     * contents
     */
    public static String formatIntent(String message, Intent intent)
    {
        if (intent != null)
        {
            // Uses the device locale; the extras go through bundleToString so arrays are expanded.
            String toLog = String.format(Locale.getDefault(),
                "Caller: %s\nClass: %s\nUri %s\n%s\n%s",
                message, intent.getComponent() == null ?
                    "undefined" : intent.getComponent(), intent.getData(),
                intent, bundleToString(intent.getExtras()));

            return toLog;
        }
        else
        {
            return "intent to log is null";
        }
    }

    /**
     * Check sdk version.
     * @param sdkVersion sdk version to be checked
     * @return true if current sdk version greater than or equal the sdkVersion.
     */
    public static boolean isSdkAtLeast(int sdkVersion)
    {
        return (Build.VERSION.SDK_INT >= sdkVersion);
    }

    /**
     * Check current thread is main thread or not.
     * @return true if current thread is main thread, false otherwise.
     */
    public static boolean isMainThread()
    {
        // Compares with the calling thread's looper, which is null on threads without one, giving
        // false.
        return Looper.getMainLooper().equals(Looper.myLooper());
    }

    /**
     * Return whether we are running on an emulator
     */
    public static boolean isEmulator()
    {
        return Build.PRODUCT.startsWith("sdk") ||
            Build.PRODUCT.startsWith("google_sdk");
    }

    /**
     * Takes a String and converts it to null if it is empty or blank,
     * otherwise if it contains any non-whitespace then it is passed through unmodified.
     * Useful when parsing data where you can get an empty value but you want to convert it to null instead.
     *
     * @param value the string value to check
     * @return Either null if the string has no value, or the full String unmodified
     */
    public static String nullIfBlank(String value)
    {
        // Whitespace-only strings such as "  " also return null; any other string is returned
        // unchanged, untrimmed.
        if (value == null || (value != null &&
            value.trim().length() == 0))
        {
            return null;
        }

        return value;
    }

    /**
     * Writes the size first, then key and value pairs; readStringMap must read in exactly this
     * order. A null map is written as size 0.
     */
    public static void writeStringMap(Parcel parcel, Map<String, String> map)
    {
        int size = (map == null) ? 0 : map.size();
        parcel.writeInt(size);

        if (size > 0)
        {
            for (Map.Entry<String, String> entry : map.entrySet())
            {
                parcel.writeString(entry.getKey());
                parcel.writeString(entry.getValue());
            }
        }
    }

    /**
     * Read a parcelable from a Parcel in a version-safe manner (taking into
     * account SDK version).
     * Typed parcel readers didn't appear until TIRAMISU.
     *
     * @param parcel The parcel to read from
     * @param cls    The class of the parcelable to be read
     * @param <T>    The same class type as the classloader paramater
     * @return The read parcelable, or null if parcel is null
     */
    public static <T extends Parcelable> T readParcelableCompat(Parcel parcel, Class<T> cls)
    {
        if (parcel == null)
        {
            return null;
        }

        if (isSdkAtLeast(Build.VERSION_CODES.TIRAMISU))
        {
            // The class loader of cls is passed so custom parcelables can be rebuilt outside the
            // framework loader.
            return parcel.readParcelable(cls.getClassLoader(), cls);
        }
        else
        {
            //noinspection deprecation
            return parcel.readParcelable(cls.getClassLoader());
        }
    }

    /**
     * To run the runnable on main thread. (Immediate, non-forced)
     *
     * @param r Runnable to be run on main thread.
     */
    public static void runOnMainThread(Runnable r)
    {
        // Even on the main thread this posts rather than running inline, so the runnable runs
        // after the current message.
        postOnMainThread(r, 0);
    }

    /**
     * To run the runnable on main thread with possible delay.
     *
     * @param r           Runnable to be run on main thread.
     * @param delayMillis time delay in ms before running the runnable.
     */
    public static void postOnMainThread(Runnable r, int delayMillis)
    {
        Handler handler;

        if (isMainThread())
        {
            // On the main thread the no-argument Handler binds to the current looper, which is the
            // main looper.
            handler = new Handler();
        }
        else
        {
            handler = new Handler(Looper.getMainLooper());
        }

        if (delayMillis == 0)
            handler.post(r);
        else
            handler.postDelayed(r, delayMillis);
    }

    /**
     * Read a map of strings in to a Parcelable into a Java map.
     * @param parcel The Parcelable to read from
     * @return The resulting Java map
     */
    public static Map<String, String> readStringMap(Parcel parcel)
    {
        // Expects the layout written by writeStringMap; a size of 0 yields an empty map and a
        // negative size makes the HashMap constructor throw.
        int size = parcel.readInt();
        Map<String, String> map = new HashMap<>(size);

        for (int i = 0; i < size; i++)
        {
            // Java evaluates arguments left to right, so the key is read before the value.
            map.put(parcel.readString(), parcel.readString());
        }

        return map;
    }
}
