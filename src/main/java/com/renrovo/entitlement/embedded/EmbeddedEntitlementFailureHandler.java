/*
 * Handles an entitlement failure by resetting the player, tracking an entitlement-error analytics
 * event, and then showing an alert on the UI thread whose message text is looked up from the
 * return code. In modal, multicam or 360 mode the alert is always a plain message. Otherwise the
 * failure's action chooses a plain message or one with a button that dismisses it and closes
 * through the lifecycle manager, broadcasting the return code, video id and action parameters in a
 * Bundle.
 */
package com.renrovo.entitlement.embedded;

import android.os.Bundle;

import com.renrovo.analytics.AnalyticsPayload;
import com.renrovo.analytics.IAnalyticsEventTracker;
import com.renrovo.analytics.core.AnalyticsCoreEvents;
import com.renrovo.commons.common.ILogger;
import com.renrovo.commons.interactive.UiThreadScheduler;
import com.renrovo.commons.ioc.IInjector;
import com.renrovo.commons.reactive.Action;
import com.renrovo.core.interfaces.IAlertManager;
import com.renrovo.core.interfaces.ILifeCycleManager;
import com.renrovo.failure.interfaces.IFailureHandler;
import com.renrovo.failure.interfaces.IFailureManager;
import com.renrovo.playback.bootstrap.ModuleDivaConfig;
import com.renrovo.playback.interfaces.IDivaPlayerControl;
import com.renrovo.vocabulary.interfaces.IVocabulary;

import org.joda.time.Instant;

public class EmbeddedEntitlementFailureHandler implements IFailureHandler<EmbeddedEntitlementFailure> {

    @IInjector.Inject
    private IVocabulary vocabulary;
    @IInjector.Inject
    private ILifeCycleManager mediator;
    @IInjector.Inject
    private IAlertManager alertManager;
    @IInjector.Inject
    private ILogger logger;
    @IInjector.Inject
    private IFailureManager failureManager;
    @IInjector.Inject
    private ModuleDivaConfig divaConfig;
    @IInjector.Inject
    private ModuleEmbeddedEntitlementConfig config;
    @IInjector.Inject
    private IDivaPlayerControl<Instant> divaPlayer;
    @IInjector.Inject
    private IAnalyticsEventTracker tracker;

