package com.accenture.btsport.login;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import com.adobe.mobile.Config;
import com.bt.btsport.R;
import com.bt.btsport.model.db.DatabaseManager;
import com.conviva.LivePass;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.security.ProviderInstaller;
import com.zalbetia.digital.mobilesdk.ZalbetiaDigital;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.SSLHandshakeException;

import common.AnalyticsLogger;
import common.AppMessage;
import common.AppPreferences;
import common.AppUtils;
import common.AsyncSource;
import common.BaseActivity;
import common.BaseDialogFragment;
import common.CharCipher;
import common.Checks;
import common.ClassResolver;
import common.CredentialStore;
import common.DataLoader;
import common.DialogTags;
import common.DialogUtils;
import common.ErrorDialog;
import common.FirstLoginDialog;
import common.HomeActivity;
import common.LoadResult;
import common.LoaderHelper;
import common.LoginLoader;
import common.LoginResponse;
import common.LoginStatus;
import common.MainThreadSchedulers;
import common.MedalliaManager;
import common.MessageParser;
import common.ObserveOnSource;
import common.ResultCallback;
import common.SubscribeOnSource;
import common.TaskScheduler;
import common.VersionChecker;
import common.WorkerSchedulers;

import org.json.JSONObject;

/**
 * The Activity class to handle the launch background and any Login flow if needed.
 */
public class SplashActivity extends BaseActivity implements FirstLoginDialog.Listener
{
  private boolean handlerStarted = false;

  LoadResult<LoginResponse> loadResult;

  private HashMap<String, CharSequence> loginValues;

  private String statusText = "";

  private AlertDialog alertDialog;

  private VersionChecker versionChecker;

  private boolean resumed = false;

  private boolean loginFlowStarted = false;

  private final String logTag = SplashActivity.class.getName();

