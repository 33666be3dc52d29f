package app.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bt.btsport.R;
import com.bt.tve.otg.MainActivity;
import com.bt.tve.otg.ProgramStart;
import com.bt.tve.otg.widgets.ToolbarTitleView;
import com.facebook.drawee.view.DraweeView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;

import java.util.List;

import app.assetdetails.Screen;
import galvemex.AppBannerDialog;
import stubs.nativeclient.Backend;

/**
 * Home's Competitions tab: a tile menu, a round menu and an app banner from the app config, their images
 * requested at the URLs the native stand-in computes for the views' widths; a tile or a round button
 * opens its menu, the banner its app's dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class TileMenuTest {

    private MainActivity main;

    @Before
    public void openCompetitions() throws Exception {
        main = ProgramStart.main();
        HomeTabsTest.tap(Screen.withText(main.getWindow().getDecorView(), "Competitions"));
    }

    /** The image labelled label (its content description). */
    static View image(View root, String label) {
        return Screen.all(root, DraweeView.class).stream()
                .filter(v -> label.contentEquals(String.valueOf(v.getContentDescription()))).findFirst().orElse(null);
    }

    /** The image view requests the stand-in's image URL of path for its width. */
    private static void assertRequested(String path, View view) {
        String url = Backend.get().config.optJSONObject("urls").optString("images") + path + "?w=" + view.getWidth();
        String request = String.valueOf(((DraweeView<?>) view).getController());
        assertTrue(request, request.contains("uri=" + url + ","));
    }

    @Test
    public void tileOpensItsLeague() throws Exception {
        View tile = image(main.getWindow().getDecorView(), "Rugby league");
        assertNotNull(ProgramStart.texts(main).toString(), tile);
        assertRequested("/config/league-rugby.png", tile);
        assertTrue(ProgramStart.texts(main).contains("Leagues"));

        // a finger on the picture's middle
        HomeTabsTest.tap(tile);
        List<String> shown = ProgramStart.texts(main);
        assertTrue(shown.toString(), shown.containsAll(List.of("Football league", "Rugby league", "League rugby", "Rugby Semi-finals")));
        // the toolbar shows the title the code set for the opened menu, readable, without the arrow the code didn't show
        ToolbarTitleView bar = main.findViewById(R.id.toolbar_title_view);
        TextView title = bar.getTitleTextView();
        assertTrue(shown.toString(), bar.title != null && bar.title.contentEquals(title.getText()) && title.getWidth() > 0 && title.getHeight() > 0);
        assertTrue("title's text " + title.getTextSize() + " px, its view " + title.getHeight() + " px high", title.getTextSize() <= title.getHeight());
        assertTrue(ProgramStart.readable(title));
        assertTrue(!bar.titleArrow.isShown());
    }

    @Test
    public void roundButtonOpensItsClub() throws Exception {
        View button = image(main.getWindow().getDecorView(), "Blue club");
        assertNotNull(ProgramStart.texts(main).toString(), button);
        assertRequested("/config/club-blue.png", button);
        assertTrue(ProgramStart.texts(main).containsAll(List.of("Clubs", "Red club", "Blue club")));

        // a finger on the round button's middle
        HomeTabsTest.tap(((View) button.getParent()).findViewById(R.id.round_packshot_bg));
        List<String> shown = ProgramStart.texts(main);
        assertTrue(shown.toString(), shown.containsAll(List.of("Blue club football", "Season preview")));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void bannerOpensItsAppsDialog() throws Exception {
        View banner = image(main.getWindow().getDecorView(), "Sport app");
        assertNotNull(ProgramStart.texts(main).toString(), banner);
        assertRequested("/banners/sport-app.png", banner);
        // the stand-in's image loaded: the banner shows, whole on screen, its picture drawn in it
        Rect onScreen = new Rect();
        assertTrue("banner " + banner.getWidth() + "x" + banner.getHeight() + " px",
                banner.getHeight() > 0 && banner.isShown() && banner.getGlobalVisibleRect(onScreen) && onScreen.height() == banner.getHeight());
        View window = main.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(screen)); // the first frame with the picture starts its fade-in, which runs on the clock
        FeedErrorTest.settleWithClock();
        window.draw(new Canvas(screen));
        int middle = screen.getPixel(onScreen.left + 4, onScreen.centerY());
        assertEquals(Integer.toHexString(middle), 0xff1565c0, middle);
        Screen.png(main, "competitions-banner");

        // a finger on the banner's middle
        HomeTabsTest.tap(banner);
        AppBannerDialog dialog = Screen.fragment(main, AppBannerDialog.class);
        assertEquals(main.getString(R.string.a2a_overlay_title_btsport),
                ProgramStart.texts(dialog.getView()).get(0));
        // its promo picture and the app's logo show: each has a size and an opaque colour
        for (int id : new int[] {R.id.bg_image, R.id.logo}) {
            ImageView image = dialog.getView().findViewById(id);
            int colour = image.getDrawable() instanceof GradientDrawable ? ((GradientDrawable) image.getDrawable()).getColor().getDefaultColor() : 0;
            assertTrue("a2a image does not show", image.getHeight() > 0 && Color.alpha(colour) == 255);
        }
        // its install and close buttons show a word each, button-sized; seen over Home
        View sheet = dialog.getDialog().getWindow().getDecorView();
        Screen.png(sheet, "competitions-banner-dialog");
        View install = sheet.findViewById(R.id.start_watching_btn), close = sheet.findViewById(R.id.close_btn);
        assertTrue(ProgramStart.readable(sheet.findViewById(R.id.title)) && ProgramStart.readable(sheet.findViewById(R.id.description)));
        float dp = main.getResources().getDisplayMetrics().density;
        for (View button : new View[] {install, close}) {
            assertTrue(button + " " + button.getHeight() + " px high", button instanceof TextView && ((TextView) button).getText().length() > 0
                    && button.getHeight() >= 40 * dp && button.getHeight() <= 64 * dp && ProgramStart.readable((TextView) button));
        }
        // a finger low on the screen, below the buttons, launches nothing
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        app.clearNextStartedActivities();
        int[] at = new int[2];
        close.getLocationInWindow(at);
        float y = (at[1] + close.getHeight() + sheet.getHeight()) / 2f;
        Screen.press(sheet, sheet.getWidth() / 2f, y);
        FeedErrorTest.settleWithClock();
        assertNull(app.getNextStartedActivity());
        // a finger on close closes it
        HomeTabsTest.tap(close);
        assertTrue(!dialog.isAdded());
        // opened again, a finger on install launches the app
        HomeTabsTest.tap(banner);
        HomeTabsTest.tap(Screen.fragment(main, AppBannerDialog.class).getView().findViewById(R.id.start_watching_btn));
        Intent launched = app.getNextStartedActivity();
        assertTrue(String.valueOf(launched), launched != null && launched.toUri(0).contains("com.bt.btsport"));
    }
}
