/*
 * Runs a server version check when constructed and keeps the single live checker in the static
 * instance. onResult stores the status and VersionInfo, then fires the completion listener. The
 * host then calls checkOnResume, which shows an offer dialog, a block dialog or an end-of-life
 * screen; if nothing is shown, it drops the instance so the app can continue. Dialog buttons and
 * the back key open the update URL, continue (notify and drop the instance), or exit the app.
 * dismissDialogs cancels everything. instance must be null before start will create another
 * checker.
 */
package com.bt.tve.otg.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bt.btsport.R;
import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.TVEApplication;
import com.google.gson.annotations.SerializedName;

import app.tasks.PooledTask;
import app.tasks.VersionCheckTask;

/** Support measures to prompt users to upgrade when versions expire.
 */
public class VersionChecker implements VersionCheckTask.VersionListener, DialogInterface.OnClickListener, DialogInterface.OnKeyListener {

  public static final String TAG = VersionChecker.class.getSimpleName();

  /**
   * The single live checker. start refuses to create a second one. It is cleared by checkOnResume,
   * dismissDialogs, clearInstance, or continuing past the offer dialog.
   */
  public static VersionChecker instance;

  public static class VersionInfo {
    public enum UpdateAction {
      /* No Action: */                NONE,
      /* Yes/No Dialog: */            OFFER,
      /* End-of-life screen: */       FORCE,
      /* Accept button-only Dialog: */ BLOCK
    }

    @SerializedName("action")
    private String mAction;

    @SerializedName("message")
    private String mMessage;

    @SerializedName("url")
    private String mUrl;

    @SerializedName("eolTitle")
    private String mEolTitle;

    @SerializedName("eolMessage")
    private String mEolMessage;

    public UpdateAction getAction() {
      // A null action from the server means NONE; only the
      // strings "offer", "force" and "block" map, and any other value means NONE.
      if (mAction == null) return UpdateAction.NONE;
      switch (mAction) {
        case "offer":
          return UpdateAction.OFFER;
        case "force":
          return UpdateAction.FORCE;
        case "block":
          return UpdateAction.BLOCK;
      }
      return UpdateAction.NONE;
    }

    public String getMessage() {
      return mMessage;
    }

    public String getUrl() {
      return mUrl;
    }

    public static String getEolTitle(VersionInfo info) {
      return info.mEolTitle;
    }

    public static String getEolMessage(VersionInfo info) {
      return info.mEolMessage;
    }

  }


  public interface CompletionListener {
    void onComplete();
  }

  public final CompletionListener listener;


  /**
   * Becomes true only in onResult. Until then checkOnResume returns false and the app keeps
   * waiting.
   */
  public boolean resultReceived = false;
  /**
   * Result code from the task; only 0 allows a prompt. After the offer dialog is shown it becomes
   * -1, so a later resume shows nothing and lets the app continue.
   */
  public int status;
  public VersionInfo versionInfo;
  public VersionCheckTask versionCheckTask;
  public AlertDialog offerDialog;
  public AlertDialog blockDialog;

  /**
   * Meant to be created through start, which stores it in instance. onResult notifies through that
   * static field, not through this object.
   */
  public VersionChecker(CompletionListener listener) {

    this.listener = listener;

    Log.d(TAG, "Checking version " + TVEApplication.appVersionName);
    String androidVersion = TVEApplication.androidVersion;


    versionCheckTask = new VersionCheckTask(TVEApplication.appVersionName, androidVersion, String.valueOf(Build.VERSION.SDK_INT),
        Build.MANUFACTURER, Build.MODEL, this);
    versionCheckTask.execute(PooledTask.ExecutorType.DEFAULT);
  }

  @Override
  public void onResult(int status, VersionInfo versionInfo) {
    // resultReceived is set before notifying, so a checkOnResume made from the listener sees the
    // result. The finished task is dropped so dismissDialogs has nothing to cancel.
    resultReceived = true;
    this.status = status;
    this.versionInfo = versionInfo;
    versionCheckTask = null;
    notifyListener();
  }

