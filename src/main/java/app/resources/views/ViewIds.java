package app.resources.views;

/** Ids of primary, secondary and tertiary views. */
public final class ViewIds {
    /**
     * Each id is taken from R, so it follows the generated resources.
     */
    public static final int primaryId = R.id.recyclerview_container;
    public static final int secondaryId = R.id.player_flow_root_container;
    public static final int tertiaryId = R.id.player_error_toast;
}
