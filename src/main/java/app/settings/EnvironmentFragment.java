/*
 * Lists the selectable back-end environments as tappable rows and marks the one stored in
 * preferences. A tap stores the new label and restarts the app. The static ENVIRONMENTS set is
 * built once per process, and its contents depend on DeviceFlags.isSupported(). The same flag
 * decides whether the licence debug toggle is shown, and whether onViewCreated creates a reminders
 * ViewModel that is cleared on a switch. currentEnvironmentLabel is also called from the settings
 * screen to show the current choice.
 */
package app.settings;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.bt.btsport.R;
import com.bt.tve.otg.TVEApplication;
import com.bt.tve.otg.sidemenu.reminders.MyRemindersViewModel;
import com.bt.tve.otg.util.DeviceFlags;
import com.bt.tve.otg.util.FontHelper;

import app.analytics.ConfigUtils;
import app.build.PreferenceStore;
import app.navigation.BaseScreenFragment;
import app.push.inapp.Analytics;

import androidx.core.content.ContextCompat;

import viewmodels.ViewModelFactories;

import java.util.LinkedHashSet;
import java.util.Set;

public class EnvironmentFragment extends BaseScreenFragment {
   /**
    * Plain holder that does not override equals or hashCode, so the set keeps entries by identity
    * and never merges two entries that share a label.
    */
   public static class Environment {
      public String label; // value used for comparisons & persisted to prefs
      public String name;  // display
      /**
       * May be null; onCreateView then hides that row's description view.
       */
      public String description;

      public Environment(String label, String name, String description) {
         this.label = label;
         this.name = name;
         this.description = description;
      }
   }

   /**
    * A LinkedHashSet keeps insertion order, so rows appear in the order added below and the first
    * entry is the fallback in currentEnvironmentLabel.
    */
   public static final Set<Environment> ENVIRONMENTS = new LinkedHashSet<>();

   static {
      // Both branches add entries, so the set is never empty: eight on supported devices and
      // eleven otherwise. The labels differ between branches, so a stored label from one branch
      // may match nothing in the other and fall back to the first entry.
      if (com.bt.tve.otg.util.DeviceFlags.isSupported()) {
         ENVIRONMENTS.add(new Environment("PRODDEV", "Prod Dev (P:P:P)",
                 "Live services, dev config"));

         ENVIRONMENTS.add(new Environment("PROD", "Prod Live (P:P:P)",
                 "Live app config"));

         ENVIRONMENTS.add(new Environment("REF", "Ref (P:R:P)",
                 "Prod login and catalogue. Ref IrnBru"));

         ENVIRONMENTS.add(new Environment("TESTP", "Test P (P:T:B)",
                 "Prod login. Test IrnBru. BTSD catalogue"));

         ENVIRONMENTS.add(new Environment("TESTV", "Test V (V:T:B)",
                 "Voltest login. Test IrnBru. BTSD catalogue"));

         ENVIRONMENTS.add(new Environment("TESTG", "Test G (G:T:B)",
                 "Gotham login. Test IrnBru. BTSD catalogue"));

         ENVIRONMENTS.add(new Environment("STUB", "Stub (S:S:S)",
                 "Development stub"));

         ENVIRONMENTS.add(new Environment("CI", "CI", "For tester use only"));
      } else {
         ENVIRONMENTS.add(new Environment("PROD", "Prod Dev", null));
         ENVIRONMENTS.add(new Environment("PRODLIVE", "Prod Live", null));
         ENVIRONMENTS.add(new Environment("REF", "Reference", null));
         ENVIRONMENTS.add(new Environment("DEV", "Development", null));
         ENVIRONMENTS.add(new Environment("SYSTEST", "Systest", null));
         ENVIRONMENTS.add(new Environment("CETEST", "Component Test", null));
         ENVIRONMENTS.add(new Environment("E2ED", "VOL-D", null));
         ENVIRONMENTS.add(new Environment("E2EE", "VOL-E", null));
         ENVIRONMENTS.add(new Environment("E2EEAEM", "VOL-E AEM", null));
         ENVIRONMENTS.add(new Environment("CI", "CI", null));
         ENVIRONMENTS.add(new Environment("AND_AWS", "Android AWS", null));
      }
   }

   /**
    * Created only in onViewCreated on supported devices and null otherwise, which is why
    * onEnvironmentSelected checks it.
    */
   public MyRemindersViewModel reminders = null;

   @Override
   public String getTitle() {
      return getString(R.string.switch_environment);
   }

   @Override
   public String getScreenName() {
      return "EnvironmentFragment";
   }

   private void onEnvironmentSelected(@NonNull Environment env, View v) {
      // Analytics state and the log level are reset before the new label is written, so they do
      // not carry over from the old environment into the switch.
      Analytics.instance.clear();
      ConfigUtils.resetLogLevel();
      //noinspection WrongConstant
      PreferenceStore.getInstance().setString("ENVIRONMENT", env.label);
      if (reminders != null) {
         reminders.clearReminders();
      }
      // The restart comes last, after the new label is stored and the reminders are cleared.
      TVEApplication.getInstance().restartApp(TVEApplication.RestartReason.RESTART_DEBUGONLY);
   }

