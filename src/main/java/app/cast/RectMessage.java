package app.cast;

public final class RectMessage extends LiteMessage implements MessageLike {
    public RectMessage() {
    }

    private int bitField0;
    private double left;
    private double top;
    private double right;
    private double bottom;
    private int type;

    @Override
    public final Object dispatch(int op, Object p0, Object p1) {
        switch (op) {
            case 1:
                return (byte) 1;
            case 3:
                return LiteMessage.newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", ""});
            case 4:
                return new RectMessage();
            case 5:
                return new RectMessageBuilder(null);
            case 6:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    private static final RectMessage DEFAULT_INSTANCE;

    public static RectMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        DEFAULT_INSTANCE = new RectMessage();
        LiteMessage.registerDefaultInstance(RectMessage.class, DEFAULT_INSTANCE);
    }
}
