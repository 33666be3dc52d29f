/*
 * Groups the cast options, the session manager and the precache store with a logger tagged
 * "PrecacheManager". All four fields are final and set once in the constructor.
 */
package app.cast2;

import app.castinternal.CollectionItemHolder;
import app.castinternal.Logger;

public class PrecacheContext {
    public final Logger logger;
    public final CastOptions castOptions;
    public final SessionManager sessionManager;
    public final CollectionItemHolder precacheStore;

    public PrecacheContext(CastOptions castOptions, SessionManager sessionManager, CollectionItemHolder precacheStore) {
        // Each instance creates its own Logger instead of sharing one, so the tag is fixed for
        // every instance.
        this.logger = new Logger("PrecacheManager");
        this.castOptions = castOptions;
        this.sessionManager = sessionManager;
        this.precacheStore = precacheStore;
    }
}
