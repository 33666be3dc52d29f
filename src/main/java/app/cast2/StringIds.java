/*
 * Holds one int constant named for a string resource.
 */
package app.cast2;

public final class StringIds {
    public static final int stringResource = 2131099734;
}
