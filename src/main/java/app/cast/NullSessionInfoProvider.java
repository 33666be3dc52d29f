package app.cast;

public final class NullSessionInfoProvider implements SessionInfoProvider {
    @Override // app.cast.SessionInfoProvider
    public final int getCount() {
        throw null;
    }

    @Override // app.cast.SessionInfoProvider
    public final SessionInfo getSessionInfo() {
        throw null;
    }

    @Override // app.cast.SessionInfoProvider
    public final boolean isActive() {
        throw null;
    }
}
