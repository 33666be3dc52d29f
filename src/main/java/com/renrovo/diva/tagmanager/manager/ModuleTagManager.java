/*
 * Hooks Tag Manager tracking into the module lifecycle. After injection, created picks the
 * analytics settings entry of type "tagmanager-android" and keeps its setting1 as container id and
 * its setting2 as preview URL. init then checks those values and, given a non-empty container id,
 * registers a DivaTagManager with the event feeder. Without such an entry, only a debug message is
 * logged. The other lifecycle methods do nothing.
 */
package com.renrovo.diva.tagmanager.manager;

import android.content.Context;

import com.renrovo.analytics.IAnalyticsEventFeeder;
import com.renrovo.commons.common.IProductLogger;
import com.renrovo.commons.common.LoggingLevel;
import com.renrovo.commons.ioc.IInjector;
import com.renrovo.core.interfaces.IModule;
import com.renrovo.path.IPathComposer;
import com.renrovo.settings.AnalyticsSettings;
import com.renrovo.settings.ISettingsProvider;

import java.util.List;

public class ModuleTagManager implements IModule {

    @IInjector.Inject
    private IPathComposer pathComposer;

    @IInjector.Inject
    private ISettingsProvider settingsProvider;
    @IInjector.Inject
    private IProductLogger divaLogger;
    @IInjector.Inject
    private IAnalyticsEventFeeder eventFeeder;
    @IInjector.Inject
    private Context context;

    @IInjector.Inject
    private ModuleTagManagerConfig config;

    private TagManagerSettings tagManagerSetting;

    private List<AnalyticsSettings> settingsAnalytics;

    @IInjector.InjectCompleted
    protected void created(){
        settingsAnalytics = settingsProvider.pullList(AnalyticsSettings.class);
        // Type matching ignores case, and if several entries match, the last one wins.
        for (AnalyticsSettings settings : settingsAnalytics){
            if (settings.type.equalsIgnoreCase("tagmanager-android")){
                tagManagerSetting = new TagManagerSettings();
                tagManagerSetting.containerID = settings.setting1;
                tagManagerSetting.previewURL = settings.setting2;
            }
        }
    }

    @Override
    public void preInit() {

    }

    @Override
    public void init() {

        // Null means no matching settings entry was found.
        if (tagManagerSetting != null){

            // all settings exceptions
            if (tagManagerSetting.containerID.equals("")) divaLogger.deliverLog(LoggingLevel.STANDARD, "Settings file: Tracking parameter missing or empty 'containerID'. Tracking provider: TagManager, configuration section: tracking. Parameter in items: setting1", "error", "tracking");

            // An empty preview URL is only a warning, because SingletonTM then reads the embedded
            // resource config.jsonConfigurationFile.
            if (tagManagerSetting.previewURL.equals("")) divaLogger.deliverLog(LoggingLevel.DETAILED, "Settings file: Tracking parameter missing or empty 'ConfigurationFilePath', using embedded configuration as default. Tracking provider: TagManager, configuration section: tracking. Parameter in items: setting2", "warning", "tracking");

            // register only with a non-empty containerID
            if (!tagManagerSetting.containerID.equals("")) {
                // The receiver shares this module's path composer and logger, and gets
                // config.jsonConfigurationFile as its fallback resource.
                eventFeeder.registerReceiver(new DivaTagManager(context, tagManagerSetting.containerID, tagManagerSetting.previewURL, config.jsonConfigurationFile, divaLogger, pathComposer));
            }
        } else {
            // tracking disabled
            divaLogger.deliverLog(LoggingLevel.DEBUG, "TagManager tracking disabled", "info", "tracking");
        }
    }

    @Override
    public void initUI() {

    }

    @Override
    public void dispose() {

    }
}