    public static int RESULT_ENTITLEMENT_FAILED = 1234;
    /**
     * Bundle keys used in the close broadcast sent from the alert button.
     */
    public static String RESULT_ENTITLEMENT_FAILED_ERROR_CODE = "DIVA.ENTITLEMENT.FAILED.ERROR.CODE";
    public static String RESULT_ENTITLEMENT_FAILED_VIDEO_ID = "DIVA.ENTITLEMENT.FAILED.VIDEO.ID";
    public static String RESULT_ENTITLEMENT_FAILED_ARGUMENTS = "DIVA.ENTITLEMENT.FAILED.ARGUMENTS";
    @Override
    public void onFailure(final EmbeddedEntitlementFailure failure) {

        logger.warning("entitlement check failed, resetting player for future video playback");
        // The player is reset for every failure, even when no alert is shown later.
        divaPlayer.reset();

        // The first true flag wins in the order multicam, modal, 360; e.g. multicam and 360 both
        // true gives "multicam", no flag set gives "single".
        String eType = divaConfig.multicam ? "multicam": divaConfig.modal ? "modal" : divaConfig.is360 ? "360" : "single";

        final Def definition = definitionFor(failure.returnCode);

        // Tracked for every failure, before the mapping check below.
        tracker.track(new AnalyticsPayload(
                new AnalyticsCoreEvents.AnalyticsEntitlementError(String.valueOf(failure.returnCode), eType, false)));

        if (definition == null) {
            logger.error("cannot display error message, no mapping for return code '" + failure.returnCode + "' was found");
            return;
        }

        // Alert work must run on the UI thread; failure and definition are captured as finals for
        // the Runnable.
        UiThreadScheduler.instance.schedule(new Runnable() {
            @Override
            public void run() {
                // These modes ignore the action and show only title and message.
                if (divaConfig.modal || divaConfig.multicam || divaConfig.is360) {
                    alertManager.build()
                                .setTitle(definition.titleResCaption)
                                .setMessage(definition.messageResCaption)
                            .create()
                            .show();
                    return;
                }

                // An empty action is treated like ACTION_MESSAGE: a plain alert with no button.
                if (failure.action.equals("") || failure.action.equals(EmbeddedEntitlementFailure.ACTION_MESSAGE)) {
                    alertManager.build()
                                .setTitle(definition.titleResCaption)
                                .setMessage(definition.messageResCaption)
                            .create()
                            .show();
                } else if (failure.action.equals(EmbeddedEntitlementFailure.ACTION_MESSAGE_LINK)) {
                    // The button dismisses the alert first, then closes with a broadcast whose
                    // PropagateClose flag is true.
                    alertManager.build()
                                .setTitle(definition.titleResCaption)
                                .setMessage(definition.messageResCaption)
                                .setActionButton(definition.buttonTextCaption,
                                        new Action<IAlertManager.IAlert>() {
                                            @Override
                                            public void invoke(IAlertManager.IAlert obj) {
                                                obj.dismiss();

                                                Bundle data = new Bundle();
                                                data.putInt(RESULT_ENTITLEMENT_FAILED_ERROR_CODE, failure.returnCode);
                                                data.putString(RESULT_ENTITLEMENT_FAILED_VIDEO_ID, failure.videoId);
                                                data.putString(RESULT_ENTITLEMENT_FAILED_ARGUMENTS, failure.actionParameters);
                                                data.putBoolean("PropagateClose", true);

                                                mediator.closeWithBroadcast(data);
                                            }
                                        }
                                )
                            .create()
                            .show();
                } else if (failure.action.equals(EmbeddedEntitlementFailure.ACTION_MESSAGE_CALLBACK)) {
                    // Builds the same alert and close broadcast as the link action.
                    alertManager.build()
                                .setTitle(definition.titleResCaption)
                                .setMessage(definition.messageResCaption)
                                .setActionButton(definition.buttonTextCaption,
                                        new Action<IAlertManager.IAlert>() {
                                            @Override
                                            public void invoke(IAlertManager.IAlert obj) {
                                                obj.dismiss();

                                                Bundle data = new Bundle();
                                                data.putInt(RESULT_ENTITLEMENT_FAILED_ERROR_CODE, failure.returnCode);
                                                data.putString(RESULT_ENTITLEMENT_FAILED_VIDEO_ID, failure.videoId);
                                                data.putString(RESULT_ENTITLEMENT_FAILED_ARGUMENTS, failure.actionParameters);
                                                data.putBoolean("PropagateClose", true);

                                                mediator.closeWithBroadcast(data);
                                            }
                                        }
                            )
                            .create()
                            .show();
                } else {
                    // Unknown actions are only logged; no alert is shown.
                    logger.error("cannot display error message, no mapping for action '" + failure.action + "' was found");
                }
            }
        });
    }

    /**
     * Title and button text are the same for every code; only the message key varies, e.g. return
     * code 11 looks up "entitlementCode_11".
     */
    private Def definitionFor(int returnCode) {
        Def def = new Def();
        def.titleResCaption = vocabulary.getWord("diva_error_title");
        def.buttonTextCaption = vocabulary.getWord("diva_error_button_ok");

        def.messageResCaption = vocabulary.getWord("entitlementCode_" + String.valueOf(returnCode));

        return def;
    }

    /**
     * Holds the three vocabulary texts for one alert.
     */
    public static class Def {

        public String messageResCaption;
        public String titleResCaption;
        public String buttonTextCaption;

    }
}