  public static void start(CompletionListener listener) {
    if (instance == null) {
      Log.d(TAG, "Starting version checker");
      instance = new VersionChecker(listener);
    } else {
      Log.w(TAG, "Not starting second instance of version checker");
    }
  }

  /**
   * Calls the listener of the current instance, whichever checker triggered the call. With no
   * instance it only logs.
   */
  public static void notifyListener() {
    if (instance != null) {
      instance.listener.onComplete();
    } else {
      Log.e(TAG, "Call to trigger onVersionCheckerComplete with no current listener");
    }
  }


  /* Shows any prompt for the received result. Returns true (and drops the instance) when
   * the check has finished and nothing was shown, so the app may continue. */
  public static boolean checkOnResume(Activity activity) {

    if (instance == null) {
      Log.e(TAG, "No current instance - likely abandoned and resumed, but safer to return true than potentially hang the app");
      return true;
    } else {
      // Returns false while still waiting for a result. It also returns false when a prompt was
      // shown, keeping the instance so its dialog handlers still work. For example, status 0 with
      // action NONE shows nothing, so it clears the instance and returns true.
      boolean notified = instance.resultReceived;
      boolean clear = notified && !instance.showVersionDialog(activity);
      if (clear) instance = null;
      return clear;
    }
  }

  /* Cancels a running check, dismisses any dialog and drops the instance.
   */
  public static void dismissDialogs() {
    // The static field is cleared last, so a later start can create a fresh checker.
    VersionChecker instance = VersionChecker.instance;
    if (instance == null) {
      return;
    }
    if (instance.versionCheckTask != null) instance.versionCheckTask.cancel(true);
    if (instance.offerDialog != null) instance.offerDialog.dismiss();
    if (instance.blockDialog != null) instance.blockDialog.dismiss();
    VersionChecker.instance = null;
  }

  /** Shows the prompt for the received result; returns true if something was shown. */
  public final boolean showVersionDialog(Activity activity) {
    // Any non-zero status shows nothing. That includes the -1 set after an offer was shown.
    if (this.status != 0) return false;
    if (versionInfo == null) return false;

    switch (versionInfo.getAction()) {
      case OFFER:
        offerDialog = new AlertDialog.Builder(activity)
          .setMessage(versionInfo.getMessage())
          .setPositiveButton(R.string.version_offer_upgrade, this)
          .setNegativeButton(R.string.version_offer_continue, this)
          .setOnKeyListener(this)
          .create();
        offerDialog.setCanceledOnTouchOutside(false);
        offerDialog.show();
        status = -1; // Remember if activity pauses and restarts
        return true;
      // Block leaves status at 0, so every resume shows it again. The only way past it is exiting
      // the app.
      case BLOCK:
        blockDialog = new AlertDialog.Builder(activity)
          .setMessage(versionInfo.getMessage())
          .setPositiveButton(R.string.version_block, this)
          .setOnKeyListener(this)
          .create();
        blockDialog.setCanceledOnTouchOutside(false);
        blockDialog.show();
        return true;
      case FORCE:
        // Replaces the activity's whole layout with the end-of-life screen. Status stays 0, so the
        // screen is rebuilt on each resume. Its two buttons open links and never notify the
        // listener.
        activity.setContentView(R.layout.eol);

        final TextView title = activity.findViewById(R.id.eol_title);
        title.setText(VersionInfo.getEolTitle(versionInfo));

        final TextView message = activity.findViewById(R.id.eol_message);
        message.setText(VersionInfo.getEolMessage(versionInfo));

        activity.findViewById(R.id.eol_discovery_btn).setOnClickListener(this::onDiscoveryClick);
        activity.findViewById(R.id.eol_tnt_btn).setOnClickListener(this::onTntClick);

        final ScrollView scrollView = activity.findViewById(R.id.scrollView);

        // Posted so it runs after layout, when the scroll view and its child have real heights to
        // compare.
        scrollView.post(() -> {
          adjustTopMargin(scrollView, title);
        });

        return true;
      default:
        return false;
    }
  }

