package app.cast;

public final class CastSessionStatsBuilder extends MessageBuilderBase implements MessageContract {
    public CastSessionStatsBuilder(BuilderMarker marker) {
        super(CastSessionStats.getDefaultInstance());
    }
}
