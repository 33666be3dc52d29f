package app.cast;

public final class DeviceInfoBuilder extends GeneratedBuilder implements MessageLiteOrBuilder {
    public DeviceInfoBuilder(BuilderToken builderToken) {
        super(DeviceInfo.getDefaultInstance());
    }
}
