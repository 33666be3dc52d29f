package app.push.inapp;

/** Resource id constant. */
public final class InAppMessageStyleIds {

    /**
     * Fixed integer resource id; it must match the generated resource table.
     */
    public static final int resId = 2132017507;
}
