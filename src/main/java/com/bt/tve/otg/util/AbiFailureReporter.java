/*
 * Reports a failure to load native code for the device's ABI. reportAbiFailure builds a JSON event
 * from stored launch times, a persisted failure counter, device and build details and the
 * throwable, then posts it on a background AsyncTask to the URL held in a string resource.
 * createErrorJson2 calls the helpers for the hashed device ID, client type, signing certificate
 * hashes and user agent, and it sets deviceIdHash and firstLaunch as static side effects.
 * AbiFailDialog is a separate dialog that tells the user to reinstall and offers the Play Store,
 * closing the app, or (in logging builds) uploading logs. It finishes its activity when it goes
 * away.
 */
package com.bt.tve.otg.util;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.bt.btsport.R;
import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.TVEApplication;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import app.build.PreferenceStore;

import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

import app.tasks.LogUploadTask;

public class AbiFailureReporter
{
    public static final String logTag = "m0";
    /**
     * Set on each createErrorJson2 call from computeDeviceIdHash, and null until the first call.
     */
    public static String deviceIdHash;
    /**
     * True when the last createErrorJson2 call found no stored APP_LAST_STARTED, which it reads as
     * the value 0.
     */
    public static boolean firstLaunch;

    public static String getLogTag() {
        return logTag;
    }

    /**
     * Builds {events:[event], objectId:"urn:uuid:..."}, where the event holds eventType,
     * eventTimestamp in epoch millis and an eventInfo object. Exceptions while filling the JSON
     * are logged, and the method returns whatever reached jsonObject before the failure, which is
     * an empty object if building the event failed.
     */
    public static JSONObject createErrorJson2(Context context, Throwable th, String ldPath) {
        String timestamp;
        JSONObject jsonObject = new JSONObject();
        // ISO-8601 style with millisecond precision; setting the zone to UTC makes the literal Z
        // suffix correct.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        PreferenceStore instance = PreferenceStore.getOrCreate(context);
        // A stored 0 means the value was never recorded; it is reported as "Never" below and the
        // matching duration field is left out.
        long APP_LAST_STARTED = instance.getLong("APP_LAST_STARTED", 0);
        long APP_LAST_PAUSED = instance.getLong("APP_LAST_PAUSED", 0);
        long incrementedFailCount = instance.getLong("ABI_FAIL_COUNT", 0) + 1;

        // Persisted before any JSON is built, so the count rises even if the report is never built
        // or sent; the first failure reports failCount 1.
        instance.setLong("ABI_FAIL_COUNT", incrementedFailCount);

        deviceIdHash = computeDeviceIdHash();
        try {
            JSONArray jsonAllEvents;
            JSONObject jsonEvent = new JSONObject();
            timestamp = getClientType();
            jsonEvent.put("eventType", timestamp);
            jsonEvent.put("eventTimestamp", System.currentTimeMillis());

            JSONObject jsonEventInfo = new JSONObject();
            jsonEventInfo.put("clientBuild", TVEApplication.appVersionCode);
            jsonEventInfo.put("clientVersion", TVEApplication.appVersionName);
            jsonEventInfo.put("severity", "ERROR");
            jsonEventInfo.put("code", "ABIFAIL");
            jsonEventInfo.put("deviceId", deviceIdHash);
            jsonEventInfo.put("user", DeviceCredentialStore.getInstance().getUsername());
            jsonEventInfo.put("timestamp", dateFormat.format(System.currentTimeMillis()));
            jsonEventInfo.put("failCount", incrementedFailCount);

            firstLaunch = APP_LAST_STARTED == 0;
            // For example, a start stored at 1,000 ms past the epoch formats as
            // 1970-01-01T00:00:01.000Z.
            timestamp = APP_LAST_STARTED == 0 ? "Never" : dateFormat.format(APP_LAST_STARTED);
            jsonEventInfo.put("lastStarted", timestamp);
            timestamp = APP_LAST_PAUSED == 0 ? "Never" : dateFormat.format(APP_LAST_PAUSED);
            jsonEventInfo.put("lastPaused", timestamp);

            if (APP_LAST_PAUSED > 0) {
                // Whole seconds since the last pause, truncated by integer division: 90,500 ms
                // gives 90.
                jsonEventInfo.put("timeSincePause", (System.currentTimeMillis() - APP_LAST_PAUSED) / 1000L);
            }
            if (APP_LAST_STARTED > 0) {
                jsonEventInfo.put("lastSessionDuration", (System.currentTimeMillis() - APP_LAST_STARTED) / 1000L);
            }

            // Comma-joined list of the ABIs the device supports, reported alongside the failure
            // below.
            jsonEventInfo.put("supported", TextUtils.join(",", Build.SUPPORTED_ABIS));
            jsonEventInfo.put("type", th.getClass().getName());
            jsonEventInfo.put("message", th.getMessage());
            jsonEventInfo.put("stacktrace", android.util.Log.getStackTraceString(th));
            jsonEventInfo.put("ldPath", ldPath);
            jsonEventInfo.put("signatures", getSignatureHashes());
            jsonEventInfo.put("userAgentString", getUserAgent());

            jsonEvent.put("eventInfo", jsonEventInfo);
            JSONArray jsonAllEvents2 = new JSONArray();
            // The events array holds exactly this one event.
            jsonAllEvents2.put(0, jsonEvent);
            jsonAllEvents = jsonAllEvents2;

            jsonObject.put("events", jsonAllEvents);
            jsonObject.put("objectId", "urn:uuid:" + UUID.randomUUID());
        }
        catch (Exception e) {
            Log.e(logTag, "createErrorJson()", e);
        }
        return jsonObject;
    }

