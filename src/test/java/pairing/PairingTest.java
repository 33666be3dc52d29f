package pairing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.bt.btsport.R;
import com.bt.tve.otg.LoginActivity;
import com.bt.tve.otg.MainActivity;
import com.bt.tve.otg.ProgramStart;
import com.bt.tve.otg.login.LoginRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.assetdetails.Screen;
import app.build.PreferenceStore;
import app.navigation.BtNativeBridge;
import stubs.msal.SignInService;
import stubs.nativeclient.Backend;

/**
 * YouView pairing as a signed-in subscriber reaches it (the re-pair action of My TV): start,
 * discovery against the stand-in's boxes, the single-box and several-box paths, pairing; the
 * recordings of My TV then come from the paired box.
 */
@RunWith(RobolectricTestRunner.class)
public class PairingTest {

    /** The app started, and the subscriber signs in through the sign-in page. */
    public static ActivityController<MainActivity> signedInMain() throws Exception {
        ActivityController<MainActivity> main = ProgramStart.open(MainActivity.class, ProgramStart.launch());
        // at home, on the box's Wi-Fi
        ProgramStart.onWifi();
        SignInService.enterCredentials("subscriber@example.test", "Subscr1ber-pass");
        LoginRepository.INSTANCE.launchLoginActivity(false, true, false);
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        LoginActivity page = ProgramStart.open(LoginActivity.class, login).get();
        if (page.findViewById(R.id.login_button) != null) {
            page.findViewById(R.id.login_button).performClick();
        }
        ProgramStart.await(() -> Backend.get().loggedIn()); // the sign-in runs off the main thread
        ProgramStart.settle();
        assertTrue("not signed in: " + login, Backend.get().loggedIn());
        return main;
    }

    public static PairingActivity openPairing() throws Exception {
        PairingActivity.start("Re-pair action from MyTV Listing");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PairingActivity activity = ProgramStart.open(PairingActivity.class, intent).get();
        activity.findViewById(R.id.btn_next).performClick();
        ProgramStart.settle();
        return activity;
    }

    private static Fragment shown(PairingActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_activity_yv);
    }

    public static void connectAndPair(PairingActivity activity) throws Exception {
        assertTrue(String.valueOf(shown(activity)), shown(activity) instanceof SingleStbFragment);
        activity.findViewById(R.id.btn_connect).performClick();
        ProgramStart.settle();
        // the pairing screen stays up for its minimum time
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        ProgramStart.settle();
        assertTrue(String.valueOf(shown(activity)), shown(activity) instanceof PairingCompleteFragment);
    }

    @Test
    public void theOnlyBoxFoundIsPairedAndRecordingsComeFromIt() throws Exception {
        signedInMain();
        // one box on this home network
        Backend.get().youview.getJSONArray("boxes").remove(1);

        PairingActivity activity = openPairing();
        assertTrue(ProgramStart.texts(activity).toString(), ProgramStart.texts(activity).contains("Humax DTR-T2100 Found"));
        connectAndPair(activity);
        // the last screen says so, and its Done button closes pairing
        assertTrue(ProgramStart.texts(activity).toString(), ProgramStart.texts(activity).containsAll(java.util.List.of("Pairing complete", "Done")));
        activity.findViewById(R.id.btn_done).performClick();
        assertTrue(activity.isFinishing());

        assertEquals("STB-0001", Backend.get().pairedBox.optString("stb_id"));
        assertEquals("STB-0001", PreferenceStore.getInstance().getString("YV_STBID", ""));

        // recordings are asked for under the paired box's list, which the stand-in serves for it
        String listId = PreferenceStore.getInstance().getString("YV_RECORDING_LIST_ID", "");
        assertEquals("RL-STB-0001", listId);
        StringBuilder list = new StringBuilder();
        assertEquals(0, new BtNativeBridge().getRecordings(null, null, listId, false, list));
        assertTrue(list.toString(), list.toString().contains("Sport Tonight"));
    }

    @Test
    public void severalBoxesAreListedAndTheChosenOneIsPaired() throws Exception {
        signedInMain();

        PairingActivity activity = openPairing();
        ViewGroup rows = activity.findViewById(R.id.stb_container);
        assertEquals(2, rows.getChildCount());
        assertTrue(ProgramStart.texts(rows).toString(), ProgramStart.texts(rows).contains("Huawei DN372T Unavailable"));

        View first = rows.getChildAt(0);
        first.performClick();
        ProgramStart.settle();
        connectAndPair(activity);
        assertEquals("STB-0001", Backend.get().pairedBox.optString("stb_id"));
    }

    /**
     * Native graphics, by finger, from My TV's "Pair now": the box refuses the
     * pairing; the error's Ok, and on a second refusal Back, each leave the app open on pairing's
     * start, from which the box is then paired (saves target/pairing-refused.png,
     * target/pairing-after-{Ok,Back}.png).
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aRefusedPairingsOkOrBackLeavesPairingOpenToTryAgain() throws Exception {
        MainActivity main = ProgramStart.main();
        ProgramStart.onWifi();
        ProgramStart.signIn("subscriber@example.test", "Subscr1ber-pass");
        Backend.get().youview.getJSONArray("boxes").remove(1);
        Screen.finger(Screen.withText(main.getWindow().getDecorView(), "My TV"));
        Screen.finger(Screen.withText(main.getWindow().getDecorView(), "Recordings"));
        ProgramStart.settle();
        Screen.finger(Screen.withText(main.findViewById(R.id.repair_container), "Pair now"));
        PairingActivity activity = ProgramStart.open(PairingActivity.class, shadowOf(main.getApplication()).getNextStartedActivity()).get();
        // the box found refuses the first two tries (dismissed by Ok, then by Back) and takes the third
        org.json.JSONObject box = Backend.get().youview.getJSONArray("boxes").getJSONObject(0);
        for (String dismiss : new String[] {"Ok", "Back", null}) {
            box.put("canPair", true);
            Screen.finger(activity.findViewById(R.id.btn_next));
            ProgramStart.settle();
            box.put("canPair", dismiss == null);
            Screen.finger(activity.findViewById(R.id.btn_connect));
            ProgramStart.settle();
            ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
            ProgramStart.settle();
            if (dismiss == null) {
                break;
            }
            AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
            View window = error.getWindow().getDecorView();
            assertTrue(ProgramStart.texts(window).toString(), error.isShowing() && String.join(" ", ProgramStart.texts(window)).contains("(PV103)"));
            Screen.png(window, "pairing-refused");
            if (dismiss.equals("Ok")) {
                Screen.finger(error.getButton(AlertDialog.BUTTON_POSITIVE));
            } else {
                window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            }
            ProgramStart.settle();
            Screen.png(activity, "pairing-after-" + dismiss);
            assertTrue(dismiss + " closed the app", !activity.isFinishing() && !main.isFinishing() && !error.isShowing());
            assertTrue(String.valueOf(shown(activity)), shown(activity) instanceof PairingStartFragment);
        }
        assertTrue(String.valueOf(shown(activity)), shown(activity) instanceof PairingCompleteFragment);
    }
}
