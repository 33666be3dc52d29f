package app.mytv;

/**
 * The local rows of the My TV menu.
 */
public enum MyTvItemType {
    SETTINGS,
    RESET_PIN,
    HELP,
    LOGIN
}
