/*
 * Holds three resource ids as fixed integer constants, used directly instead of being resolved at
 * runtime.
 */
package app.resources;

public final class AppResourceIds
{
    public static final int firstResourceId = 2130968634;
    public static final int secondResourceId = 2130969293;
    public static final int thirdResourceId = 2130969580;
}
