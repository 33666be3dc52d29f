/*
 * Holds two drawable resource ids as fixed integer constants, not looked up at runtime.
 */
package app.resources;

public final class AppDrawableIds
{
    public static final int firstResourceId = 2131165332;

    public static final int secondResourceId = 2131165333;
}