    /**
     * MD5 of the stored device ID's bytes in the platform default charset, written as hex with no
     * zero padding, so a byte 0x0A adds "a" and 0xFF adds "ff" and the result can be shorter than
     * 32 characters. Returns "Unknown" if MD5 is unavailable.
     */
    public static String computeDeviceIdHash() {
        String deviceId = DeviceCredentialStore.getInstance().getDeviceId();

        try
        {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(deviceId.getBytes());
            byte[] bytes = md.digest();

            StringBuilder sb = new StringBuilder();
            // b & 255 maps the signed byte to 0-255 before formatting, so 0xFF gives "ff" rather
            // than a negative value.
            for(byte b: bytes) sb.append(Integer.toHexString(b & 255));
            return sb.toString();
        }
        catch (NoSuchAlgorithmException e)
        {
            Log.e(logTag, "Error getting deviceIdHash", e);
            return "Unknown";
        }
    }

    /**
     * Devices accepted by DeviceFlags.isSupported() report ANDROID_BTSD whatever their form
     * factor; other devices are split on TVEApplication.isPhone().
     */
    public static String getClientType() {
        if (DeviceFlags.isSupported()) return "ANDROID_BTSD";

        return TVEApplication.getInstance().isPhone() ? "ANDROID_MOBILE" : "ANDROID_TABLET";
    }

    /**
     * Appends the hashCode() of each signing Signature followed by a comma, e.g. "123,-456,".
     * Gives an empty string if there are no signatures and "Unknown" if the package lookup throws
     * NameNotFoundException; other throwables propagate.
     */
    @SuppressLint("PackageManagerGetSignatures")
    public static String getSignatureHashes() {
        Signature[] sigs;
        TVEApplication tveApp = TVEApplication.getInstance();

        StringBuilder sb = new StringBuilder();
        try {
            // SigningInfo exists from API 28; older releases only expose the signatures field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                sigs = getSigningSignatures(tveApp);
            }  else {
                sigs = getLegacySignatures(tveApp);
            }

            for (Signature sig : sigs) {
                sb.append(sig.hashCode());
                sb.append(",");
            }
        } catch (PackageManager.NameNotFoundException e) {
            return "Unknown";
        }

