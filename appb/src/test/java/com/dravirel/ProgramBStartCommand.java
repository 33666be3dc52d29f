/*
 * One test drives the app's start through ProgramB.startToMainScreen, then waits on the Home
 * feed's RecyclerView so the capture happens after the first cards are laid out. Visible texts are
 * gathered depth first by texts. The same bitmap that is saved is also sampled for a check that
 * more than two colours were drawn.
 */
package com.dravirel;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravirel.presentation.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import stubs.graphql.GraphQLServer;

/**
 * The README's start command of Program B: starts it (launcher intent -> SplashScreenActivity ->
 * MainActivity with the Home tab's feed from the GraphQL stand-in), prints the texts of the first screen and saves a PNG of it as
 * appb/target/first-screen.png.
 * Run: mvn -B test -pl android-libs-b,appb -Dtest=ProgramBStartCommand -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ProgramBStartCommand {

    @Test
    public void startAndShowTheFirstScreen() throws Exception {
        // Started before the app, so the feed's first request has a server to reach. It is stopped
        // at the end of the test.
        GraphQLServer graphQLServer = GraphQLServer.start();
        MainActivity main = ProgramB.startToMainScreen();
        // the Home tab's feed: its first cards from the GraphQL back end
        androidx.recyclerview.widget.RecyclerView feed = main.findViewById(com.dravirel.presentation.R.id.homeComponentsListView);
        // Runs the main looper until at least one card view is attached. ProgramB.waitUntil fails
        // after 60 seconds.
        ProgramB.waitUntil(() -> feed.getChildCount() > 0);

        System.out.println("First screen (" + main.getClass().getSimpleName() + ", tab " + main.getSelectedTab() + "):");
        View screen = main.getWindow().getDecorView();
        for (String text : texts(screen, new ArrayList<>())) {
            System.out.println("  " + text);
        }

        // Under the NATIVE graphics mode set on the class, draw renders real pixels into this
        // bitmap, which is sized to the decor view as laid out.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative, so the file lands under whatever working directory the test runs
        // in.
        File png = new File("target/first-screen.png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + png.getAbsolutePath() + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");

        Set<Integer> colours = new HashSet<>();
        // Samples every fourth pixel in each direction. A 720x1280 bitmap gives 180 x 320 = 57,600
        // samples.
        for (int y = 0; y < bitmap.getHeight(); y += 4) {
            for (int x = 0; x < bitmap.getWidth(); x += 4) {
                colours.add(bitmap.getPixel(x, y));
            }
        }
        // More than two distinct sampled colours rules out a blank or near-blank frame.
        assertTrue("the screen drew as one colour", colours.size() > 2);
        graphQLServer.stop();
    }

    /**
     * Pre-order walk: a view that is INVISIBLE or GONE is skipped together with its whole subtree.
     * Texts are trimmed, blank ones are dropped, and results are appended to out, which is also
     * returned.
     */
    private static List<String> texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString().trim();
            if (!text.isEmpty()) {
                out.add(text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
        return out;
    }
}
