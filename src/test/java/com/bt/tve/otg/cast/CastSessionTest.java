package com.bt.tve.otg.cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.mediarouter.app.MediaRouteButton;

import com.bt.btsport.R;
import com.bt.tve.otg.MainActivity;
import com.bt.tve.otg.ProgramStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.build.PreferenceStore;
import app.error.AppError;
import app.error.ErrorHandler2;
import app.repository.AppRepository;
import stubs.cast.CastReceiver;
import stubs.nativeclient.Backend;

/** The cast button's route chooser offers the stand-in device; choosing it starts a cast session. */
@RunWith(RobolectricTestRunner.class)
public class CastSessionTest {

    @Test
    public void choosingTheDeviceStartsTheSessionAndShowsTheMiniController() throws Exception {
        deviceOnNetwork();
        ProgramStart.onWifi();
        MainActivity main = ProgramStart.main();
        ProgramStart.signIn("subscriber@example.test", "Subscr1ber-pass");

        chooseDevice(main);

        assertTrue(ChromecastManager.INSTANCE.isCastConnected());
        assertEquals(CastReceiver.DEVICE_ID, Backend.get().castDevice);
        assertNotNull(main.getSupportFragmentManager().findFragmentById(R.id.cast_mini_controller));
    }

    /** A cast device found while an error dialog shows: the cast intro waits while the dialog shows. */
    @Test
    public void theCastIntroWaitsForAnErrorDialog() throws Exception {
        ProgramStart.onWifi();
        ProgramStart.main();
        AppRepository.INSTANCE.resetIntroFlags();
        PreferenceStore.getInstance().setBoolean("SEARCH_INTRO_SHOWN", false); // the cast intro keeps the search intro away
        ErrorHandler2.showSimple(AppError.unknownError("TEST", "An error", null));
        ProgramStart.settle();

        deviceOnNetwork();
        ProgramStart.settle();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(AppRepository.INSTANCE.canShowSearchIntro());
    }

    /**
     * The stand-in device is on the network; the cast intro overlay was seen on an earlier start (its
     * pulse never ends on Robolectric's clock).
     */
    public static void deviceOnNetwork() {
        CastReceiver.switchOn();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("googlecast-introOverlayShown", true).commit();
    }

    /** Taps the cast button and the stand-in device in the chooser, as a user does. */
    public static void chooseDevice(Activity activity) throws InterruptedException {
        MediaRouteButton button = find(activity.getWindow().getDecorView(), MediaRouteButton.class);
        assertNotNull("no cast button", button);
        button.performClick();
        ProgramStart.settle();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Dialog chooser = ShadowDialog.getLatestDialog();
        ListView routes = find(chooser.getWindow().getDecorView(), ListView.class);
        for (int i = 0; i < routes.getCount(); i++) {
            View item = routes.getAdapter().getView(i, null, routes);
            if (ProgramStart.texts(item).contains(CastReceiver.DEVICE_NAME)) {
                routes.performItemClick(item, i, routes.getAdapter().getItemId(i));
            }
        }
        ProgramStart.settle();
        ProgramStart.await(() -> Backend.get().castDevice != null); // the app joins the device on Dispatchers.IO
    }



    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view) && view.isShown()) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
