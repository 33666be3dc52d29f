package com.evnono.clearvrhelpers;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.Toast;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.evnono.clearvrcorewrapper.ClearVRMessage;
import com.evnono.clearvrcorewrapper.ContentItem;
import com.evnono.clearvrenums.ClearVRDRMLicenseServerTypes;
import com.evnono.clearvrenums.ClearVRMessageCodes;
import com.evnono.clearvrenums.ClearVRMessageTypes;
import com.evnono.clearvrplayer.ContentFormat;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is a collection of useful static helper functions.
 */
public class Helpers {

    /**
     * The main tag this class will use for logging.
     */
    private static final String TAG = "ClearVR-Helpers";


    /**
     * Convenience function to append one object to an existing array of objects. This is useful e.g. for
     * collecting results.
     *
     * @param argArrayIn array to be extended
     * @param argObjectToAppend object to append to the array.
     * @return Object[] object array that contains `argObjectToAppend` as its last member.
     */
    public static Object[] appendObject(Object[] argArrayIn, Object argObjectToAppend) {
        // The input array is never modified; a new Object[] is always returned. A null input is
        // treated as empty, so the result then holds only the appended object.
        List<Object> tmp;
        if (argArrayIn != null) {
            tmp = new ArrayList<>(Arrays.asList(argArrayIn));
        } else {
            tmp = new ArrayList<>();
        }
        tmp.add(argObjectToAppend);
        return tmp.toArray();
    }

    /**
     * Convenience function to convert known media projection types to the corresponding ContentFormat.
     *
     * @param argMediaProjectionType the media projection type string
     * @return the matching ContentFormat, or ContentFormat.Unknown if the type is not recognized
     */
    public static ContentFormat convertMediaProjectionTypeToContentFormat (String argMediaProjectionType) {
        // Matching is exact and case-sensitive, so "Planar" falls through to Unknown. Any
        // unrecognized value, including an empty string, logs a warning and yields
        // ContentFormat.Unknown rather than throwing.
        switch (argMediaProjectionType) {
            case "planar":
                return ContentFormat.Planar;
            case "rectilinear":
                return ContentFormat.MonoscopicRectilinear;
            case "180-erp-mono":
                return ContentFormat.MonoscopicERP180;
            case "180-erp-stereo-sbs":
                return ContentFormat.StereoscopicERP180SBS;
            case "360-erp-mono":
                return ContentFormat.MonoscopicERP360;
            case "360-erp-stereo-tb":
                return ContentFormat.StereoscopicERP360TB;
            case "180-cubemap-mono":
                return ContentFormat.Monoscopic180;
            case "180-cubemap-stereo":
                return ContentFormat.Stereoscopic180;
            case "360-cubemap-mono":
                return ContentFormat.Monoscopic360;
            case "360-cubemap-stereo":
                return ContentFormat.Stereoscopic360;
            case "fish-eye-mono":
                return ContentFormat.MonoscopicFishEye;
            case "fish-eye-stereo-sbs":
                return ContentFormat.StereoscopicFishEyeSBS;
            case "rectilinear-stereo-sbs":
                return ContentFormat.StereoscopicRectilinearSBS;
            case "rectilinear-stereo-tb":
                return ContentFormat.StereoscopicRectilinearTB;
            default:
                Log.w(TAG, String.format("[ClearVR] Unable to convert %s into a valid content format. Assuming default value: Unknown.", argMediaProjectionType));
                return ContentFormat.Unknown;
        }
    }

