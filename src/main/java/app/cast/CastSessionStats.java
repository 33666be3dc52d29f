package app.cast;

public final class CastSessionStats extends MessageBase implements MessageContract {
    private static final CastSessionStats DEFAULT_INSTANCE;
    private int bitField0;
    private int count;
    private int duration;
    private int failureCount;

    public CastSessionStats() {
    }

    // Dispatches on the operation code requested by the message runtime.
    @Override
    public final Object dynamicMethod(int operation, Object first, Object second) {
        switch (operation - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", StatsSchemaProvider.getVerifier(), "", ""});
            case 3:
                return new CastSessionStats();
            case 4:
                return new CastSessionStatsBuilder((BuilderMarker) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static CastSessionStats getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        CastSessionStats castSessionStats = new CastSessionStats();
        DEFAULT_INSTANCE = castSessionStats;
        MessageBase.registerDefaultInstance(CastSessionStats.class, castSessionStats);
    }
}
