/*
 * Checks what the application's start has set up once the splash screen is shown. The ads manager
 * must be ready, and its Melsadex helper must report the SDK's own version and the US country. The
 * D3 Olympic SDK the application provides must read its config from a local D3 server. That server
 * is started once for the class and stopped after all its tests.
 */
package com.dravirel.black.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.d3.olympiclibrary.domain.entity.ConfigEntity;
import com.dravirel.ProgramB;
import com.dravirel.black.ads.AdsManager;
import com.dravirel.black.ads.helpers.melsadex.MelsadexAdSdkHelper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.d3olympic.D3OlympicServer;
import tv.melsadex.sdk.MelsadexSDK;

/** What the application's start sets up before the launcher screen: the ad SDKs and the D3 Olympic SDK. */
@RunWith(RobolectricTestRunner.class)
public class DravirelApplicationTest {

    private static D3OlympicServer d3Server;

    @BeforeClass
    public static void startD3Server() throws Exception {
        // Started before any test starts the application, so its address is there when the D3 SDK
        // is set up.
        d3Server = D3OlympicServer.start();
    }

    @AfterClass
    public static void stopD3Server() {
        d3Server.stop();
    }

    @Test
    public void startInitialisesTheAdSdksAndSetsUpTheD3Sdk() {
        ProgramB.startSplash();
        DravirelApplication app = (DravirelApplication) RuntimeEnvironment.getApplication();

        AdsManager adsManager = ((DaggerDravirelApplication_HiltComponents_SingletonC.SingletonCImpl)
                app.generatedComponent()).adsManagerProvider.get();
        assertTrue(adsManager.isReady());
        MelsadexAdSdkHelper melsadex = (MelsadexAdSdkHelper) adsManager.getMelsadexAdSdk();
        assertEquals(MelsadexSDK.INSTANCE.getSdkVersion(), melsadex.getSdkVersion());
        assertEquals("US", melsadex.getCountry());

        // the D3 screens get the set-up SDK from the application; its config comes from the stand-in
        ConfigEntity config = app.provideD3OlympicSdk().getOlympicRepository().getConfig().blockingFirst().getFirst();
        // The endpoint is the failure message, so a failure shows the address actually built.
        assertTrue(config.getEndpoints().getMedals_overall(), config.getEndpoints().getMedals_overall().endsWith("/us/medals"));
    }
}
