package app.cast;

public final class TimestampedMessage extends LiteMessage implements MessageLike {
    public TimestampedMessage() {
        this.items = LiteMessage.emptyList();
    }

    private int bitField0;
    private long firstTimestamp;
    private long lastTimestamp;
    private ProtoList items;

    public static TimestampedMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dispatch(int op, Object p0, Object p1) {
        switch (op) {
            case 1:
                return (byte) 1;
            case 3:
                return LiteMessage.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", TimestampedItem.class});
            case 4:
                return new TimestampedMessage();
            case 5:
                return new TimestampedMessageBuilder(null);
            case 6:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    private static final TimestampedMessage DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new TimestampedMessage();
        LiteMessage.registerDefaultInstance(TimestampedMessage.class, DEFAULT_INSTANCE);
    }
}
