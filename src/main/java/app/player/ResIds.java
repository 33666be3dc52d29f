/*
 * Holds one Android resource id as a compile-time constant.
 */
package app.player;

public final class ResIds {

    public static final int resId = 2131886081;
}