  /**
   * Returns true when the child plus vertical padding is taller than the view, meaning the content
   * must scroll. For example, a view 800 high with a 750 child and 30 + 30 padding gives 800 <
   * 810, so true. With no child it returns false.
   */
  public final boolean isContentShorter(ScrollView scrollView) {
    View child = scrollView.getChildAt(0);
    if (child == null) {
      return false;
    }
    int childHeight = child.getHeight();
    return scrollView.getHeight() < childHeight + scrollView.getPaddingTop() + scrollView.getPaddingBottom();
  }

  /**
   * When the content overflows, sets the title's top margin to zero. The title's layout params
   * must be margin params for the cast to succeed.
   */
  private void adjustTopMargin(ScrollView scrollView, TextView title) {
    if(isContentShorter(scrollView)){
      ViewGroup.MarginLayoutParams mParams = (ViewGroup.MarginLayoutParams) title.getLayoutParams();
      mParams.topMargin = 0;
      title.setLayoutParams(mParams);
    }
  }

  private void onDiscoveryClick(View v) {
    this.openUrl("https://play.google.com/store/apps/details?id=com.veltavo.dplay");
  }

  private void onTntClick(View v) {
    // Uses the server-supplied URL. It expects versionInfo to be set, which only happens after
    // onResult.
    this.openUrl(versionInfo.getUrl());
  }

  public final void openUrl(String url) {
    TVEApplication.getInstance().openExternalLink(url);
  }

  /**
   * Positive on the offer dialog opens the update URL without notifying, so the app keeps waiting.
   * Negative notifies and drops the instance, so the app continues. On the block dialog, the
   * single button exits the app.
   */
  @Override
  public void onClick(DialogInterface dialog, int which) {
    if (offerDialog == dialog) {
      if (which == DialogInterface.BUTTON_POSITIVE) {
        openUrl(versionInfo.getUrl());
      } else if (which == DialogInterface.BUTTON_NEGATIVE) {
        notifyListener();
        instance = null;
      }
    } else if (blockDialog == dialog) {
      if (which == DialogInterface.BUTTON_POSITIVE) {
        TVEApplication.getInstance().exitApplication();
      }
    }
  }

  @Override
  public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
    // Back on the offer dialog acts like the continue button. Back on the block dialog exits, like
    // its button. Other keys return false, so default handling runs.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      if (offerDialog == dialog) {
        dialog.dismiss();
        notifyListener();
        instance = null;
        return true;
      } else if (blockDialog == dialog) {
        TVEApplication.getInstance().exitApplication();
        return true;
      }
    }
    return false; // unhandled
  }

  /**
   * The version is only logged; every call restarts the app for an upgrade.
   */
  public static void restartOnMandatoryUpdate(String version) {
    Log.d(TAG, "notifyVersionMandatoryUpdate: restart app  "+version);
    restartForUpgrade();
  }

  public static void restartForUpgrade() {
    TVEApplication.getInstance().restartApp(TVEApplication.RestartReason.RESTART_VERSION_UPGRADE);
  }

  /**
   * Drops the instance without cancelling its task or dismissing its dialogs, unlike
   * dismissDialogs.
   */
  public static void clearInstance() {
    instance = null;
  }

  /**
   * A null or empty version only logs. Any other value restarts the app for an upgrade.
   */
  public static void notifyVersionMandatoryUpdate(String version) {
    if (!TextUtils.isEmpty(version)) {
      Log.d(TAG, "notifyVersionMandatoryUpdate: callback from c-module");
      restartOnMandatoryUpdate(version);
    } else {
      Log.d(TAG, "notifyVersionMandatoryUpdate: instance is null");
    }
  }
}
