/*
 * Gathers launch data from the intent before the player opens, binds the launcher config and
 * module, and then hands off to the Diva activity. When onDivaStart runs, it copies selected
 * extras plus the computed tablet and full-mode flags and the loaded configuration into a new
 * intent. It then starts that intent, unregisters itself and finishes. Stop and restart are
 * reported to LivecycleControl, which closes the player on restart if more than five minutes
 * passed since the app went to the background.
 */
package com.renrovo.diva.presentation;

import android.content.Intent;
import android.os.Bundle;

import com.renrovo.commons.ioc.IInjector;
import com.renrovo.core.DivaBaseLauncher;
import com.renrovo.core.ExtraKeys;
import com.renrovo.core.interfaces.IModule;
import com.renrovo.models.ListActivities;
import com.renrovo.playback.bootstrap.ModuleDivaLauncher;
import com.renrovo.playback.bootstrap.ModuleDivaLauncherConfig;
import com.renrovo.util.DivaUtil;

import renrovo.diva.android.presentation.R;

public class DivaLauncher extends DivaBaseLauncher {

    private Bundle informationSettings;
    private boolean isTablet;
    private boolean fullMode;
    private String urlConfiguration = "";
    private String masterKey = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Tablet is simply the negation of the isSmartphone resource flag.
        isTablet = !getResources().getBoolean(R.bool.isSmartphone);

        Bundle extras = getIntent().getExtras();
        // May be null when the intent has no extras. onDivaStart reads from it without a null
        // check.
        informationSettings = extras;

        // Without extras, the URL and key stay empty strings and message keeps its inherited
        // value.
        if (extras != null) {
            urlConfiguration = extras.getString(ExtraKeys.EXTRA_URL_CONFIGURATION);
            masterKey = extras.getString(ExtraKeys.EXTRA_MASTER_KEY);
            message = extras.getString(ExtraKeys.EXTRA_ERROR_MESSAGE);
        }

        fullMode = DivaUtil.smartphoneIsVisualizedInFullMode(this);
        // Fields are filled before super.onCreate. onRegisterComponents reads them into
        // ModuleDivaLauncherConfig.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        // Reports the stop before super.onStop, so the background check sees the activity still in
        // this task.
        LivecycleControl.getInstance().onActivityStoped(this);
        super.onStop();
    }

    @Override
    protected void onRestart() {
        // Reports the restart before the base class resumes, so an expired five-minute window can
        // close the player.
        LivecycleControl.getInstance().onActivityRestarted(this);
        super.onRestart();
    }

    @Override
    public void onRegisterComponents(IInjector injector) {

        injector.bind(ModuleDivaLauncherConfig.class).to(new ModuleDivaLauncherConfig(urlConfiguration, masterKey, informationSettings, isTablet, fullMode)).asSingleton();

        injector.bind(IModule.class).to(ModuleDivaLauncher.class).asSingleton();
    }

    @Override
    public void onDivaStart() {

        // configuration is an inherited field and is passed into the intent as a serializable
        // extra.
        Intent DivaPlayer = new Intent(this, Diva.class);
        DivaPlayer.putExtra(ExtraKeys.EXTRA_VIDEOID, informationSettings.getString(ExtraKeys.EXTRA_VIDEO_ID));
        DivaPlayer.putExtra(ExtraKeys.EXTRA_DEEPLINK_ABSOLUTE, informationSettings.getString(ExtraKeys.EXTRA_DEEPLINK_ABSOLUTE));
        // Bundle.getInt returns 0 for a missing relative deeplink.
        DivaPlayer.putExtra(ExtraKeys.EXTRA_DEEPLINK_RELATIVE, informationSettings.getInt(ExtraKeys.EXTRA_DEEPLINK_RELATIVE));
        DivaPlayer.putExtra(ExtraKeys.EXTRA_NETWORK_ERROR_MESSAGE, informationSettings.getString(ExtraKeys.EXTRA_NETWORK_ERROR_MESSAGE));
        DivaPlayer.putExtra(ExtraKeys.EXTRA_ENTITLEMENT_SESSION_CREDENTIALS, informationSettings.getString(ExtraKeys.EXTRA_ENTITLEMENT_SESSION_CREDENTIALS));
        DivaPlayer.putExtra(ExtraKeys.EXTRA_CS1, informationSettings.getString(ExtraKeys.EXTRA_CS1));
        DivaPlayer.putExtra(ExtraKeys.EXTRA_CS2, informationSettings.getString(ExtraKeys.EXTRA_CS2));
        DivaPlayer.putExtra(ExtraKeys.EXTRA_CS3, informationSettings.getString(ExtraKeys.EXTRA_CS3));
        DivaPlayer.putExtra(ExtraKeys.EXTRA_CS4, informationSettings.getString(ExtraKeys.EXTRA_CS4));
        DivaPlayer.putExtra(ExtraKeys.EXTRA_CS5, informationSettings.getString(ExtraKeys.EXTRA_CS5));
        DivaPlayer.putExtra(ExtraKeys.EXTRA_CS6, informationSettings.getString(ExtraKeys.EXTRA_CS6));
        DivaPlayer.putExtra(ExtraKeys.EXTRA_CS7, informationSettings.getString(ExtraKeys.EXTRA_CS7));
        DivaPlayer.putExtra(ExtraKeys.EXTRA_CS8, informationSettings.getString(ExtraKeys.EXTRA_CS8));
        DivaPlayer.putExtra(ExtraKeys.EXTRA_CS9, informationSettings.getString(ExtraKeys.EXTRA_CS9));
        DivaPlayer.putExtra(ExtraKeys.EXTRA_CS10, informationSettings.getString(ExtraKeys.EXTRA_CS10));
        DivaPlayer.putExtra(ExtraKeys.EXTRA_MODE_FROM_LAUNCHER, true);
        DivaPlayer.putExtra(ExtraKeys.EXTRA_FULL_MODE, fullMode);
        DivaPlayer.putExtra(ExtraKeys.EXTRA_MODE_TABLET, isTablet);

        DivaPlayer.putExtra(ExtraKeys.EXTRA_CONFIGURATION, configuration);

        DivaPlayer.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

        startActivity(DivaPlayer);

        // The activity is removed from the shared activity list before finish, so that list no
        // longer holds it.
        ListActivities.getInstance().removeActivity(this);

        this.finish();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The inherited subscription is disposed and cleared after super.onDestroy.
        if (subscription != null) {
            subscription.dispose();
            subscription = null;
        }

    }

}
