/*
 * Static helpers for one app-wide loading dialog, plus two lookups from native code. showSpinner
 * creates and shows a dialog only when none is held, and dismissSpinner always clears the held
 * one, so the two calls must alternate. getClibVersion and getUserAgent read results that native
 * code writes into a StringBuilder.
 */
package com.bt.tve.otg.util;

import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.Jni;

import org.json.JSONException;
import org.json.JSONObject;

import app.navigation.BtNativeBridge;

import app.tasks.PooledTask;

import app.navigation2.NavigationManager;

import app.overlay.LoadingDialogFragment;

public class SpinnerHelper {
    public static final String TAG = "t0";
    public static LoadingDialogFragment spinner;

    public static void dismissSpinner() {
        // Dismissing after the dialog's state was saved is skipped; the field is cleared either
        // way so a new spinner can be shown later.
        if(spinner != null && ! spinner.wasStateSaved()) {
            try {
                spinner.dismiss();
            } catch (Exception e) {
                Log.e(TAG, "Failed to dismiss spinner", e);
            }
            spinner = null;
        } else {
            spinner = null;
        }
    }

    public static String getClibVersion() {
        StringBuilder sb = new StringBuilder();
        BtNativeBridge nativeBridge = new BtNativeBridge();
        nativeBridge.getVersion(sb);

        // Stays empty if the native output is not JSON or has no "number" entry.
        String versionCode = "";
        try {
            JSONObject jsonObject = new JSONObject(sb.toString());
            versionCode = jsonObject.getString("number");
        } catch (JSONException e) {
            Log.e(TAG, "Error getting CLIB version", e);
        }

        return versionCode;
    }

    public static String getUserAgent() {
        StringBuilder sbUserAgent = new StringBuilder();
        Jni.bt_get_user_agent(sbUserAgent);
        return sbUserAgent.toString();
    }

    public static void showSpinner(PooledTask task, boolean cancellable, Runnable onDismiss) {
        // A spinner that is already held wins, and the new task and dismiss action are dropped.
        if(spinner != null) {
            return;
        }

        try {
            spinner = new LoadingDialogFragment();
            spinner.setTask(task);
            spinner.setOnDismissAction(onDismiss);
            spinner.setCancelable(cancellable);
            NavigationManager.showDialog(spinner);
        } catch (Exception e) {
            Log.e(TAG, "Failed to show spinner", e);
        }
    }



}
