package app.cast;

public final class ConfigMessage extends LiteBuilder implements MessageLike {
    public ConfigMessage(ConfigToken token) {
        super(ConfigData.getDefaultInstance());
    }
}
