/*
 * Maps levels 1 to 7 onto display colors: 1 is gray, 2 is red, 3 and 4 are yellow, and 5 to 7 are
 * green. colorFor looks a level up in this table.
 */
package ui.levels;

import android.graphics.Color;
import android.util.SparseIntArray;

public class LevelColors {

    public static final SparseIntArray levelColors = new SparseIntArray(7);

    static {
        // Keys are appended in ascending order, which keeps SparseIntArray.append a cheap append
        // at the end instead of a sorted insert.
        levelColors.append(1, Color.GRAY);
        levelColors.append(2, Color.RED);
        levelColors.append(3, Color.YELLOW);
        levelColors.append(4, Color.YELLOW);
        levelColors.append(5, Color.GREEN);
        levelColors.append(6, Color.GREEN);
        levelColors.append(7, Color.GREEN);
    }

    // Levels without an entry are shown in white.
    public static int colorFor(int level) {
        return levelColors.get(level, Color.WHITE);
    }
}