  private boolean initialized = false;

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Create an instance of the class resolved at runtime and run it
    Object startupTask;
    try {
      startupTask = ((Class) ClassResolver.resolve(4, 0, '\0')).getDeclaredConstructor(Context.class).newInstance(this);
    } catch (Throwable e) {
      Throwable cause = e.getCause();
      if (cause != null) {
        throw rethrow(cause);
      }
      throw rethrow(e);
    }
    try {
      ((Class) ClassResolver.resolve(4, 0, '\0')).getMethod("", null).invoke(startupTask, null);
    } catch (Throwable e) {
      Throwable cause = e.getCause();
      if (cause != null) {
        throw rethrow(cause);
      }
      throw rethrow(e);
    }
    AppPreferences.getInstance(this);
    int configScreen = this.getResources().getConfiguration().screenLayout;
    if ((configScreen & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
      this.setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_USER);
    } else {
      this.setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
    setContentView(R.layout.activity_splash);
    AppUtils.setUp(this);
    Context appContext = getApplicationContext();

    // Set the Adobe context
    Config.setContext(appContext);

    // Init the Adobe Logger instance
    AnalyticsLogger.instance = new AnalyticsLogger(appContext);

    try {
      ProviderInstaller.installIfNeeded(this);
    } catch (Exception e) {
      e.getMessage();
    }
    MedalliaManager.getInstance(this);
    MedalliaManager.setActive(true);
    MedalliaManager zalbetiaDigitalProvider = MedalliaManager.getInstance(this);
    ZalbetiaDigital.init(MedalliaManager.activity.getApplication(),
        "",
        zalbetiaDigitalProvider.new InitListener());
    GoogleApiAvailability dialog = GoogleApiAvailability.getInstance();
    int isAvailable = dialog.isGooglePlayServicesAvailable(this);
    if (isAvailable != ConnectionResult.SUCCESS) {
      if (dialog.isUserResolvableError(isAvailable)) {
        Dialog errorDialog = dialog.getErrorDialog(this, isAvailable, 1);
        errorDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
          @Override
          public final void onDismiss(DialogInterface dialog)
          {
            SplashActivity.this.finish();
          }
        });
        errorDialog.show();
      } else {
        this.finish();
      }
      return;
    }
    try {
      CastContext.getSharedInstance(this);
    } catch (Exception ex) {
      Dialog errorDialog = dialog.getErrorDialog(this, ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED, 1);
      errorDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
        @Override
        public final void onDismiss(DialogInterface dialog)
        {
          SplashActivity.this.finish();
        }
      });
      errorDialog.show();
      return;
    }
    loginFlowStarted = true;
    String decrypted = decryptString(new char[]{}).intern();
    try {
      LivePass.init(decrypted, getApplicationContext());
    } catch (Exception e) {}
    DatabaseManager.getInstance(getApplicationContext()).clearOutdatedRecentlyPlayedItems(System.currentTimeMillis());
    if (savedInstanceState != null) {
      handlerStarted = savedInstanceState.getBoolean("handlerStarted", false);
    }

    loginValues = CredentialStore.load(this);
    SharedPreferences preferences = getSharedPreferences("launch_preferences", 0);
    if (preferences.getBoolean("firstLogin", true)) {
      loginWithStoredCredentials();
    }
  }

  private void checkAppVersion()
  {
    ResultCallback done = new ResultCallback() {
      @Override
      public final void onResult(Object object) {
        JSONObject build = (JSONObject) object;
        applyVersionResponse(SplashActivity.this, build);
      }
    };
    ResultCallback error = new ResultCallback() {
        @Override
        public final void onResult(Object object) {
          applyVersionResponse(SplashActivity.this, null);
        }
      };
    versionChecker = new VersionChecker(decryptString(new char[]{}).intern(), this, done, error);
    try {
      VersionChecker info = SplashActivity.this.versionChecker;
      if (info.url != null) {
        if (info.context != null) {
          info.appVersion = info.context.getPackageManager().getPackageInfo(info.context.getPackageName(), 0).versionName;
          if (info.appVersion != null && !info.appVersion.isEmpty()) {
            AsyncSource observable = AsyncSource.create(info.new MessagesTask());
            TaskScheduler newThread = WorkerSchedulers.newThread();
            Checks.requireNonNull(newThread, "scheduler is null");
            SubscribeOnSource subscribeOn = new SubscribeOnSource<>(observable, newThread);
            TaskScheduler androidMainThread = MainThreadSchedulers.mainThread();
            Checks.requireNonNull(androidMainThread, "scheduler is null");
            info.disposable = new ObserveOnSource<>(subscribeOn, androidMainThread).subscribe(info.onSuccess, info.onError);
          } else {
            SplashActivity.this.loginWithStoredCredentials();
          }
        } else {
          throw new Exception("context is null. Please provide correct context");
        }
      } else {
        throw new Exception("Could not find version check file. URL is null or empty");
      }
    } catch (Exception ex) {
      ex.getMessage();
      SplashActivity.this.loginWithStoredCredentials();
    }
  }

  private void loginWithStoredCredentials()
  {
    if (loginValues != null) {
      String username = loginValues.get(getResources().getString(R.string.HashMapUsernameKey)).toString();
      String password = loginValues.get(getResources().getString(R.string.HashMapPasswordKey)).toString();

      if (!username.equals("") && !password.equals("")) {
        Bundle bundle = new Bundle();
        bundle.putString("username", username);
        bundle.putString("password", password);
        LoaderHelper.getInstance(this).startLoader(0, bundle, loaderCallbacks);
      } else {
        LoaderHelper.getInstance(this).startLoader(0, null, loaderCallbacks);
      }
    }
  }

  private final LoaderHelper.Callbacks<LoadResult<LoginResponse>> loaderCallbacks = new LoaderHelper.Callbacks<LoadResult<LoginResponse>>() {
    @Override
    public final DataLoader<LoadResult<LoginResponse>> onCreateLoader(int id, Bundle args)
    {
      LoginLoader loader = new LoginLoader(SplashActivity.this);
      if (args != null) {
        loader.username = args.getString("username");
        loader.password = args.getString("password");
        loader.anonymous = false;
      }
      return loader;
    }

    @Override
    public final void onLoadFinished(DataLoader<LoadResult<LoginResponse>> loader, LoadResult<LoginResponse> result)
    {
      boolean failed;
      if (result != null) {
        LoginResponse loadedLoginResult = result.data;
        if (loadedLoginResult != null) {
          failed = loadedLoginResult.status != LoginStatus.SUCCESSFUL;
          navigateNext();
          LoaderHelper.getInstance(SplashActivity.this).release();
        } else {
          loadResult = result;
          new Handler().post(new Runnable() {
            @Override
            public final void run() {
              showLoadError();
            }
          });
          failed = true;
        }

        // Update the flag about whether logging in failed
        AppPreferences.getInstance(SplashActivity.this).context.getSharedPreferences("app_preferences", Context.MODE_MULTI_PROCESS)
            .edit()
            .putBoolean("previousLoginFailed", failed)
            .commit();
      } else {
        navigateNext();
        LoaderHelper.getInstance(SplashActivity.this).release();
      }
    }

    @Override
    public final void onLoaderReset(DataLoader<LoadResult<LoginResponse>> loader) { }
  };

  @Override
  public void onSaveInstanceState(Bundle outState)
  {
    outState.putBoolean("handlerStarted", handlerStarted);
    super.onSaveInstanceState(outState);
  }

  @Override
  public final void onFirstLoginDone()
  {
    checkAppVersion();
    SharedPreferences preferences = getSharedPreferences("launch_preferences", 0);
    SharedPreferences.Editor editor = preferences.edit();
    editor.putBoolean("firstLogin", false);
    editor.commit();
  }

  @Override
  public final void onDismissed()
  {
    finish();
  }

  @Override
  public void onStart()
  {
    super.onStart();
  }

  @Override
  public void onResume()
  {
    super.onResume();
    if (AnalyticsLogger.instance == null) {
      // Get the application context
      Context appContext = getApplicationContext();

      // Set the Adobe context
      Config.setContext(appContext);

      // Init the Adobe Logger instance
      AnalyticsLogger.instance = new AnalyticsLogger(appContext);
    }

    Config.collectLifecycleData(this);

    resumed = true;

    if (loginFlowStarted) {
      SharedPreferences preferences = getSharedPreferences("launch_preferences", 0);
      if (!preferences.getBoolean("firstLogin", true)) {
        checkAppVersion();
      }
      showLoadError();
    }
  }

  @Override
  public void onPause()
  {
    if (AnalyticsLogger.instance == null) {
      // Get the application context
      Context appContext = getApplicationContext();

      // Set the Adobe context
      Config.setContext(appContext);

      // Init the Adobe Logger instance
      AnalyticsLogger.instance = new AnalyticsLogger(appContext);
    }
    Config.pauseCollectingLifecycleData();
    if (versionChecker != null) {
      if (versionChecker.disposable != null) {
        versionChecker.disposable.dispose();
      }
    }

    if (alertDialog != null) {
      alertDialog.dismiss();
      alertDialog = null;
    }

    resumed = false;

    super.onPause();
  }

  @Override
  public void onStop()
  {
    super.onStop();
  }

  final void showLoadError()
  {
    if (!resumed) {
      return;
    }

    if (loadResult != null) {
      Exception error = loadResult.error;
      Resources sources;
      if (error != null) {
        if (error instanceof SSLHandshakeException) {
          sources = getResources();
          DialogUtils.show(this, ErrorDialog.newInstance(sources.getString(R.string.err_connection_title), sources.getString(R.string.err_CF002_certificate_error), sources.getString(R.string.go_to_faqs), sources.getString(R.string.cancel)), "certificate_error");

          if (AnalyticsLogger.instance == null) {
            // Get the application context
            Context context = getApplicationContext();

            // Set the Adobe context
            Config.setContext(context);

            // Init the Adobe Logger instance
            AnalyticsLogger.instance = new AnalyticsLogger(context);
          }

          Map<String, Object> details = new HashMap<>();
          details.put("errorDetail", "");
          AnalyticsLogger.instance.trackAction("Error", details);
        } else if (error instanceof IOException) {
          // other I/O errors, such as a timeout, show the no-connection dialog with its retry
          sources = getResources();
          DialogUtils.show(this, ErrorDialog.newInstance("", sources.getString(R.string.err_CN001_no_connection), sources.getString(R.string.retry), sources.getString(R.string.exit_app)), DialogTags.NO_CONNECTION);
        }
      } else {
        sources = getResources();
        DialogUtils.show(this, ErrorDialog.newInstance("", sources.getString(R.string.err_CN001_no_connection), sources.getString(R.string.retry), sources.getString(R.string.exit_app)), DialogTags.NO_CONNECTION);

        if (AnalyticsLogger.instance == null) {
          // Get the application context
          Context context = getApplicationContext();

          // Set the Adobe context
          Config.setContext(context);

          // Init the Adobe Logger instance
          AnalyticsLogger.instance = new AnalyticsLogger(context);
        }

        Map<String, Object> details = new HashMap<>();
        details.put("errorDetail", "");
        AnalyticsLogger.instance.trackAction("Error", details);
      }

      loadResult = null;
    }
  }

  private void showAlert(boolean isVersionCheckingDone, AppMessage data) {
    if (!isVersionCheckingDone || data == null) {
      loginWithStoredCredentials();
      return;
    }
    final ArrayList<AppMessage.Action> actions = data.actions;
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    if (actions != null) {
      if (actions.size() > 0 && actions.get(0) != null && isSecureWebLink(actions.get(0))) {
        builder.setPositiveButton(actions.get(0).label, new DialogInterface.OnClickListener() {
          @Override
          public final void onClick(DialogInterface dialog, int which) {
            handleAlertAction(actions.get(0), dialog);
          }
        });
      }
      if (actions.size() > 1 && actions.get(1) != null && isSecureWebLink(actions.get(1))) {
        builder.setNegativeButton(actions.get(1).label, new DialogInterface.OnClickListener() {
          @Override
          public final void onClick(DialogInterface dialog, int which) {
            handleAlertAction(actions.get(1), dialog);
          }
        });
      }
    }
    builder.setTitle(data.title);
    builder.setMessage(data.message);
    alertDialog = builder.create();
    alertDialog.show();

    Context context = versionChecker.context;
    SharedPreferences prefs = context.getSharedPreferences("messages", Context.MODE_PRIVATE);
    Set<String> lastKnownMessages = prefs.getStringSet("", null);
    Set<String> messages;
    if (lastKnownMessages == null) {
      messages = new HashSet<>();
    } else {
      messages = new HashSet<>(lastKnownMessages);
    }
    if (!messages.contains(data.id)) {
      messages.add(data.id);
    }
    SharedPreferences.Editor editor = prefs.edit();
    editor.putStringSet("", messages);
    editor.commit();
    alertDialog.setCancelable(false);
  }

  private static boolean isSecureWebLink(AppMessage.Action action) {
    return ((action.type.equals("weblink"))) ? (action.url != null && action.url.trim().startsWith("https")) : true;
  }

  public final void handleAlertAction(AppMessage.Action stringStringEntry, DialogInterface dialog) {
    String type = stringStringEntry.type;
    if (type.equals("dismiss")) {
      dialog.dismiss();
      loginWithStoredCredentials();
      return;
    }
    if (type.equals("weblink")) {
      if (stringStringEntry.url != null) {
        String url = stringStringEntry.url;
        try {
          Intent i1 = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
          i1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          this.startActivity(i1);
        } catch (ActivityNotFoundException e) {
          return;
        }
      }
      return;
    }
    if (type.equals("mandatoryupdate")) {
      AppUtils.openStore(this, getPackageName());
      finish();
    }
  }

  private static void applyVersionResponse(SplashActivity activity, JSONObject response) {
    if (response != null) {
      new MessageParser();
      for (AppMessage data : MessageParser.parse(response)) {
        String appVersion = activity.versionChecker.appVersion;
        String osVersion = String.valueOf(Build.VERSION.SDK_INT);

        // The message applies only when every given version bound is valid and matched
        boolean showAlert = VersionChecker.isEmpty(data.minAppVersion)
            || VersionChecker.isValidVersion(data.minAppVersion)
            && VersionChecker.compareVersions(appVersion, data.minAppVersion).intValue() >= 0;
        if (showAlert && !VersionChecker.isEmpty(data.maxAppVersion)) {
          showAlert = VersionChecker.isValidVersion(data.maxAppVersion)
              && VersionChecker.compareVersions(appVersion, data.maxAppVersion).intValue() < 0;
        }
        if (showAlert && !VersionChecker.isEmpty(data.minOsVersion)) {
          showAlert = VersionChecker.isValidVersion(data.minOsVersion)
              && VersionChecker.compareVersions(osVersion, data.minOsVersion).intValue() >= 0;
        }
        if (showAlert && !VersionChecker.isEmpty(data.maxOsVersion)) {
          showAlert = VersionChecker.isValidVersion(data.maxOsVersion)
              && VersionChecker.compareVersions(osVersion, data.maxOsVersion).intValue() < 0;
        }

        if (showAlert) {
          if (data.alwaysShow) {
            activity.showAlert(true, data);
            return;
          }
          SharedPreferences preferences = activity.versionChecker.context.getSharedPreferences
              ("messages", Context.MODE_PRIVATE);
          Set<String> lastKnownMessages = preferences.getStringSet("", null);
          boolean found = false;
          if (lastKnownMessages != null) {
            Iterator<String> iterator = lastKnownMessages.iterator();
            while (iterator.hasNext()) {
              if (data.id.equals(iterator.next())) {
                found = true;
                break;
              }
            }
          }
          if (!found) {
            activity.showAlert(true, data);
            return;
          }
        }
      }
      activity.showAlert(true, null);
    } else {
      activity.showAlert(false, null);
    }
  }

  private void navigateNext() {
    SharedPreferences prefs = getSharedPreferences("launch_preferences", Context.MODE_PRIVATE);
    if (prefs.getBoolean("firstLogin", true)) {

      Handler mHandler = new Handler();
      mHandler.post(new Runnable() {
        @Override
        public final void run() {
          BaseDialogFragment statusDialog = new FirstLoginDialog();
          statusDialog.setCancelable(false);
          DialogUtils.show(SplashActivity.this, statusDialog, "dialog");
        }
      });
    } else {
      startActivity(new Intent(SplashActivity.this, HomeActivity.class));
      finish();
    }
  }

  @SuppressWarnings("unused")
  private final Runnable navigateRunnable = new Runnable() {
    @Override
    public final void run() {
      navigateNext();
    }
  };

  private static long xorKey = 5269664207469565661L;

  private static String decryptString(char[] input) {
    char[] decrypted = CharCipher.decode(xorKey, input);
    int key = 4;
    while (key < decrypted.length) {
      decrypted[key] = (char) (decrypted[key] ^ decrypted[key % 4] ^ (key - 4) * xorKey);
      key++;
    }
    return new String(decrypted, 4, decrypted.length - 4);
  }

  // Throws any Throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
