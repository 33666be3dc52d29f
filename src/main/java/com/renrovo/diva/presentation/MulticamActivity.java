/*
 * Hosts the multicam player screen. onCreate reads the launch extras into fields and picks a
 * layout, then prepareSettings builds the settings provider before super.onCreate runs.
 * onRegisterComponents binds that provider, the config objects built from those fields and the
 * modules into the injector. The two inner commands handle feed selection: each emits the chosen
 * association on the inherited subject, tracks it, then swaps a fresh DivaFragment into
 * content_frame carrying the same extras. onRegisterComponents reads settings and configuration,
 * so it depends on onCreate and prepareSettings having filled them first.
 */
package com.renrovo.diva.presentation;

import android.content.Intent;
import android.os.Bundle;

import com.renrovo.commons.binding.interfaces.ICommand;
import com.renrovo.commons.interactive.VideoData;
import com.renrovo.commons.ioc.IInjector;
import com.renrovo.core.AnimationRegistry;
import com.renrovo.core.ExtraKeys;
import com.renrovo.core.MulticamBaseActivity;
import com.renrovo.core.ViewAnimatorUtils;
import com.renrovo.core.interfaces.IModule;
import com.renrovo.core.interfaces.IViewAnimationRegistry;
import com.renrovo.diva.comscore.ModuleComscore;
import com.renrovo.diva.tagmanager.manager.ModuleTagManager;
import com.renrovo.diva.tagmanager.manager.ModuleTagManagerConfig;
import com.renrovo.multicam.ModuleMulticam;
import com.renrovo.multicam.ModuleMulticamConfig;
import com.renrovo.multicam.MulticamAssociation;
import com.renrovo.playback.bootstrap.Configuration;
import com.renrovo.playback.bootstrap.ConfiguratorInterpreterAnalytics;
import com.renrovo.playback.bootstrap.ConfiguratorInterpreterColors;
import com.renrovo.playback.bootstrap.ConfiguratorInterpreterLogging;
import com.renrovo.playback.bootstrap.ConfiguratorInterpreterMulticam;
import com.renrovo.playback.bootstrap.ModuleDivaConfig;
import com.renrovo.playback.bootstrap.ModuleMulticamDiva;
import com.renrovo.playback.interfaces.IConfiguratorInterpreter;
import com.renrovo.settings.CustomSettings;
import com.renrovo.settings.ISettingsProvider;
import com.renrovo.settings.SettingsProvider;

import renrovo.diva.android.presentation.R;

import java.util.ArrayList;
import java.util.List;

import static com.renrovo.core.ExtraKeys.*;

/**
 * Many fields used here (subject, subjectBack, multicams, multicamType, vocabulary,
 * vocabularyStringXml, openVideoMulticam) come from MulticamBaseActivity and are written or read
 * directly.
 */
public class MulticamActivity extends MulticamBaseActivity{


    private VideoData rootVd;
    /**
     * Never null once onCreate has run: a missing credentials extra becomes "" so the fragment
     * always receives a string.
     */
    private String entitlementAuthToken = "";
    /**
     * Null when the launching intent had no extras; onCreate and prepareSettings skip their reads
     * in that case.
     */
    private Bundle informationSettings;
    private Configuration configuration;
    private ArrayList<String> videoFormatSupported;
    private CustomSettings customSettings;
    private String videoId = "";
    private String videoRef;
    private String videoRefVersion;
    /**
     * These four flags start false and keep that value whenever the matching extra is absent,
     * because each getBoolean passes the current field as its default.
     */
    private boolean multicam;
    private boolean modal;
    private boolean tablet;
    private boolean fullMode;
    private ISettingsProvider settings;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The screen stays on for the whole life of the player.
        setScreenAlwaysOn(true);
        Intent intent = getIntent();
        this.informationSettings = intent.getExtras();

