/*
 * A Provider implementation exposed as one shared static instance.
 */
package app.cast2;

import app.cast.Provider;

public final class LocalSessionProvider implements Provider {
    public static final LocalSessionProvider instance = new LocalSessionProvider();
}
