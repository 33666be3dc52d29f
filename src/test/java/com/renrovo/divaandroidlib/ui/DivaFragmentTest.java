package com.renrovo.divaandroidlib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.renrovo.divaandroidlib.BitratePreferences;
import com.renrovo.divaandroidlib.R;
import com.renrovo.divaandroidlib.models.DeepLinkType;
import com.renrovo.divaandroidlib.models.DivaConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;

/** The DIVA fragment, opened as DivaActivity opens it, shows the player screen with its controls. */
@RunWith(RobolectricTestRunner.class)
public class DivaFragmentTest {

    @Test
    public void playerScreenShowsControlsOverTheVideo() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        container.setId(View.generateViewId());
        activity.setContentView(container);

        DivaConfiguration configuration = new DivaConfiguration(activity, EmbedMode.FULLSCREEN,
                "http://127.0.0.1:9/settings.xml", "video-1", null, "licence-token",
                "settings error", "network error", new HashMap<>(), DeepLinkType.RELATIVE, null, "", "",
                new BitratePreferences(3000, 0, 0, false), false, false, null, ClearVRmode.DISABLE, null,
                new HashMap<>(), HighlightsMode.NONE, null);
        DivaFragment fragment = DivaFragment.newInstance(configuration, null);
        activity.getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commitNow();
        ShadowLooper.idleMainLooper();

        View root = fragment.getView();
        assertNotNull(root);
        PlayerWrapperFrameLayout player = root.findViewById(R.id.player_wrapper);
        assertNotNull(player);
        assertTrue(root.findViewById(R.id.player_view) instanceof CustomExoplayerView);
        ControlsView controls = root.findViewById(R.id.controls_view);
        assertNotNull(controls);
        assertNotNull(controls.findViewById(R.id.play_pause_button));
        assertNotNull(controls.findViewById(R.id.seek_bar_wrapper));
        assertEquals(View.VISIBLE, player.getVisibility());
    }
}
