package app.cast;

public final class SettingsBuilder extends LiteBuilder implements MessageLike {
    public SettingsBuilder(MessageToken token) {
        super(Settings.getDefaultInstance());
    }
}
