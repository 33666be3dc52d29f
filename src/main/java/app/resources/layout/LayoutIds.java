package app.resources.layout;

/** Resource id constant. */
public final class LayoutIds {
    /**
     * Fixed integer resource id; it must match the generated resource table.
     */
    public static final int resId = 2130968975;
}
