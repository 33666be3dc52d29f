package app.cast;

public final class CastDeviceMessage extends MessageBase implements MessageContract {
    private static final CastDeviceMessage DEFAULT_INSTANCE;
    private int bitField0;
    private String deviceId = "";
    private long timestamp;

    public CastDeviceMessage() {
    }

    public static CastDeviceMessageBuilder newBuilder() {
        return (CastDeviceMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    // Dispatches on the operation code requested by the message runtime.
    @Override
    public final Object dynamicMethod(int operation, Object first, Object second) {
        switch (operation - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new CastDeviceMessage();
            case 4:
                return new CastDeviceMessageBuilder((BuilderMarker) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static void setTimestamp(CastDeviceMessage castDeviceMessage, long value) {
        castDeviceMessage.bitField0 |= 2;
        castDeviceMessage.timestamp = value;
    }

    public static void setDeviceId(CastDeviceMessage castDeviceMessage, String value) {
        value.getClass();
        castDeviceMessage.bitField0 |= 1;
        castDeviceMessage.deviceId = value;
    }

    public static CastDeviceMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        CastDeviceMessage castDeviceMessage = new CastDeviceMessage();
        DEFAULT_INSTANCE = castDeviceMessage;
        MessageBase.registerDefaultInstance(CastDeviceMessage.class, castDeviceMessage);
    }
}
