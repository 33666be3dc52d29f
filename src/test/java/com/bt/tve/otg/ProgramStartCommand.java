/*
 * Runs the normal start through to MainActivity with native graphics on a fixed 360x640dp xhdpi
 * screen. It prints the non-empty visible texts of the window, draws the decor view into a bitmap
 * saved as target/first-screen.png, and fails if that drawing holds too few colours to be a real
 * screen.
 */
package com.bt.tve.otg;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.Set;

/**
 * The README's start command: starts the program (StartupActivity -> MainActivity), prints the
 * texts of the first screen and saves a PNG of it as target/first-screen.png (of the app module).
 * Run: mvn -B test -Dtest=ProgramStartCommand -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ProgramStartCommand {

    @Test
    public void startAndShowTheFirstScreen() throws Exception {
        MainActivity main = ProgramStart.main();

        System.out.println("First screen (" + main.getClass().getSimpleName() + "):");
        for (String text : ProgramStart.texts(main)) {
            if (!text.isEmpty()) {
                System.out.println("  " + text);
            }
        }

        View screen = main.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory; FileOutputStream throws if
        // target/ does not exist there.
        File png = new File("target/first-screen.png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + png.getAbsolutePath() + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");

        // Only every fourth column and row is sampled, one pixel in sixteen, which is enough to
        // count distinct colours.
        Set<Integer> colours = new HashSet<>();
        for (int y = 0; y < bitmap.getHeight(); y += 4) {
            for (int x = 0; x < bitmap.getWidth(); x += 4) {
                colours.add(bitmap.getPixel(x, y));
            }
        }
        // Needing more than two colours fails a blank window and a plain two-tone one, not only a
        // single flat colour.
        assertTrue("the screen drew as one colour", colours.size() > 2);
    }
}