        if (this.informationSettings != null){
            this.multicam = informationSettings.getBoolean(EXTRA_MODE_MULTICAM, this.multicam);
            this.videoRef = this.informationSettings.getString(EXTRA_VIDEOREFERENCES);
            this.videoRefVersion = this.informationSettings.getString(EXTRA_VIDEOREFERENCES_VERSION);
            this.multicamType = this.informationSettings.getString(EXTRA_MULTICAM_TYPE);
            this.videoFormatSupported = this.informationSettings.getStringArrayList(EXTRA_VIDEO_FORMAT);
            this.modal = this.informationSettings.getBoolean(EXTRA_MODE_MODAL, this.modal);
            this.tablet = this.informationSettings.getBoolean(EXTRA_MODE_TABLET, this.tablet);
            this.fullMode = this.informationSettings.getBoolean(EXTRA_FULL_MODE, this.fullMode);


            // Bundle.getString gives null for a missing key; videoId and the token are normalised
            // to "" so later code never sees null.
            this.videoId = (this.informationSettings.getString(EXTRA_VIDEOID) == null) ? "" : this.informationSettings.getString(EXTRA_VIDEOID);
            this.entitlementAuthToken = (this.informationSettings.getString(EXTRA_ENTITLEMENT_SESSION_CREDENTIALS) == null) ? "" : this.informationSettings.getString(EXTRA_ENTITLEMENT_SESSION_CREDENTIALS);

            // Missing keys leave these fields null; an extra stored under the key with a different
            // type fails here with a ClassCastException.
            this.rootVd = (VideoData)this.informationSettings.getSerializable(EXTRA_VIDEODATA);
            this.configuration = (Configuration)informationSettings.getSerializable(EXTRA_CONFIGURATION);
            this.vocabularyStringXml = (String)informationSettings.getSerializable(EXTRA_TRANSLATIONS);

        }
        // Tablet mode uses the layout with a side list; the other layout fills the screen.
        // moduleDivaConfig repeats this same choice so the two stay in step.
        if (this.tablet){
            setContentView(R.layout.d3_multicam_activity_layout);
        }else{
            setContentView(R.layout.d3_multicam_activity_layout_full);
        }

        // settings must exist before onRegisterComponents binds it, so it is built ahead of the
        // superclass onCreate.
        prepareSettings();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStop() {
        LivecycleControl.getInstance().onActivityStoped(this);
        super.onStop();
    }

    @Override
    protected void onRestart() {
        LivecycleControl.getInstance().onActivityRestarted(this);
        super.onRestart();
    }




    @Override
    public void onRegisterComponents(IInjector injector) {

        // Stored in the inherited field so the base activity can reuse this command;
        // moduleMulticamConfig builds its own separate instance.
        this.openVideoMulticam = new OpenVideoOnMulticam();
        injector.bind(ModuleDivaConfig.class).to(moduleDivaConfig()).asSingleton();
        injector.bind(IModule.class).to(ModuleMulticamDiva.class).asSingleton();
        // Binds the provider instance made in prepareSettings, already updated with the CS1 to
        // CS10 extras.
        injector.bind(ISettingsProvider.class).to(settings).asSingleton();

        // Four interpreter classes are bound under the same interface, each as its own singleton.
        injector.bind(IConfiguratorInterpreter.class).to(ConfiguratorInterpreterLogging.class).asSingleton();
        injector.bind(IConfiguratorInterpreter.class).to(ConfiguratorInterpreterColors.class).asSingleton();
        injector.bind(IConfiguratorInterpreter.class).to(ConfiguratorInterpreterMulticam.class).asSingleton();
        injector.bind(IConfiguratorInterpreter.class).to(ConfiguratorInterpreterAnalytics.class).asSingleton();

        // Registers the configuration before the animation registry and the optional tracking
        // modules are bound.
        this.registerSettings(this.configuration);
        injector.bind(IViewAnimationRegistry.class).to(createAnimationRegistry()).asSingleton();

        // The tag manager and Comscore modules, plus the tag manager config, are bound only when
        // the configuration map has an entry under "tracking".
        if (this.configuration.configurationMapList.get("tracking") != null){
            injector.bind(ModuleTagManagerConfig.class).to(moduleTagManagerConfig()).asSingleton();
            injector.bind(IModule.class).to(ModuleTagManager.class).asSingleton();
            injector.bind(IModule.class).to(ModuleComscore.class).asSingleton();
        }
        injector.bind(IModule.class).to(ModuleMulticam.class).asSingleton();
        injector.bind(ModuleMulticamConfig.class).to(moduleMulticamConfig()).asSingleton();



    }

