/*
 * Two int constants named for the mini controller and expanded controller layouts.
 */
package app.cast2;

public final class LayoutIds {
    public static final int miniControllerLayout = 2130968783;
    public static final int expandedControllerLayout = 2130968793;
}