        return sb.toString();
    }

    /**
     * With several signers the current APK signers are returned. With one signer the certificate
     * history is returned, which also lists earlier certificates if the key was rotated. Any
     * throwable is rethrown unchanged through sneakyThrow.
     */
    public static Signature[] getSigningSignatures(Context context) throws PackageManager.NameNotFoundException {
        try {
            @SuppressLint("PackageManagerGetSignatures") PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES);

            SigningInfo signingInfo = packageInfo.signingInfo;
            if (signingInfo.hasMultipleSigners()) {
                return signingInfo.getApkContentsSigners();
            }
            return signingInfo.getSigningCertificateHistory();
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword only satisfies the compiler, and the
            // throws clause lets callers catch NameNotFoundException.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Path for releases before P, reading PackageInfo.signatures; errors are rethrown as in
     * getSigningSignatures.
     */
    @SuppressLint("PackageManagerGetSignatures")
    public static Signature[] getLegacySignatures(Context context) throws PackageManager.NameNotFoundException {
        try {
            return context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES)
                    .signatures;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Produces e.g. "otg/VERSION (MAKER MODEL; ANDROID; android.client)", with "sport" in place of
     * "otg" on devices accepted by DeviceFlags.isSupported().
     */
    public static String getUserAgent() {
        String product = DeviceFlags.isSupported() ? "sport" : "otg";
        return String.format(
                "%s/%s (%s %s; %s; android.client)",
                product,
                TVEApplication.appVersionName,
                Build.MANUFACTURER,
                Build.MODEL,
                TVEApplication.androidVersionString
        );
    }

    /**
     * Set once any report starts and never cleared in this class.
     */
    public static boolean abiFailureReported = false;
    public static void reportAbiFailure(Context context, Throwable th, String ldPath) {
        // Set before the JSON is built, so it is true even if building or sending fails.
        abiFailureReported = true;
        JSONObject json = createErrorJson2(context, th, ldPath);
        (new ErrorReportTask(json.toString())).execute();
    }

    // Rethrows any throwable without it being declared
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the inferred type variable is unchecked and erased, so any throwable,
        // checked or not, is thrown as is.
        throw (T) thrown;
    }

    /**
     * Posts the JSON body once on a background thread; onPostExecute does nothing, so the outcome
     * only reaches the log.
     */
    public static class ErrorReportTask extends AsyncTask<Void, Void, Void> {
        public final String json;
        public ErrorReportTask(String str) { this.json = str; }

        @Override
        public Void doInBackground(Void... params) {
            Log.e(logTag, "Logging JSON to server:" + this.json);
            try {
                URL url = new URL(TVEApplication.getInstance().getString(R.string.mis_url_prod));

                // Wrapped by Firebase Performance so the request is measured; if the resource is
                // not an http or https URL the cast fails and the catch below logs it.
                HttpURLConnection urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                try {
                urlConnection.setRequestMethod("POST");
                urlConnection.setRequestProperty("Content-Type", "application/json");

                OutputStream outputStream = new BufferedOutputStream(urlConnection.getOutputStream());
                // The body is written as UTF-8, and closing the streams before reading the
                // response completes the request body.
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));

                writer.write(this.json);
                writer.flush();
                writer.close();
                outputStream.close();

                // Reading the response code sends the request and waits for the reply; the code is
                // only logged, so a failing status is not retried.
                int responseCode = urlConnection.getResponseCode();
                Log.d(logTag, "Response:" + responseCode);
                } finally {
                    // Runs whether or not writing failed, releasing the connection.
                    urlConnection.disconnect();
                }

            }  catch (Exception e) {
                // Any failure, such as a malformed URL or a network error, is logged by message
                // only and the report is dropped.
                Log.e(logTag, e.getMessage());
            }

            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {}
    }

    /**
     * Explains that installation failed and offers the Play Store page, closing the app and, in
     * logging builds, uploading logs; any dismissal or cancel also finishes the host activity.
     */
    public static class AbiFailDialog extends DialogFragment
    {
        private void launchStoreAndDismiss(Intent intent, DialogInterface di, int arg1) {
            startActivity(intent);
            di.dismiss();
        }

        /**
         * Closes the dialog first, then asks the application to exit.
         */
        public static void dismissAndShutdown(DialogInterface di, int arg1) {
            di.dismiss();
            TVEApplication.getInstance().exitApplication();
        }

        public static void sendLogs(DialogInterface di, int arg1) {
            // Starts a log upload tagged ABIFAIL; this handler does not dismiss the dialog itself.
            new LogUploadTask("ABIFAIL").execute();
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Context context = getActivity();
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("Welcome!");
            // The message gets the store name, the SD card hint (empty unless the app is installed
            // on SD card) and the code GM012.
            builder.setMessage(String.format("Unfortunately, this app has failed to install correctly.\nPlease uninstall the app and then reinstall from the %s.%s (%s)", "Google Play Store", getSdCardHint(), "GM012"));
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // The Uninstall button appears only if some activity can open the Play Store link, so
            // startActivity is never called without a handler.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                builder.setPositiveButton("Uninstall", (d, w) -> this.launchStoreAndDismiss(intent, d, w));
            }

            builder.setNegativeButton("Close", AbiFailureReporter.AbiFailDialog::dismissAndShutdown);
            // Send logs is offered only in builds where Log.isLoggingBuild() is true.
            if (Log.isLoggingBuild()) {
                builder.setNeutralButton(R.string.send_logs, AbiFailureReporter.AbiFailDialog::sendLogs);
            }

            return builder.create();
        }

        @Override
        public void onCancel(DialogInterface di) {
            // getActivity() is null once the fragment is detached, so finish is skipped then.
            if (getActivity() != null) {
                getActivity().finish();
            }
        }

        @Override
        public void onDismiss(final DialogInterface di) {
            // Dismissing the dialog with any button also finishes the activity, so the user leaves
            // that screen.
            if (getActivity() != null) {
                getActivity().finish();
            }
        }

        public final String getSdCardHint() {
            return isInstalledOnSdCard()
                    ? " If that doesn't work, please try installing the app to internal storage instead of your SD card."
                    : "";
        }

        /**
         * Returns false when there is no context or the package lookup fails; otherwise it tests
         * bit 262144 of the application's flags.
         */
        public final boolean isInstalledOnSdCard() {
            if (this.getContext() == null) {
                return false;
            }
            PackageManager manager = this.getContext().getPackageManager();
            try {
                return (manager.getPackageInfo(this.getContext().getPackageName(), 0).applicationInfo.flags & 262144) == 262144;
            } catch (PackageManager.NameNotFoundException ignored) {
                return false;
            }
        }
    }
}
