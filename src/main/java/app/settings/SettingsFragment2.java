/*
 * Base for the settings screen. It inflates the settings layout once, adds a logging row when a
 * log config exists, and routes row clicks to other screens through NavigationManager. It also
 * offers static helpers for settings views: a version label whose tap and long-press gestures open
 * debug dialogs, a mobile data check, and opening help or terms links in a custom tab with an
 * in-app web view as fallback. The fragment is its own click listener, so any view given it as a
 * listener must be matched in onClick, or the click is only logged.
 */
package app.settings;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.FragmentManager;

import com.bt.btsport.R;
import com.bt.tv.common.reporting.Log;
import com.bt.tve.otg.Jni;
import com.bt.tve.otg.TVEApplication;
import com.bt.tve.otg.util.DeviceFlags;
import com.bt.tve.otg.util.GsonParser;

import app.analytics.AnalyticsEvent;
import app.analytics.ConfigUtils;
import app.build.AndroidUtils;
import app.content.UrlHolder;
import app.error.AnalyticsEvents;
import app.navigation.BaseScreenFragment;
import app.navigation.TabbedFragment;
import app.navigation2.NavigationManager;

import galvemex.LogSender;

import androidx.core.app.NotificationManagerCompat;

import androidx.core.content.ContextCompat;

import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;

public abstract class SettingsFragment2 extends TabbedFragment implements View.OnClickListener {
   public static final String TAG = SettingsFragment2.class.getSimpleName();

   @Override
   public String getScreenName() {
      return "Settings";
   }

   /**
    * Sets the version text and attaches two gestures: seven quick taps open the full debug dialog,
    * and a long press opens the customer one.
    */
   public static void bindVersionText(TextView versionText, final FragmentManager fm) {
      versionText.setText(versionText.getResources().getString(R.string.app_version, TVEApplication.versionName));
      versionText.setOnClickListener(new View.OnClickListener() {
         // This state belongs to the listener instance, so each bound TextView counts its own
         // taps.
         int tapCount = 0;
         long lastTap = 0;

         @Override
         public void onClick(View v) {
            // listener for increasing tap count in order to open advanced debug dialog
            // count will increase only if a tap occurs within 1.5 secs after the previous one
            // count will be reset if last tap took >1.5 secs or the debug dialog is shown.
            if (System.currentTimeMillis() - lastTap < 1500) {
               tapCount++;
               lastTap = System.currentTimeMillis();
               // On the seventh tap the count returns to 0 and lastTap to -1, so the next tap lies
               // far more than 1500 ms later and counting restarts at 1.
               if (tapCount == 7) {
                  tapCount = 0;
                  lastTap = -1;
                  DebugDialogFragment dialog = new DebugDialogFragment();
                  dialog.show(fm, DebugDialogFragment.TAG);
                  AnalyticsEvents.debugLog("DebugFrag", "Show AdvancedDebugDialog");
               }
            } else {
               tapCount = 1;
               lastTap = System.currentTimeMillis();
            }
         }
      });
      // showCustomerDebugDialog returns true, which consumes the long press so no ordinary click
      // follows it.
      versionText.setOnLongClickListener(v -> showCustomerDebugDialog(fm, v));
   }

