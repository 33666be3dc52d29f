/*
 * A Provider implementation exposed as one shared static instance.
 */
package app.cast2;

import app.cast.Provider;

public final class LocalSessionFactory implements Provider {
    public static final LocalSessionFactory instance = new LocalSessionFactory();
}