    /**
     * Convenience function to dismiss a progress dialog in such a way that it won't crash your app.
     *
     * @param argActivity the activity that spawned the progress dialog.
     * @param argProgressDialog the progress dialog
     */
    public static void dismissProgressDialog(Activity argActivity, final ProgressDialog argProgressDialog) {
        // The dismissal is only scheduled when the dialog is still showing and the activity is not
        // finishing. Dismissing a dialog whose window belongs to a finishing activity is what this
        // guard avoids.
        if (argProgressDialog.isShowing() && !argActivity.isFinishing()) {
            // dismiss() is posted to the UI thread so this helper can be called from any thread.
            argActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    argProgressDialog.dismiss();
                }
            });
        }
    }

    /**
     * Convenience function to locate and read a DRM license file from the given folder. The first
     * file with extension .tml found in the specified argFolder is read.
     *
     * @param argFolder the folder to search
     * @return the contents of the license file
     * @throws IOException if no license file was found or it could not be read
     */
    private static byte[] findAndReadLicenseFile(String argFolder) throws IOException {
        // Only the first entry of the listing is used, and the listing order comes from
        // File.listFiles(). With several .tml files, which one wins is not controlled here.
        List<String> licenseFiles = findLicenseFiles(argFolder);
        byte[] data = null;
        // An empty folder, or one with no .tml files, ends in an IOException rather than a null
        // return.
        if (licenseFiles.size() > 0) {
            data = readFile(licenseFiles.get(0));
            if (data == null)
                throw new IOException("License file appears to be empty or could not be read.");
            return data;
        } else {
            throw new IOException("No license files found. Please make sure that the license file is stored in the appropriate location and that the application had access to read from storage.");
        }
    }

    /**
     * Convenience helper function to search a folder for all included DRM license files (*.tml). It
     * will not recurse, i.e. only files in the root of the specified folder are returned.
     *
     * @param argFolder the folder to search for files with extension .tml
     * @return a list of all files found
     */
    private static List<String> findLicenseFiles(String argFolder) {
        // A trailing '/' is ensured so the returned entries are usable paths. For example,
        // "/sdcard" plus "a.tml" becomes "/sdcard/a.tml".
        if (!argFolder.endsWith("/")) {
            argFolder = argFolder + "/";
        }
        List<String> ret = new ArrayList<String>();
        File storageDir = new File(argFolder);
        // listFiles() lists only the direct children, so sub-folders are not searched.
        File[] files = storageDir.listFiles();
        for (File file : files) {
            // The suffix test is case-sensitive: "LICENSE.TML" is not picked up.
            if (file.getName().endsWith(".tml"))
                ret.add(argFolder + file.getName());
        }
        return ret;
    }

    /**
     * Convenience helper function to convert an array list of custom ContentItemFromJSON array into an array of
     * ContentItem objects.
     *
     * @param argContentItemsParsedFromJSON the array list we wish to convert.
     * @return the passed list as an array of ContentItem objects.
     */
    public static ContentItem[] getAsContentItemArray(ArrayList<ContentItemFromJSON> argContentItemsParsedFromJSON) {
        // The output array has the same length and order as the input list; each element is
        // converted through getAsContentItem().
        ContentItem[] ret = new ContentItem[argContentItemsParsedFromJSON.size()];
        for(int itemIndex = 0; itemIndex< ret.length; itemIndex++) {
            ret[itemIndex] = argContentItemsParsedFromJSON.get(itemIndex).getAsContentItem();
        }
        return ret;
    }

    /**
     * Convenience function to get the initial dimensions of an activity.
     *
     * @param argActivity the activity whose default display is queried
     * @return the display size with the largest dimension as x
     */
    public static Point getDefaultWindowDimensions(Activity argActivity) {
        // The size reported by the default display is used, not the size of the activity's own
        // window.
        Display display = argActivity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Make sure that we always return the largest of the two dimensions as the first result.
        if (size.x < size.y) {
            int tmp = size.x;
            size.x = size.y;
            size.y = tmp;
        }
        return size;
    }


    /**
     * Convenience function that converts the size of a view into a Point.
     *
     * @param argView the view to measure
     * @return the dimensions of the view, with the largest dimension as x
     */
    public static Point getDimensionsFromView(View argView) {
        // getWidth()/getHeight() are 0 until the view has been laid out, so calling this too early
        // gives (0, 0).
        Point p = new Point();
        p.x = argView.getWidth();
        p.y = argView.getHeight();
        // Like the display variant, the larger side always ends up in x.
        if (p.x < p.y) {
            int tmp = p.x;
            p.x = p.y;
            p.y = tmp;
        }
        return p;
    }


    /**
     * Convenience function to safely obtain a double from the given JSONObject.
     *
     * @param argJSONObject the JSON object to retrieve the value from
     * @param argKey the key to retrieve
     * @return the double value thereby obtained or 0.0 if the value could not be retrieved safely, i.e. it does not exist or is empty.
     */
    public static double getDoubleValueFromJSONObjectKeySafely(JSONObject argJSONObject, String argKey) {
        // A missing key, an empty value and a non-numeric value all give 0.0, so a caller cannot
        // tell them apart from a real 0.
        double ret = 0.0;
        try {
            // The emptiness check reads the value as a string first. This keeps "" from reaching
            // getDouble(), which would fail on it.
            if(hasJSONObjectKeyAndIsValueNotEmpty(argJSONObject, argKey)) {
                ret = argJSONObject.getDouble(argKey);
            }

        } catch (JSONException e) {
            // Nothing to do, we will simply return the default value.
        }
        return ret;
    }


    /**
     * Convenience function to safely obtain a float from the given JSONObject.
     *
     * @param argJSONObject the JSON object to retrieve the value from
     * @param argKey the key to retrieve
     * @return the float value thereby obtained or 0.0 if the value could not be retrieved safely, i.e. it does not exist or is empty.
     */
    public static float getFloatValueFromJSONObjectKeySafely(JSONObject argJSONObject, String argKey) {
        // The value is parsed as a double and narrowed at the end, so precision beyond float range
        // is lost silently.
        double doubleValue = 0.0;
        try {
            if(hasJSONObjectKeyAndIsValueNotEmpty(argJSONObject, argKey)) {
                // Missing, empty and unparseable values all leave the default of 0.
                doubleValue = argJSONObject.getDouble(argKey);
            }

        } catch (JSONException e) {
            // Nothing to do, we will simply return the default value.
        }
        return (float) doubleValue;
    }


    /**
     * Convenience function to safely obtain an int from the given JSONObject.
     *
     * @param argJSONObject the JSON object to retrieve the value from
     * @param argKey the key to retrieve
     * @return the int value thereby obtained or 0 if the value could not be retrieved safely, i.e. it does not exist or is empty.
     */
    public static int getIntValueFromJSONObjectKeySafely(JSONObject argJSONObject, String argKey) {
        // A missing, empty or unparseable value returns 0.
        int ret = 0;
        try {
            if(hasJSONObjectKeyAndIsValueNotEmpty(argJSONObject, argKey)) {
                // JSONObject.getInt() also accepts numeric strings and truncates doubles, so "3.9"
                // yields 3.
                ret = argJSONObject.getInt(argKey);
            }

        } catch (JSONException e) {
            // Nothing to do, we will simply return the default value.
        }
        return ret;
    }


    /**
     * Convenience function to safely obtain a String from the given JSONObject.
     *
     * @param argJSONObject the JSON object to retrieve the value from
     * @param argKey the key to retrieve
     * @return the String value thereby obtained or an empty string if the value could not be retrieved safely, i.e. it does not exist or is empty.
     */
    public static String getStringValueFromJSONObjectKeySafely(JSONObject argJSONObject, String argKey) {
        // The empty string doubles as the "absent" marker. A key that is present with value "" is
        // indistinguishable from a missing key.
        String ret = "";
        try {
            if(hasJSONObjectKeyAndIsValueNotEmpty(argJSONObject, argKey)) {
                ret = argJSONObject.getString(argKey);
            }
        } catch (JSONException e) {
            // Nothing to do, we will simply return the default value.
        }
        return ret;
    }


    /**
     * Convenience function to safely check if a given JSONObject key exists and its value is not empty.
     *
     * @param argJSONObject the JSON object to perform the check on
     * @param argKey the key to check for
     * @return true if the value is safe, i.e. it exists and is not empty. False otherwise.
     */
    private static boolean hasJSONObjectKeyAndIsValueNotEmpty(JSONObject argJSONObject, String argKey) {
        boolean ret = false;
        try {
            // getString() coerces non-string values to text, so a number or boolean counts as
            // non-empty. A JSON null does not throw here: it is coerced to the text "null", so it
            // also counts as non-empty.
            if(argJSONObject.has(argKey) && !argJSONObject.getString(argKey).isEmpty()) {
                ret = true;
            }
        } catch (JSONException ignored) {
        }
        return ret;
    }

    /**
     * Convenience function to check whether permissions have been granted, using reflection to
     * find the permission check method.
     *
     * @param argPermissionsRequired array of permissions you need to detect.
     * @param argContext the Context of the application (usually the Activity)
     * @return true if all required permissions have been granted. False otherwise.
     */
    public static boolean hasPermissions(String[] argPermissionsRequired, Context argContext) {
        // This starts as true and is only ever lowered, so an empty permission array returns true.
        // Permissions whose check could not be run at all leave the result unchanged and only
        // produce a warning log.
        boolean resultOverall = true;
        // Each permission is checked on its own. The lookup and the log are rebuilt for every
        // entry, and a warning is emitted for each permission that could not be checked.
        for(int i=0; i < argPermissionsRequired.length; i++) {
            String permissionRequired = argPermissionsRequired[i];
            boolean resultOverallStop = false;
            // The class is resolved by name at runtime, so this helper does not need a
            // compile-time dependency on androidx.
            String[] classesToSearch = new String[]{
                    "androidx.core.content.ContextCompat",
                    "androidx.core.content.ContextCompat"
            };
            StringBuilder detailedLog = new StringBuilder("");
            for(String classToSearch : classesToSearch) {
                Class processor = null;
                try {
                    detailedLog.append(String.format("Looking for class: '%s'...\n", classToSearch));
                    processor = Class.forName(classToSearch);
                    detailedLog.append(String.format("Looking for class: '%s'... FOUND!\n", classToSearch));
                } catch (ClassNotFoundException err) {
                    detailedLog.append(String.format("Looking for class: '%s'... FAILED! Exception: %s\n", classToSearch, Log.getStackTraceString(err)));
                }
                if(processor != null) {
                    Method processPacketMethod = null;
                    try {
                        detailedLog.append(String.format("Looking for method: '%s' on class: '%s'...\n", "checkSelfPermission", classToSearch));
                        processPacketMethod = processor.getMethod("checkSelfPermission", new Class[]{Context.class, String.class});
                        detailedLog.append(String.format("Looking for method: '%s' on class: '%s'. FOUND!\n", "checkSelfPermission", classToSearch));
                    } catch (NoSuchMethodException err) {
                        detailedLog.append(String.format("Looking for method: '%s' on class: '%s'. FAILED! Exception: %s\n", "checkSelfPermission", classToSearch, Log.getStackTraceString(err)));
                    }
                    if (processPacketMethod != null) {
                        try {
                            detailedLog.append(String.format("Invoking method: '%s' on class: '%s' with arguments '%s' and '%s'...\n", "checkSelfPermission", classToSearch, argContext, permissionRequired));
                            // The checkSelfPermission method is static, so the target is null; its
                            // int result is compared against PackageManager.PERMISSION_GRANTED.
                            int resultUser = (int) processPacketMethod.invoke(null, argContext, permissionRequired);
                            detailedLog.append(String.format("Invoking method: '%s' on class: '%s' with arguments '%s' and '%s'... SUCCESS!\n", "checkSelfPermission", classToSearch, argContext, permissionRequired));
                            if(resultUser != PackageManager.PERMISSION_GRANTED) {
                                resultOverall = false;
                            }
                            // Reaching this line means a definite answer was obtained, whether
                            // granted or not. This stops trying further candidate classes and
                            // suppresses the warning.
                            resultOverallStop = true;
                        } catch (IllegalAccessException | InvocationTargetException err) {
                            detailedLog.append(String.format("Invoking method: '%s' on class: '%s' with arguments '%s' and '%s'... FAILED! Exception: %s\n", "checkSelfPermission", classToSearch, argContext, permissionRequired, Log.getStackTraceString(err)));
                        } catch (Exception err) {
                            detailedLog.append(String.format("Invoking method: '%s' on class: '%s' with arguments '%s' and '%s'... FAILED! Generic exception: %s\n", "checkSelfPermission", classToSearch, argContext, permissionRequired, Log.getStackTraceString(err)));
                        }
                        if(resultOverallStop) {
                            break;
                        }
                    }
                }
            }
            // The detailed trace is only logged when no candidate produced an answer.
            if(!resultOverallStop) {
                Log.w(TAG, String.format("[ClearVR] An exception was thrown while detecting application permissions. Detailed log:\n %s\n", detailedLog.toString()));
            }
        }
        return resultOverall;
    }


    /**
     * Convenience function which enables you to print long strings to logcat without any truncation.
     * @param tag The logging tag
     * @param msg The message to print
     */
    public static void largeLog(String tag, String msg) {
        // 4000 characters is the per-call chunk size used here, so each Log.d() call stays below
        // logcat's line limit.
        if (msg.length() > 4000) {
            String chunk = msg.substring(0, 4000);
            int breakIndex = 4000;
            int newLineAt = chunk.lastIndexOf('\n');
            // A chunk is cut at its last newline only if that newline lies in the second half of
            // the chunk (index 2000 or later), so chunks never get very short. For example, with a
            // 9000-character message whose last newline in the first 4000 characters is at 3500,
            // characters 0..3499 are logged first. The rest, starting with that newline, is then
            // handled recursively. Without a late newline the text is cut hard at 4000.
            if(newLineAt >= (breakIndex/2)) {
                breakIndex = newLineAt;
                chunk =chunk.substring(0, newLineAt);
            }
            Log.d(tag, chunk);
            // The " \n" prefix starts each follow-up chunk on a fresh line. Since the remainder
            // also keeps its own leading newline when cut at one, the chunks stay visually
            // separate. Each recursion consumes at least 2000 characters, so it always ends.
            largeLog(tag, " \n"+msg.substring(breakIndex));
        } else {
            Log.d(tag, msg);
        }
    }

    /**
     * Convenience function which can be used to load a previously exported JSON list of content items for bulk testing.
     * The res/raw folder is searched first, then local storage; if neither contains the file, it is downloaded as a URL.
     *
     * @param argResOrAssetsPath the file path or URL of the JSON file to parse.
     * @param argLoadContentListInterface the callback interface
     */
    public static void loadContentList(String argResOrAssetsPath, LoadContentListInterface argLoadContentListInterface, Activity argActivity, boolean argShowProgressDialog) {
        // The sources are tried in a fixed order: res/raw first, then local storage, then the
        // network. A null result from one step is what moves the search on to the next.
        byte[] fileContent = new byte[0];
        try {
            fileContent = readFileFromResRawFolder(argResOrAssetsPath, argActivity);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // readFileFromResRawFolder() returns null when no raw resource matches, which is what
        // triggers the local-storage attempt.
        if (fileContent == null) {
            try {
                // Any failure to read from local storage is swallowed; fileContent stays null and
                // the path is then treated as a URL.
                fileContent = readFileFromLocalStorage(argResOrAssetsPath, argActivity);
            } catch (Exception ignored) {
            }
        }
        if (fileContent != null) {
            // Content read locally is decoded as UTF-8, matching how the download path reads its
            // stream.
            parseJsonToContentItemList(argResOrAssetsPath, new String(fileContent, StandardCharsets.UTF_8), argLoadContentListInterface, argActivity);
        } else {
            loadContentListFromURL(argResOrAssetsPath, argLoadContentListInterface, argActivity, argShowProgressDialog);
        }
    }

    /**
     * Downloads a content list from a URL. A URL ending in .txt is expected to contain the URL of the actual
     * JSON content list, which is downloaded in a second step.
     */
    private static void loadContentListFromURL(String argUrl, final LoadContentListInterface argLoadContentListInterface, Activity argActivity, final boolean argShowProgressDialog) {
        // A .txt URL is an indirection: its downloaded body is used, unmodified, as the URL of the
        // real list. So the body must contain only that URL; surrounding text or whitespace
        // becomes part of it.
        if (argUrl.endsWith(".txt")) {
            new DownloadFileFromURL(argUrl, argActivity, argShowProgressDialog, new DownloadCompleted() {
                @Override
                public void cbDownloadComplete(String argTxtUrl, Activity argTxtActivity, ClearVRMessage argCallbackMessage, String argContent) {
                    // A failed first download is reported straight to the caller with a null list.
                    // The second download's outcome always goes through
                    // parseJsonToContentItemList.
                    if (argCallbackMessage.getIsSuccess()) {
                        new DownloadFileFromURL(argContent, argTxtActivity, argShowProgressDialog, new DownloadCompleted() {
                            @Override
                            public void cbDownloadComplete(String argListUrl, Activity argListActivity, ClearVRMessage argListMessage, String argListContent) {
                                // A failed second download arrives here with null content, and the
                                // parser then reports it as an empty list.
                                Helpers.parseJsonToContentItemList(argListUrl, argListContent, argLoadContentListInterface, argListActivity);
                            }
                        });
                    } else {
                        argLoadContentListInterface.cbLoadContentCompleted(argCallbackMessage, null);
                    }
                }
            });
        } else {
            new DownloadFileFromURL(argUrl, argActivity, argShowProgressDialog, new DownloadCompleted() {
                @Override
                public void cbDownloadComplete(String argListUrl, Activity argListActivity, ClearVRMessage argCallbackMessage, String argContent) {
                    // On failure the content is null, so the error surfaces as an "appears to be
                    // empty" message rather than the download error itself.
                    Helpers.parseJsonToContentItemList(argListUrl, argContent, argLoadContentListInterface, argListActivity);
                }
            });
        }
    }


    /**
     * Convenience interface which the DownloadFileFromURL class will use to report results to.
     */
    public interface DownloadCompleted {
        /**
         * Implementations receive null content on failure and must check
         * argCallbackMessage.getIsSuccess() before using argContent.
         */
        void cbDownloadComplete(String argUrl, Activity argActivity, ClearVRMessage argCallbackMessage, String argContent);
    }


    /**
     * This class is used to download a json file from a URL. It will run in a background thread
     * and optionally display a progress dialog to the user while loading.
     */
    public static class DownloadFileFromURL extends AsyncTask<Object, Object, Object> {
        public Activity activity;
        public final String url;
        public ProgressDialog pDialog = null;
        public DownloadCompleted downloadCompleted = null;
        public String jsonData = "";
        public String errorMessage = null;
        public final boolean showProgressDialog;

        /**
         * Construction starts the download immediately via execute(), so the object must be
         * created on the main thread, as AsyncTask requires. Each instance runs exactly once.
         */
        public DownloadFileFromURL(final String argUrl, final Activity argActivity, boolean argShowProgressDialog, DownloadCompleted argDownloadCompleted) {
            this.url = argUrl;
            this.showProgressDialog = argShowProgressDialog;
            this.activity = argActivity;
            this.downloadCompleted = argDownloadCompleted;
            // The null check comes after the fields are assigned but before execute(), so a
            // missing callback never starts a download.
            if (argDownloadCompleted == null) {
                throw new RuntimeException("[ClearVR] You must specify the callback interface.");
            }
            this.execute(argUrl);
        }

        @Override
        public Object doInBackground(Object[] argParams) {
            try {
                // The URL is taken from the execute() argument, which is always the same value as
                // the url field.
                URL url = new URL((String) argParams[0]);
                URLConnection urlConnection = (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                //noinspection IOStreamConstructor
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream(), "UTF-8"))) {
                    String line = null;
                    // readLine() strips line terminators, so multi-line content is joined without
                    // newlines. JSON is unaffected by this, and for the .txt indirection the URL comes
                    // out on one line.
                    while ((line = reader.readLine()) != null) {
                        jsonData = jsonData + line;
                    }
                }
            } catch (Exception err) {
                // Any failure, including a malformed URL or an HTTP error stream, is recorded here
                // instead of thrown. Its presence decides the outcome in onPostExecute.
                errorMessage = err.getLocalizedMessage() != null ? err.getLocalizedMessage() : err.toString();
            }
            return null;
        }

        @Override
        public void onPostExecute(Object result) {
            // pDialog is only non-null when a progress dialog was requested in onPreExecute.
            if (pDialog != null) {
                Helpers.dismissProgressDialog(activity, pDialog);
            }
            if (errorMessage != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        downloadCompleted.cbDownloadComplete(url, activity, new ClearVRMessage(ClearVRMessageTypes.FatalError, ClearVRMessageCodes.GenericFatalError, String.format("An error occurred while downloading content list. Error: %s, ", errorMessage), false), null);
                    }
                });
            } else {
                // onPostExecute already runs on the UI thread, so the success callback is invoked
                // directly.
                downloadCompleted.cbDownloadComplete(url, activity, ClearVRMessage.getGenericOKMessage(),jsonData);
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            if (showProgressDialog) {
                // onPreExecute runs on the UI thread.
                pDialog = showProgressDialog(activity, "Loading content list. Please wait...");
            }
        }
    }

    /**
     * Masks a string for logging, revealing at most a single character of it.
     *
     * @param argValue the string to mask
     * @return the masked string
     */
    public static String obfuscateString(String argValue) {
        // At most one character, the fourth, is revealed, and only for inputs of length 5 or more.
        // For example, "abcdefg" becomes "***d***" and "abc" becomes "****". Null yields "<null>",
        // and an empty string is returned unchanged.
        if (argValue == null) return "<null>";
        if (argValue.length() == 0) {
            return argValue;
        } else if (argValue.length() < 5) {
            return "****";
        } else {
            return String.format("***%s***", argValue.substring(3, Math.min(4, argValue.length())));
        }
    }

    /**
     * Convenience function to make converting to milliseconds to a human readable format easy.
     *
     * @param argMilliseconds the millisecond time to convert
     * @return a string containing the passed value in time hh:mm:ss.SSS
     */
    @SuppressLint("DefaultLocale")
    public static String prettyPrintMilliseconds(long argMilliseconds) {
        // Hours are not wrapped into days. For example, 3723456 ms prints as "01:02:03.456" and
        // 90000000 ms as "25:00:00.000". Negative input produces negative fields.
        return String.format("%02d:%02d:%02d.%03d",
                TimeUnit.MILLISECONDS.toHours(argMilliseconds),
                TimeUnit.MILLISECONDS.toMinutes(argMilliseconds) % TimeUnit.HOURS.toMinutes(1),
                TimeUnit.MILLISECONDS.toSeconds(argMilliseconds) % TimeUnit.MINUTES.toSeconds(1),
                TimeUnit.MILLISECONDS.toMillis(argMilliseconds) % TimeUnit.SECONDS.toMillis(1)
        );
    }

    /**
     * Convenience function to convert a JSON string to a content item list
     *
     * @param argFilePath the path that jsonData was loaded from.
     * @param jsonData the JSON data to convert
     * @param argLoadContentListInterface the interface to notify result to.
     * @param argActivity the activity owning the call.
     */
    private static void parseJsonToContentItemList(final String argFilePath, String jsonData, final LoadContentListInterface argLoadContentListInterface, final Activity argActivity) {
        // Null or empty content is reported as a failure with a null list; all callbacks are
        // delivered on the UI thread.
        if (jsonData == null || jsonData.isEmpty()) {
            argActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    argLoadContentListInterface.cbLoadContentCompleted(new ClearVRMessage(
                            ClearVRMessageTypes.FatalError,
                            ClearVRMessageCodes.GenericFatalError, String.format("Content item list at %s appears to be empty.", argFilePath), false
                    ), null);
                }
            });
            return;
        }
        final ArrayList<ContentItemFromJSON> parsedContentItemsList = new ArrayList<>();
        try {
            String externalSDCardInJSON;
            // Path where to find the external SD Card in the JSON file:
            try {
                // The SD-card root is optional: any failure, including the key being absent, falls
                // back to "". That empty value makes the placeholder replacement below remove
                // "/EXTERNAL_SD_CARD/" entirely.
                externalSDCardInJSON = new JSONObject(jsonData).getString("external_sd_card_path");
            } catch (Exception ignored) {
                externalSDCardInJSON = "";
            }

            // The whole document is parsed a second time here. A missing "content_items" array
            // fails the entire list, not just one item.
            JSONArray contentItems = new JSONObject(jsonData).getJSONArray("content_items");
            for (int i = 0; i < contentItems.length(); i++) {
                JSONObject item = contentItems.getJSONObject(i);
                // The manifest URL can be stored under one of 3 keys: url, manifestUrl or manifest_url.
                String url = "";
                // The first key present wins, in the order url, manifestUrl, manifest_url.
                if (item.has("url")) {
                    url = item.getString("url");
                } else if (item.has("manifestUrl")) {
                    url = item.getString("manifestUrl");
                } else if (item.has("manifest_url")) {
                    url = item.getString("manifest_url");
                }
                // An item without a URL aborts the whole list through the outer catch; none of the
                // items parsed so far are delivered.
                if (url.isEmpty())
                    throw new JSONException(String.format("Item %s in content list %s does not contain required 'url' field.", item.toString(), argFilePath));
                String description = getStringValueFromJSONObjectKeySafely(item, "description");
                String overrideMediaProjectionType = getStringValueFromJSONObjectKeySafely(item, "overrideMediaProjectionType");
                // The replacement runs on the URL after the empty check. Its result may become ""
                // again further down when DRM certificates are missing.
                url = url.replace("/EXTERNAL_SD_CARD/", externalSDCardInJSON);
                DRMInfoFromJSON drmInfo = null;
                // The flag is read as a string, so both JSON true and the text "true" (in any
                // case) enable DRM. Anything else leaves drmInfo null.
                if (item.has("requires_drm") && Boolean.parseBoolean(item.getString("requires_drm"))) {
                    ClearVRDRMLicenseServerTypes drmPlayreadyLicenseServerType = ClearVRDRMLicenseServerTypes.Unspecified;
                    if (item.has("drm_license_server_type")) {
                        try {
                            // An unparseable license server type aborts the whole list, whereas an
                            // absent one keeps Unspecified.
                            drmPlayreadyLicenseServerType = ClearVRDRMLicenseServerTypes.getClearVRDRMLicenseServerType(item.getString("drm_license_server_type"));
                        } catch (Exception err) {
                            throw new Exception(String.format("Unable to parse 'drm_license_server_type' field  '%s' into a supported enum. Error: %s", item.getString("drm_license_server_type"), err));
                        }
                    }
                    final String drmUrl = getStringValueFromJSONObjectKeySafely(item, "drm_url");
                    // Reading license token from content list file (if provided)
                    String playreadyTokenFromJson = getStringValueFromJSONObjectKeySafely(item,"token");

                    byte[] drmCertData = null;
                    byte[] drmKeyData = null;
                    byte[] drmCaChainData = null;
                    String drmPassword = "";
                    // Password and certificates are only loaded when no token is provided.
                    if(playreadyTokenFromJson.isEmpty()) {
                        boolean allDrmCertsExist = true;
                        if (item.has("password")) {
                            drmPassword = item.getString("password");
                        }
                        // Load certificate from path:
                        try {
                            // An absent or empty path key yields null without marking failure.
                            // Only a path that is present but unreadable clears allDrmCertsExist.
                            drmCertData = readFileFromLocalStorageByKeyFromJSONObject(item, "certificate", argActivity);
                        } catch (Exception err) {
                            allDrmCertsExist = false;
                        }
                        try {
                            drmKeyData = readFileFromLocalStorageByKeyFromJSONObject(item, "key", argActivity);
                        } catch (Exception err) {
                            allDrmCertsExist = false;
                        }
                        try {
                            drmCaChainData = readFileFromLocalStorageByKeyFromJSONObject(item, "caChain", argActivity);
                        } catch (Exception err) {
                            allDrmCertsExist = false;
                        }
                        // If any of the certs could not be read, the item gets no URL and its description is marked.
                        if (!allDrmCertsExist) {
                            description = "Certs missing - "+description;
                            url = "";
                        }
                    }
                    drmInfo = new DRMInfoFromJSON(drmPlayreadyLicenseServerType, drmUrl, playreadyTokenFromJson, drmCertData, drmKeyData, drmCaChainData, drmPassword);
                }
                FishEyeSettingsFromJSON fishEyeSettingsAsFromJSON = null;
                // Each fish-eye field defaults to 0 when it is missing or unparseable; only a
                // "fish_eye_settings" value that is not an object aborts the list.
                if (item.has("fish_eye_settings")) {
                    JSONObject fishEyeSettingsJSONObject = item.getJSONObject("fish_eye_settings");
                    fishEyeSettingsAsFromJSON = new FishEyeSettingsFromJSON(
                            Helpers.getIntValueFromJSONObjectKeySafely(fishEyeSettingsJSONObject, "camera_and_lens"),
                            Helpers.getIntValueFromJSONObjectKeySafely(fishEyeSettingsJSONObject, "lens_type"),
                            Helpers.getFloatValueFromJSONObjectKeySafely(fishEyeSettingsJSONObject, "focal_length"),
                            Helpers.getFloatValueFromJSONObjectKeySafely(fishEyeSettingsJSONObject, "sensor_pixel_density"),
                            Helpers.getIntValueFromJSONObjectKeySafely(fishEyeSettingsJSONObject, "reference_width"),
                            Helpers.getIntValueFromJSONObjectKeySafely(fishEyeSettingsJSONObject, "reference_height")
                    );
                }
                parsedContentItemsList.add(new ContentItemFromJSON(url, description, drmInfo, overrideMediaProjectionType, fishEyeSettingsAsFromJSON));
            }
        } catch (final Exception e) {
            argActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    argLoadContentListInterface.cbLoadContentCompleted(new ClearVRMessage(
                            ClearVRMessageTypes.FatalError,
                            ClearVRMessageCodes.GenericFatalError, String.format("Errors were reported while loading content list from %s. Error: %s", argFilePath, e), false
                    ), null);
                }
            });
            return;

        }
        // The success path always reports GenericOK together with the item count, even when the
        // count is 0.
        argActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                argLoadContentListInterface.cbLoadContentCompleted(new ClearVRMessage(
                        ClearVRMessageTypes.Info,
                        ClearVRMessageCodes.GenericOK, String.format("Loaded %d content items from %s.", parsedContentItemsList.size(), argFilePath), true
                ), parsedContentItemsList);
            }
        });
    }

    public static byte[] readFile(String filename) throws IOException {
        // The file is read in 1024-byte blocks until EOF, so files of any size are returned in
        // full.
        try (FileInputStream f = new FileInputStream(filename)) {
            byte[] buffer = new byte[1024];
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            for (int nRead; (nRead = f.read(buffer)) != -1; os.write(buffer, 0, nRead))
                ;
            return os.toByteArray();
        }
    }

    /**
     * Reads a file from local storage. If the path contains no '/', it is resolved relative to the
     * root of the external storage directory.
     *
     * @param argPathToFileOrFileName the path to load the file from
     * @return byte[] representation of the loaded file's contents (if successful)
     */
    public static byte[] readFileFromLocalStorage(String argPathToFileOrFileName, Activity argActivity) throws IOException {
        String filePath = argPathToFileOrFileName;
        // A bare file name is resolved against the external storage root. Anything containing '/'
        // is used as given, including relative paths.
        if (!argPathToFileOrFileName.contains("/")) {
            filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + argPathToFileOrFileName;
        }
        InputStream inputStream = argActivity.getContentResolver().openInputStream(Uri.fromFile(new File(filePath)));
        // The buffer is sized from available().
        byte[] buffer = new byte[inputStream.available()];
        inputStream.read(buffer);
        inputStream.close();
        return buffer;
    }

    /**
     * Convenience function which wraps readFileFromLocalStorage() but makes it easy to load DRM certificates, keys etc using a JSONObject.
     *
     * @param argJSONObject the JSONObject to retrieve data from
     * @param argKey the key whose value holds the path to the file (e.g. 'certificate', 'key' or 'caChain')
     * @return a byte[] representation of the file pointed to, or null if the key is missing or empty.
     * @throws Exception if the loading of the file pointed to failed.
     */
    private static byte[] readFileFromLocalStorageByKeyFromJSONObject(JSONObject argJSONObject, String argKey, Activity argActivity) throws Exception{
        // The safe getter decides whether a path is configured; an empty value means "not
        // configured" and yields null rather than an error.
        String keyValue = Helpers.getStringValueFromJSONObjectKeySafely(argJSONObject, argKey);
        if(!keyValue.isEmpty()) {
            try {
                return readFileFromLocalStorage(argJSONObject.getString(argKey), argActivity);
            } catch(Exception err) {
                Log.d(TAG, String.format("Unable to read DRM key '%s' = '%s'. Error: %s", argKey, keyValue, err));
                // The error is logged and rethrown, so the caller still sees the failure and can
                // mark the DRM item.
                throw(err);
            }
        }
        return null;
    }


    /**
     * Convenience function to read a file located in the res/raw folder.
     *
     * @param fileNameWithoutExtension the name of the file; anything after the first '.' is ignored.
     * @return byte[] representation of the file if successful, null if the resource could not be opened.
     */
    private static byte[] readFileFromResRawFolder(String fileNameWithoutExtension, Activity argActivity) throws IOException {
        InputStream inputStream;
        try {
            // Only the part before the first '.' is used as the resource name. For example,
            // "content_list.json" looks up raw/content_list, matching how Android drops extensions
            // from resource names.
            String fileNameWithoutExtensionParsed = fileNameWithoutExtension.split("\\.")[0];
            // getIdentifier() returns 0 for an unknown name. openRawResource(0) then throws, and
            // that lands in the catch as a null result.
            inputStream = argActivity.getResources().openRawResource(argActivity.getResources().getIdentifier(fileNameWithoutExtensionParsed, "raw", argActivity.getPackageName()));
        } catch(Exception err) {
            return null;
        }
        byte[] b = new byte[inputStream.available()];
        inputStream.read(b);
        inputStream.close();
        return b;
    }

    /**
     * Convenience function to read a license file located in the res/raw folder.
     *
     * @param argContext context to read from (normally the Activity).
     * @return byte[] representation of the file if successful.
     * @throws IOException in case of any error. A license file MUST exist for the library to work.
     */
    public static byte[] readLicenseFile(Activity argContext) throws IOException {
        // "license" is the default raw resource name searched for.
        return readLicenseFile("license", argContext);
    }


    /**
     * Convenience function which searches for the given license file in the res/raw folder first and
     * falls back to the first .tml file in the root of external storage.
     *
     * @param argRawResourceName the name of the license file (without extension)
     * @return the license as a byte array or throws IOException in case of any error. A valid license file MUST exist for the library to work.
     */
    public static byte[] readLicenseFile(String argRawResourceName, Activity argContext) throws IOException {
        // Try resources first:
        byte[] licenseFileData = null;
        // An empty name skips the res/raw lookup and goes straight to external storage.
        if (!argRawResourceName.isEmpty()) {
            licenseFileData = Helpers.readFileFromResRawFolder(argRawResourceName, argContext);
        }
        // If that fails, search through local storage (first come first serve):
        if (licenseFileData == null) {
            try {
                // Only the root of external storage is searched; the first .tml entry from the
                // listing is used.
                licenseFileData = findAndReadLicenseFile(Environment.getExternalStorageDirectory().getAbsolutePath());
            } catch (Exception err) {
                throw new IOException(String.format("License file appears to be empty or could not be read. Error: %s", err));
            }
        }
        // licenseFileData is non-null whenever the code gets here, so in practice this method
        // returns data or throws.
        if (licenseFileData != null) {
            return licenseFileData;
        } else {
            throw new IOException("Unable to read license file. Cannot continue.");
        }
    }


    /**
     * Convenience function to read a file located in the res/raw folder.
     *
     * @param fileNameWithoutExtension the name of the file; anything after the first '.' is ignored.
     * @return byte[] representation of the file if successful, null if the resource could not be opened.
     */
    public static byte[] readFileFromResRawFolder(String fileNameWithoutExtension, Context argActivityContext) throws IOException {
        InputStream inputStream;
        try {
            // The behaviour is the same as in the Activity overload, but it accepts any Context.
            String fileNameWithoutExtensionParsed = fileNameWithoutExtension.split("\\.")[0];
            inputStream = argActivityContext.getResources().openRawResource(argActivityContext.getResources().getIdentifier(fileNameWithoutExtensionParsed, "raw", argActivityContext.getPackageName()));
        } catch(Exception err) {
            return null;
        }
        byte[] b = new byte[inputStream.available()];
        inputStream.read(b);
        inputStream.close();
        return b;
    }


    /**
     * Convenience function which enables you to remove a given object from the specified argArrayIn.
     *
     * @param argArrayIn array to remove the object from
     * @param argObjectIndexToRemove index of the object to remove from the array.
     * @return Object[] object array that will not contain the object at index `argObjectIndexToRemove`
     */
    public static Object[] removeObject(Object[] argArrayIn, int argObjectIndexToRemove) {
        // Null input is returned as null. An out-of-range index returns the very same array
        // instance, not a copy.
        if (argArrayIn == null) {
            return argArrayIn;
        }
        if (argObjectIndexToRemove < argArrayIn.length && argObjectIndexToRemove >= 0) {
            List<Object> tmp = new ArrayList<Object>(Arrays.asList(argArrayIn));
            // Because tmp is a List<Object> and the argument is an int, the remove(int index)
            // overload is chosen, not remove(Object).
            tmp.remove(argObjectIndexToRemove);
            argArrayIn = tmp.toArray();
        }
        return argArrayIn;
    }

    /**
     * Convenience function to request new permissions to the user, using reflection to find the
     * permission request method.
     *
     * @param argPermissionsRequired array of permissions you wish to acquire.
     * @param argActivity the calling activity
     */
    public static void requestPermissions(String[] argPermissionsRequired, Activity argActivity) {
        // Resolving the class at runtime avoids a compile-time dependency on androidx.
        String[] classesToSearch = new String[]{
                "androidx.core.app.ActivityCompat",
                "androidx.core.app.ActivityCompat"
        };
        StringBuilder detailedLog = new StringBuilder("");
        boolean resultOverallStop = false;
        for(String classToSearch : classesToSearch) {
            Class processor = null;
            try {
                detailedLog.append(String.format("Looking for class: '%s'...\n", classToSearch));
                processor = Class.forName(classToSearch);
                detailedLog.append(String.format("Looking for class: '%s'... FOUND!\n", classToSearch));
            } catch (ClassNotFoundException err) {
                detailedLog.append(String.format("Looking for class: '%s'... FAILED! Exception: %s\n", classToSearch, Log.getStackTraceString(err)));
            }
            if(processor != null) {
                Class strArrClass;
                try {
                    detailedLog.append("Looking for class: 'String[]'...\n");
                    // The String[] class is needed to look up the method by its exact parameter
                    // types.
                    strArrClass = Array.newInstance(String.class, 0).getClass();
                } catch (Exception err) {
                    detailedLog.append(String.format("Looking for class: 'String[]'... FAILED. Exception: %s\n", Log.getStackTraceString(err)));
                    continue;
                }
                detailedLog.append("Looking for class: 'String[]'... FOUND\n");
                Method processPacketMethod = null;
                try {
                    detailedLog.append(String.format("Looking for method: '%s' on class: '%s'...\n", "requestPermissions", classToSearch));
                    processPacketMethod = processor.getMethod("requestPermissions", Activity.class, strArrClass, int.class);
                    detailedLog.append(String.format("Looking for method: '%s' on class: '%s'. FOUND!\n", "requestPermissions", classToSearch));
                } catch (NoSuchMethodException err) {
                    detailedLog.append(String.format("Looking for method: '%s' on class: '%s'. FAILED! Exception: %s\n", "requestPermissions", classToSearch, Log.getStackTraceString(err)));
                }
                if (processPacketMethod != null) {
                    try {
                        detailedLog.append(String.format("Invoking method: '%s' on class: '%s' with arguments '%s' and '%s'...\n", "requestPermissions", classToSearch, argActivity, Arrays.toString(argPermissionsRequired)));
                        // Request code 101 is used for the permission request.
                        processPacketMethod.invoke(null, argActivity, argPermissionsRequired, 101);
                        detailedLog.append(String.format("Invoking method: '%s' on class: '%s' with arguments '%s' and '%s'... SUCCESS!\n", "requestPermissions", classToSearch, argActivity, Arrays.toString(argPermissionsRequired)));
                        // Success here only means the request was issued; the user's decision is
                        // delivered asynchronously.
                        resultOverallStop = true;
                    } catch (IllegalAccessException | InvocationTargetException err) {
                        detailedLog.append(String.format("Invoking method: '%s' on class: '%s' with arguments '%s' and '%s'... FAILED! Exception: %s\n", "requestPermissions", classToSearch, argActivity, Arrays.toString(argPermissionsRequired), Log.getStackTraceString(err)));
                    } catch (Exception err) {
                        detailedLog.append(String.format("Invoking method: '%s' on class: '%s' with arguments '%s' and '%s'... FAILED! Generic exception: %s\n", "requestPermissions", classToSearch, argActivity, Arrays.toString(argPermissionsRequired), Log.getStackTraceString(err)));
                    }
                    if(resultOverallStop) {
                        break;
                    }
                }
            }
        }
        if(!resultOverallStop) { // Log error if everything fails.
            Log.w(TAG, String.format("[ClearVR] An exception was thrown while calling requestPermissions(). Detailed log:\n %s\n", detailedLog.toString()));
        }
    }



    /**
     * Convenience function to show a progress dialog to the user
     *
     * @param argActivity the calling activity
     * @param argText the text the progress dialog should contain
     */
    public static ProgressDialog showProgressDialog(final Activity argActivity, final String argText) {
        // A one-element array lets the UI-thread Runnable hand the dialog back to the calling
        // thread.
        final ProgressDialog[] pDialog = new ProgressDialog[1];
        // The latch makes the caller wait until the dialog has actually been created and shown, so
        // the returned reference is never null after a normal return.
        final CountDownLatch latch = new CountDownLatch(1);
        argActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pDialog[0] = new ProgressDialog(argActivity);
                pDialog[0].setMessage(argText);
                pDialog[0].setIndeterminate(false);
                pDialog[0].setCancelable(false);
                pDialog[0].show();
                latch.countDown();
            }
        });
        try {
            // If the wait is interrupted, the method may return null, because the dialog has not
            // been created yet.
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return pDialog[0];
    }

    /**
     * Convenience function to show a toast to the user
     * @param argActivity calling activity
     * @param argMessage message to show.
     */
    public static void showToast(final Activity argActivity, final String argMessage) {

        // Posting to the UI thread lets this be called from background threads.
        argActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(argActivity, argMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }

}
