package com.renrovo.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.renrovo.commons.ioc.IInjector;
import com.renrovo.core.interfaces.IModule;
import com.renrovo.playback.bootstrap.Configuration;
import com.renrovo.playback.bootstrap.ModuleDivaLauncher;
import com.renrovo.playback.bootstrap.ModuleDivaLauncherConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.classicdiva.DivaConfigurationServer;

/**
 * The classic player's launch: the launcher downloads the signed configuration from the
 * configuration server and checks its signature with the master key it was started with; a
 * verified configuration starts the player, one that fails the check stops the launch with the
 * launcher's error dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class DivaLauncherConfigurationTest {
    private static final String MASTER_KEY = "classic-diva-master-key";

    /**
     * The launcher as DivaLauncher registers it (ModuleDivaLauncher and its config from the launch
     * extras); the player activity it would start is recorded instead.
     */
    public static class Launcher extends DivaBaseLauncher {
        Configuration started;

        @Override
        protected void onRegisterComponents(IInjector injector) {
            Bundle extras = getIntent().getExtras();
            injector.bind(ModuleDivaLauncherConfig.class).to(new ModuleDivaLauncherConfig(
                    extras.getString(ExtraKeys.EXTRA_URL_CONFIGURATION), extras.getString(ExtraKeys.EXTRA_MASTER_KEY),
                    extras, false, true)).asSingleton();
            injector.bind(IModule.class).to(ModuleDivaLauncher.class).asSingleton();
        }

        @Override
        protected void onDivaStart() {
            started = configuration;
        }
    }

    private DivaConfigurationServer server;

    @Before
    public void startServer() throws Exception {
        server = new DivaConfigurationServer(MASTER_KEY);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private Launcher launch(String masterKey) throws InterruptedException {
        Intent intent = new Intent();
        intent.putExtra(ExtraKeys.EXTRA_URL_CONFIGURATION, server.configurationUrl("player"));
        intent.putExtra(ExtraKeys.EXTRA_MASTER_KEY, masterKey);
        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class, intent).create().start().resume();
        Launcher launcher = controller.get();
        long end = System.currentTimeMillis() + 20000;
        while (launcher.started == null && ShadowAlertDialog.getLatestAlertDialog() == null
                && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return launcher;
    }

    @Test
    public void verifiedConfigurationStartsThePlayer() throws Exception {
        Launcher launcher = launch(MASTER_KEY);

        assertNotNull("the player is started with the configuration", launcher.started);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(server.origin() + "/videodata/{V.ID}.xml",
                launcher.started.configurationMap.get("videodata").get("videodatapath"));
    }

    @Test
    public void configurationFailingItsSignatureCheckStopsTheLaunch() throws Exception {
        Launcher launcher = launch("another-key");

        assertNull("no player is started", launcher.started);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertEquals("Initialization error", shadowOf(dialog).getTitle().toString());
        assertEquals("SETTINGS LOADING ERROR\nERROR_CHECK_SIGNATURE", shadowOf(dialog).getMessage().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(launcher.isFinishing());
    }
}
