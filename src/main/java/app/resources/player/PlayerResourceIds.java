/*
 * Holds one drawable resource id as a fixed integer constant, not looked up at runtime.
 */
package app.resources.player;

public final class PlayerResourceIds
{

    public static final int resourceId = 2131165340;
}