    private void prepareSettings() {
        // The provider is dumped, CustomSettings is pulled, CS1 to CS10 are overwritten from the
        // extras, and the result is pushed back. A missing CS extra writes null over the stored
        // value; with no extras at all the pulled values are pushed back unchanged.
        this.settings = new SettingsProvider(this);
        this.settings.dump();
        this.customSettings = this.settings.pull(CustomSettings.class);
        if (this.informationSettings != null){
            customSettings.CS1 = this.informationSettings.getString(EXTRA_CS1);
            customSettings.CS2 = this.informationSettings.getString(EXTRA_CS2);
            customSettings.CS3 = this.informationSettings.getString(EXTRA_CS3);
            customSettings.CS4 = this.informationSettings.getString(EXTRA_CS4);
            customSettings.CS5 = this.informationSettings.getString(EXTRA_CS5);
            customSettings.CS6 = this.informationSettings.getString(EXTRA_CS6);
            customSettings.CS7 = this.informationSettings.getString(EXTRA_CS7);
            customSettings.CS8 = this.informationSettings.getString(EXTRA_CS8);
            customSettings.CS9 = this.informationSettings.getString(EXTRA_CS9);
            customSettings.CS10 = this.informationSettings.getString(EXTRA_CS10);
        }
        this.settings.push(customSettings);

    }

    /**
     * Layout matches the one set in onCreate; the empty strings, zero values and the final false
     * are passed as fixed values.
     */
    private ModuleDivaConfig moduleDivaConfig() {
        return new ModuleDivaConfig(
                null,
                "",
                "",
                this.tablet ? R.layout.d3_multicam_activity_layout : R.layout.d3_multicam_activity_layout_full,
                0,
                0,
                0,
                0,
                0,
                0,
                this.modal,
                this.tablet,
                this.multicam,
                this.fullMode,
                this.rootVd,
                configuration,
                false);
    }

    /**
     * Region and animation names here must match createAnimationRegistry: "allFrame" with "fade"
     * and "TopMulticam" with "scroll" are always registered, while "TopRightMulticam" with
     * "scroll" and the list layout are used only on tablets. Off tablet the list layout is 0 and
     * both names are "", which match nothing registered.
     */
    private ModuleMulticamConfig moduleMulticamConfig() {
        return new ModuleMulticamConfig(
                "multicam.maximize",
                R.layout.d3_multicam_maxi,
                "allFrame",
                "fade",
                this.tablet ? R.layout.d3_multicam_list_layout : 0,
                this.videoRef,
                this.videoRefVersion,
                this.videoFormatSupported,
                this.multicamType,
                this.tablet ? "TopRightMulticam":"",
                this.tablet ? "scroll":"",
                new OpenVideoAutomagically(),
                new OpenVideoOnMulticam(),
                R.layout.d3_title_video_multicam,
                "TopMulticam",
                "scroll",
                this.subject,
                this.subjectBack,
                R.layout.d3_error_multicam_player,
                "allFrame",
                "fade",
                this.tablet
        );
    }

    /**
     * Tracking rules are read from a raw resource bundled with the app.
     */
    private ModuleTagManagerConfig moduleTagManagerConfig() {
        return new ModuleTagManagerConfig(
                renrovo.diva.android.presentation.R.raw.tracking_configuration
        );
    }

