package app.resources.layout;

/** Resource id constant. */
public final class StringIds {
    /**
     * Fixed integer resource id; it must match the generated resource table.
     */
    public static final int resId = 2132018521;
}