   /**
    * Stores the opposite of the current flag as the string "true" or "false", then redraws the
    * tapped view from the stored value.
    */
   private void onLicenceToggled(View v) {
      //noinspection WrongConstant
      PreferenceStore.getInstance().setString("LICENCE_DEBUG",
              Boolean.toString(!isLicenceDebugEnabled()));
      updateLicenceToggle((TextView)v);
   }

   /**
    * Despite its name, this returns the display name of the stored environment, not its label,
    * which is why onCreateView compares names. A stored "REF" yields that entry's name. With no
    * stored value or no match, it returns the first entry's name.
    */
   public static String currentEnvironmentLabel() {
      String label = PreferenceStore.getInstance().getString("ENVIRONMENT", null);
      if (label != null) {
         for (Environment env : ENVIRONMENTS) {
            if (label.equals(env.label)) {
               return env.name;
            }
         }
      }

      // fall back to the first environment
      return ENVIRONMENTS.iterator().next().name;
   }

   public final boolean isLicenceDebugEnabled() {
      String invertedPref = PreferenceStore.getInstance().getString("LICENCE_DEBUG",
              "false");
      // A missing value defaults to "false", and any stored text other than "true" (ignoring case)
      // parses as false.
      return Boolean.parseBoolean(invertedPref);
   }

   /**
    * Shows the stored state: white text with one icon glyph when enabled, and the subheading
    * colour with another glyph when disabled.
    */
   @SuppressLint("SetTextI18n")
   public final void updateLicenceToggle(TextView v) {
      if (isLicenceDebugEnabled()) {
         v.setTextColor(ContextCompat.getColor(v.getContext(), android.R.color.white));
         v.setText("\ue846  Licence debug enabled (touch to disable)");
      } else {
         v.setTextColor(ContextCompat.getColor(v.getContext(), R.color.subheading));
         v.setText("\ue806  Licence debug disabled (touch to enable)");
      }
   }

   @SuppressLint("SetTextI18n")
   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      super.onCreateView(inflater, container, savedInstanceState);

      contentView = inflater.inflate(R.layout.fragment_environment, container, false);

      LinearLayout environmentsRoot = contentView.findViewById(R.id.environments);
      final String currentEnv = currentEnvironmentLabel();

      // A divider goes before every row except the first, so n rows get n - 1 dividers; the eight
      // supported-device entries, for example, get seven.
      boolean first = true;
      for (final Environment env : ENVIRONMENTS) {
         // the top element doesn't draw a divider
         if (!first) {
            environmentsRoot.addView(createDividerView());
         }
         first = false;

         View environmentRoot = inflater.inflate(R.layout.environment, environmentsRoot, false);
         // env is final in each iteration, so each row's listener captures its own entry.
         environmentRoot.setOnClickListener(v -> onEnvironmentSelected(env, v));

         TextView nameView = environmentRoot.findViewById(R.id.name);
         nameView.setText(env.name);
         // Only the row whose name equals the current name gets white text and a visible tick;
         // every other row keeps the layout's defaults.
         if (env.name.equals(currentEnv)) {
            nameView.setTextColor(Color.WHITE);
            environmentRoot.findViewById(R.id.tick).setVisibility(View.VISIBLE);
         }

         // descriptions are optional
         if (env.description != null) {
            TextView descriptionView = environmentRoot.findViewById(R.id.desc);
            descriptionView.setText(env.description);
         } else {
            environmentRoot.findViewById(R.id.desc).setVisibility(View.GONE);
         }

         environmentsRoot.addView(environmentRoot);
      }

      TextView licenceToggle = contentView.findViewById(R.id.licence_toggle);
      // The licence toggle is hidden on supported devices; elsewhere it gets its font, a click
      // handler and its initial text.
      if (DeviceFlags.isSupported()) {
         licenceToggle.setVisibility(View.GONE);
      } else {
         licenceToggle.setTypeface(FontHelper.getRegularTypeface(getContext()));
         licenceToggle.setOnClickListener(this::onLicenceToggled);
         updateLicenceToggle(licenceToggle);
      }

      return contentView;
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);

      // The ViewModel is scoped to this fragment and built with the app's reminders factory; only
      // supported devices get one.
      if (DeviceFlags.isSupported()) {
         reminders = new ViewModelProvider(this, ViewModelFactories.INSTANCE.createRemindersFactory(requireContext())).get(MyRemindersViewModel.class);
      }
   }

   /**
    * Builds a full-width bar, placed between environment rows, whose height and colour come from
    * resources.
    */
   public final View createDividerView() {
      View dividerView = new View(getContext());
      int dividerHeight = getResources().getDimensionPixelSize(R.dimen.tab_indicator_h);
      dividerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dividerHeight));
      int dividerColour = ContextCompat.getColor(requireContext(), R.color.divider_view);
      dividerView.setBackgroundColor(dividerColour);
      return dividerView;
   }
}