    /**
     * Builds a new DivaFragment for the chosen feed and copies the launch flags, token,
     * configuration, current translations, video references and the ten CS extras into its
     * arguments. replace removes whatever fragment sits in content_frame, so only one feed is
     * shown at a time under the tag "multicam".
     */
    private void startAnotherVideoFromMulticam(VideoData videoData) {
        DivaFragment mf = new DivaFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean(EXTRA_MODE_MULTICAM, multicam);
        arguments.putBoolean(EXTRA_FULL_MODE, this.fullMode);
        arguments.putBoolean(EXTRA_MODE_TABLET, this.tablet);
        arguments.putSerializable(ExtraKeys.EXTRA_VIDEODATA, videoData);
        arguments.putString(ExtraKeys.EXTRA_ENTITLEMENT_SESSION_CREDENTIALS, this.entitlementAuthToken);
        arguments.putSerializable(ExtraKeys.EXTRA_CONFIGURATION, this.configuration);
        arguments.putSerializable(ExtraKeys.EXTRA_TRANSLATIONS, vocabulary.getWordsXml());
        arguments.putString(ExtraKeys.EXTRA_VIDEOREFERENCES, this.videoRef);
        arguments.putString(ExtraKeys.EXTRA_CS1, this.informationSettings.getString(EXTRA_CS1));
        arguments.putString(ExtraKeys.EXTRA_CS2, this.informationSettings.getString(EXTRA_CS2));
        arguments.putString(ExtraKeys.EXTRA_CS3, this.informationSettings.getString(EXTRA_CS3));
        arguments.putString(ExtraKeys.EXTRA_CS4, this.informationSettings.getString(EXTRA_CS4));
        arguments.putString(ExtraKeys.EXTRA_CS5, this.informationSettings.getString(EXTRA_CS5));
        arguments.putString(ExtraKeys.EXTRA_CS6, this.informationSettings.getString(EXTRA_CS6));
        arguments.putString(ExtraKeys.EXTRA_CS7, this.informationSettings.getString(EXTRA_CS7));
        arguments.putString(ExtraKeys.EXTRA_CS8, this.informationSettings.getString(EXTRA_CS8));
        arguments.putString(ExtraKeys.EXTRA_CS9, this.informationSettings.getString(EXTRA_CS9));
        arguments.putString(ExtraKeys.EXTRA_CS10, this.informationSettings.getString(EXTRA_CS10));
        mf.setArguments(arguments);
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, mf, "multicam").commit();

    }

//region ANIMATIONS
    private IViewAnimationRegistry createAnimationRegistry() {
        // Fade in and out is the fallback for any pair not listed. For example "scroll" into
        // "TopMulticam" uses the top scroll, and "fade" into "allFrame" uses fade with scale.
        IViewAnimationRegistry registry = new AnimationRegistry();
        registry.registerDefaultAnimation(ViewAnimatorUtils.Animations.fadeIn, ViewAnimatorUtils.Animations.fadeOut);
        if (this.tablet) {
            registry.registerAnimation("scroll", "TopRightMulticam", ViewAnimatorUtils.Animations.scrollRightIn, ViewAnimatorUtils.Animations.scrollRightOut);
        }
        registry.registerAnimation("scroll", "TopMulticam", ViewAnimatorUtils.Animations.scrollTopIn, ViewAnimatorUtils.Animations.scrollTopOut);
        registry.registerAnimation("fade", "allFrame", ViewAnimatorUtils.Animations.fadein_scalein, ViewAnimatorUtils.Animations.fadeOut_scaleout);
        return registry;
    }

    //endregion

    class OpenVideoOnMulticam implements ICommand {
        /**
         * Private constructor: only MulticamActivity creates these commands.
         */
        private OpenVideoOnMulticam() {}

        @Override
        public boolean canExecute(Object o) {
            // Only a MulticamAssociation can be executed; other objects are refused.
            return o instanceof MulticamAssociation;
        }

        @Override
        public void execute(Object o) {

            // Order: the selection is emitted on the subject and tracked before the fragment swap
            // starts.
            MulticamActivity.this.subject.onNext((MulticamAssociation)o);
            MulticamActivity.this.trackEventMulticam((MulticamAssociation)o);
            MulticamActivity.this.startAnotherVideoFromMulticam(((MulticamAssociation) o).videoData);

        }
    }


    // Stores the available feeds and opens the first one, if any.
    class OpenVideoAutomagically implements ICommand {
        private OpenVideoAutomagically() {}

        @Override
        public boolean canExecute(Object o) {
            // Accepts any object, so execute relies on the caller passing a List of
            // MulticamAssociation; anything else fails at the cast.
            return true;
        }

        @Override
        public void execute(Object o) {

            // The full list is kept even when it is empty, so the base activity sees the current
            // feeds.
            MulticamActivity.this.multicams = (List<MulticamAssociation>) o;

            VideoData vd = null;
            // For a list of three feeds only the first is emitted, tracked and opened; an empty
            // list opens nothing.
            if (((List<MulticamAssociation>) o).size() > 0) {
                vd = ((List<MulticamAssociation>) o).get(0).videoData;
                MulticamActivity.this.subject.onNext(((List<MulticamAssociation>) o).get(0));
                MulticamActivity.this.trackEventMulticam(((List<MulticamAssociation>) o).get(0));
            }
            // vd is still null when the list was empty or the first association has no videoData;
            // no fragment is started then.
            if (vd != null) {
                MulticamActivity.this.startAnotherVideoFromMulticam(vd);
            }
        }
    }


}