   /**
    * Returns true as soon as any network listed by either API has the mobile type. Without a
    * ConnectivityManager it assumes mobile data is present.
    */
   public static boolean hasMobileData() {
      ConnectivityManager connectivityManager = (ConnectivityManager) TVEApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
      if (connectivityManager != null) {
         // first, let's use the proper API to detect mobile data support
         for (Network network : connectivityManager.getAllNetworks()) {
            NetworkInfo info = connectivityManager.getNetworkInfo(network);
            if (info != null && info.getType() == ConnectivityManager.TYPE_MOBILE) {
               Log.d(TAG, "Device supports mobile data (proper API)");
               return true;
            }
         }

         // second try: use the deprecated API
         for (NetworkInfo info : connectivityManager.getAllNetworkInfo()) {
            if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
               Log.d(TAG, "Device supports mobile data (via deprecated API)");
               return true;
            }
         }

         Log.d(TAG, "Device doesn't support mobile data");
         return false;
      } else {
         Log.d(TAG, "Device supports mobile data (defaulting, due to lack of ConnectivityManager)");
         return true;
      }
   }

   /**
    * Opens a Custom Tab for the given Url Holder
    *
    * @param context, the context of the application
    * @param source,  caller of the intent for logging purposes
    */
   public static void openCustomTab(Context context, UrlHolder urlHolder, String source) {
      // If no activity can handle the custom tab intent, the URL is shown in an
      // InternalWebViewFragment pushed through NavigationManager. source goes into both the log
      // line and that fragment.
      try {
         CustomTabsIntent customTabsIntent = buildCustomTabsIntent(context);
         customTabsIntent.launchUrl(context, Uri.parse(urlHolder.getUrl()));
      } catch (ActivityNotFoundException e) {
         Log.e(TAG, source + " -- Exception when trying to load custom tabs, falling back to internal web view display", e);
         InternalWebViewFragment fragment = InternalWebViewFragment.newInstanceWithDebugContext(urlHolder.getUrl(), source);
         NavigationManager.replaceFragment(fragment, true, InternalWebViewFragment.class.getName());
      }
   }

   @NonNull
   public static CustomTabsIntent buildCustomTabsIntent(Context context) {
      CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
      // Only the toolbar colour is set; everything else keeps the builder's defaults.
      builder.setDefaultColorSchemeParams(new CustomTabColorSchemeParams.Builder().setToolbarColor(ContextCompat.getColor(context, R.color.primary_dark)).build());
      return builder.build();
   }

   /**
    * True when notifications are off for the whole app. Otherwise it is true only on Android O or
    * later, when the channel with this fixed id exists and its importance is none. A missing
    * channel counts as enabled.
    */
   public static boolean isLoggingChannelDisabled(NotificationManagerCompat notificationsActivity) {
      if (!notificationsActivity.areNotificationsEnabled()) {
         return true;
      }

      NotificationChannel loggingChannel = notificationsActivity.getNotificationChannel("com.urbanairship.default");
      return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && loggingChannel != null &&
              loggingChannel.getImportance() == NotificationManager.IMPORTANCE_NONE;
   }

   /**
    * Shows the customer debug dialog (long press on the Version text in Settings).
    */
   public static boolean showCustomerDebugDialog(FragmentManager fragmentManager, View v) {
      final CustomerDebugDialog customerDebugDialog = new CustomerDebugDialog();
      // The dialog is shown with the class's full name as its tag, while the full debug dialog
      // uses DebugDialogFragment.TAG.
      customerDebugDialog.show(fragmentManager, CustomerDebugDialog.class.getName());
      AnalyticsEvents.debugLog("DebugFrag", "Show CustomerDebugDialog");
      return true;
   }

   public static void sendLogs(View v) {
      // Takes a View so it can serve as the send button's click listener through a method
      // reference in createLoggingRow.
      LogSender.showLogs();
   }

   public static void openHelp(Context context) {
      AnalyticsEvents.trackEvent(AnalyticsEvent.HELP);
      StringBuilder response = new StringBuilder();
      // The native call appends a JSON description of the link to the builder, which is parsed
      // into a UrlHolder before opening; openTerms does the same with the terms call.
      Jni.bt_get_user_help_url(response);

      openCustomTab(context, GsonParser.fromJson(response.toString(), UrlHolder.class), "Settings-Help");
   }

   public static void openTerms(Context context) {
      AnalyticsEvents.trackEvent(AnalyticsEvent.TERMS);
      StringBuilder response = new StringBuilder();
      Jni.bts_get_terms_and_conditions_url(response);

      openCustomTab(context, GsonParser.fromJson(response.toString(), UrlHolder.class), "Settings-Terms");
   }

   public final boolean isEnvironmentRowVisible() {
      return false;
   }

   /**
    * Called from onCreateView once per newly inflated view. The environment row is shown only when
    * isEnvironmentRowVisible returns true.
    */
   public void refreshRows() {
      if (isEnvironmentRowVisible()) {
         // populate the current environment label
         View row = contentView.findViewById(R.id.switch_environment_row);
         TextView currentEnvView = contentView.findViewById(R.id.switch_environment_current);
         currentEnvView.setText(EnvironmentFragment.currentEnvironmentLabel());
         row.setVisibility(View.VISIBLE);
         row.setOnClickListener(this);
      }

      // offer sending logs only when logging has been enabled
      if (ConfigUtils.hasLogConfig()) {
         // The row is appended to the container that holds the others label, after its existing
         // children.
         addLoggingRow(contentView.findViewById(R.id.others_label).getParent());
      }
   }

   /**
    * Returns early when the fragment has no context, as when it is detached. The container must be
    * a ConstraintLayout on emulators and a LinearLayout elsewhere to match the casts below; any
    * other type throws ClassCastException.
    */
   public final void addLoggingRow(@NonNull ViewParent layout) {
      Context context = getContext();
      if (context == null) {
         return;
      }

      int space = getResources().getDimensionPixelSize(R.dimen.spacing_m);
      View row = createLoggingRow(context, space);
      if (DeviceFlags.isEmulator()) {
         addToConstraintLayout((ConstraintLayout) layout, row, space);
      } else {
         addToLinearLayout((LinearLayout) layout, row, space);
      }
   }

   public final void addToLinearLayout(@NonNull LinearLayout layout, @NonNull View row, int space) {
      // Full width, inset on both sides by the given spacing.
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      params.rightMargin = space;
      params.leftMargin = space;
      row.setLayoutParams(params);
      layout.addView(row);
   }

   public final void addToConstraintLayout(@NonNull ConstraintLayout layout, @NonNull View row, int space) {
      // A width of 0 means match constraints, so the row's width comes from the start and end
      // connections made below.
      ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
      row.setLayoutParams(params);
      // The row must be added before cloning, so the cloned set includes it and the connections
      // can refer to its id.
      layout.addView(row);

      ConstraintSet constraints = new ConstraintSet();
      constraints.clone(layout);
      constraints.connect(row.getId(), ConstraintSet.START, R.id.leftSpacing, ConstraintSet.END);
      constraints.connect(row.getId(), ConstraintSet.END, R.id.rightSpacing, ConstraintSet.START);
      int divider = R.id.privacy_preference_underline;
      constraints.connect(row.getId(), ConstraintSet.TOP, divider, ConstraintSet.BOTTOM, space);
      // settings_space is re-anchored under the new row, so the row sits between the privacy
      // divider and that space.
      constraints.connect(R.id.settings_space, ConstraintSet.TOP, row.getId(), ConstraintSet.BOTTOM);
      layout.setConstraintSet(constraints);
   }

   /**
    * Builds a row with the logging label vertically centred at the start and a send logs button
    * aligned right. The ids are generated because addToConstraintLayout connects the row by id.
    */
   public final View createLoggingRow(@NonNull Context context, int space) {
      RelativeLayout row = new RelativeLayout(context);
      row.setId(View.generateViewId());

      TextView logging = new TextView(context);
      logging.setId(View.generateViewId());
      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      params.addRule(RelativeLayout.CENTER_VERTICAL);
      logging.setLayoutParams(params);
      logging.setText(R.string.app_logging);
      logging.setTextColor(Color.WHITE);
      // The size is given in raw pixels because getDimension has already converted the resource to
      // pixels.
      logging.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_l));
      row.addView(logging);

      AppCompatButton sendLogs = new AppCompatButton(context);
      sendLogs.setId(View.generateViewId());
      params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      params.addRule(RelativeLayout.CENTER_VERTICAL);
      params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
      sendLogs.setLayoutParams(params);
      sendLogs.setText(R.string.send_logs);
      sendLogs.setTextColor(Color.WHITE);
      sendLogs.setBackgroundColor(ContextCompat.getColor(context, R.color.primary_blue));
      sendLogs.setOnClickListener(SettingsFragment2::sendLogs);
      row.addView(sendLogs);

      return row;
   }

   @Override
   public void onClick(View view) {
      // Only the environment and privacy rows lead to a screen; any other view routed here is
      // logged and ignored.
      BaseScreenFragment newFragment = null;
      if (view.getId() == R.id.switch_environment_row) {
         newFragment = new EnvironmentFragment();
      } else if (view.getId() == R.id.privacy_preferences_row) {
         AnalyticsEvents.trackExtraDetail(AnalyticsEvent.PRIVACY, "show from click");
         newFragment = new PrivacySettingsFragment();
      } else {
         Log.e(TAG, "No handler for click on " + AndroidUtils.getViewResourceName(view));
      }
      if (newFragment != null) {
         NavigationManager.replaceFragment(newFragment, true, newFragment.getClass().getName());
      }
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      // The settings event is tracked on each fragment creation, not on each view creation.
      super.onCreate(savedInstanceState);
      AnalyticsEvents.trackEvent(AnalyticsEvent.SETTINGS);
   }

   @Override
   public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      super.onCreateView(inflater, container, savedInstanceState);

      // The inflated view is kept across view recreation; returning it early stops refreshRows
      // from adding the logging row a second time.
      if (contentView != null) {
         return contentView;
      }

      contentView = inflater.inflate(R.layout.fragment_settings, container, false);

      refreshRows();

      return contentView;
   }

   public enum SettingsSection {
      PLAYER_SETTINGS, PRIVACY_SETTINGS, PUSH_NOTIFICATIONS, SPOILER_FREE_SETTINGS, DEVICE_MANAGEMENT;
   }
}
