/*
 * Holds one shared DefaultHolder in a static field, created when the class initializes.
 */
package app.cast2;

public final class DefaultHolder {
    public static final DefaultHolder instance = new DefaultHolder();
}
