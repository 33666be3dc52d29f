package app.cast;

public final class CastDeviceMessageBuilder extends MessageBuilderBase implements MessageContract {
    public CastDeviceMessageBuilder() {
        super(CastDeviceMessage.getDefaultInstance());
    }

    public final CastDeviceMessageBuilder setTimestamp(long value) {
        copyOnWrite();
        CastDeviceMessage.setTimestamp((CastDeviceMessage) this.instance, value);
        return this;
    }

    public final CastDeviceMessageBuilder setDeviceId(String value) {
        copyOnWrite();
        CastDeviceMessage.setDeviceId((CastDeviceMessage) this.instance, value);
        return this;
    }

    public CastDeviceMessageBuilder(BuilderMarker marker) {
        super(CastDeviceMessage.getDefaultInstance());
    }
}
