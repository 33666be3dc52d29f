package app.cast2;

import app.session.SessionResult;

/**
 * Answers session queries by delegating to a {@link DeviceConfig}.
 */
public final class CastSessionAdapter
        extends CastSessionBase
{
    /** The cast session manager. */
    public final DeviceConfig sessionManager;

    /**
     * Creates an adapter for the given session manager.
     *
     * @param manager   the session manager for this session
     * @param context   not used
     */
    public CastSessionAdapter(DeviceConfig manager, ParentContext context) {
        // The context argument is ignored and not stored.
        super();
        this.sessionManager = manager;
    }

    @Override
    public final boolean isSessionManagerReady() {
        // Each query goes to the manager on every call, so nothing is cached here.
        return sessionManager.isReady();
    }

    @Override
    public final SessionResult getSessionFor(String filter) {
        SessionHandle handle = sessionManager.getSession(filter);
        // A missing session for the filter yields null instead of an exception.
        return (handle == null) ? null : handle.getResult();
    }

    @Override
    public final String getSessionNamespace() {
        return sessionManager.getNamespace();
    }
}

// end of file
